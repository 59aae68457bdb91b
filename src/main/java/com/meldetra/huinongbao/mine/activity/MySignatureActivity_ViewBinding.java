/*
 * ButterKnife binding that finds the signature screen's edit text, counter and clear view in the
 * activity's layout and stores them on its fields; unbind clears those fields again.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.HnMarkColorEditText;

/**
 * 个性签名界面
 */
public class MySignatureActivity_ViewBinding implements Unbinder {

  private MySignatureActivity target;

  @UiThread
  public MySignatureActivity_ViewBinding(MySignatureActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    MySignatureActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signatureDesc = null;
    target.signatureCount = null;
    target.signatureDel = null;
  }

  @UiThread
  public MySignatureActivity_ViewBinding(MySignatureActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw if the id is missing or the view has the wrong type, and the
    // quoted field text names it in that error.
    target.signatureDesc = Utils.findRequiredViewAsType(source, R.id.signature_desc, "field 'signatureDesc'", HnMarkColorEditText.class);
    target.signatureCount = Utils.findRequiredViewAsType(source, R.id.signature_count, "field 'signatureCount'", TextView.class);
    target.signatureDel = Utils.findRequiredView(source, R.id.signature_clean, "field 'signatureDel'");
  }
}
