/*
 * Binds the text fragment's editor and counter into its fields and routes clicks on the copy
 * button to onViewClicked through a debouncing listener; unbind reverses both and may run only
 * once.
 */
package com.meldetra.huinongbao.supply.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class TranspondProductTextFragment_ViewBinding implements Unbinder {
  private TranspondProductTextFragment target;

  private View viewCopy;

  @UiThread
  public TranspondProductTextFragment_ViewBinding(final TranspondProductTextFragment target,
      View source) {
    this.target = target;

    View view;
    target.edtShareContent = Utils.findRequiredViewAsType(source, R.id.edt_share_content, "field 'edtShareContent'", EditText.class);
    target.tvInputLength = Utils.findRequiredViewAsType(source, R.id.tv_input_length, "field 'tvInputLength'", TextView.class);
    // The copy button has no field in the fragment, so viewCopy is the only reference kept, and
    // unbind uses it to remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TranspondProductTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtShareContent = null;
    target.tvInputLength = null;

    // Removing the listener drops the anonymous listener's hold on the fragment once the fields
    // are cleared.
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
