/*
 * Looks up the remark editor, the character counter and the commit button of SellerRemarkActivity
 * by ID and stores them in its fields. The activity's ButterKnife.bind call fills these before
 * initView uses them. unbind clears all three fields and may run only once.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class SellerRemarkActivity_ViewBinding implements Unbinder {
  private SellerRemarkActivity target;

  @UiThread
  public SellerRemarkActivity_ViewBinding(SellerRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerRemarkActivity_ViewBinding(SellerRemarkActivity target, View source) {
    this.target = target;

    // A missing ID or a view of another type throws at bind time, naming the quoted field.
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.tvNumberOfWords = Utils.findRequiredViewAsType(source, R.id.tv_number_of_words, "field 'tvNumberOfWords'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editRemark = null;
    target.tvNumberOfWords = null;
    target.btnCommit = null;
  }
}
