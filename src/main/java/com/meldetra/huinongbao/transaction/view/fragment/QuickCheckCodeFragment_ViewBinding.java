/*
 * Connects QuickCheckCodeFragment's view fields to the views in its inflated layout and clears
 * them again. The constructor looks up each view by id in the source view and casts it, failing
 * when a required view is missing. The fragment keeps this object as its Unbinder and calls unbind
 * in onDestroyView.
 */
package com.meldetra.huinongbao.transaction.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.view.widget.CheckCodeLayout;
import com.dalvetro.widget.paykeyboard.KeyboardLayout;

public class QuickCheckCodeFragment_ViewBinding implements Unbinder {
  private QuickCheckCodeFragment target;

  @UiThread
  public QuickCheckCodeFragment_ViewBinding(QuickCheckCodeFragment target, View source) {
    this.target = target;

    target.cclCheckCode = Utils.findRequiredViewAsType(source, R.id.ccl_check_code, "field 'cclCheckCode'", CheckCodeLayout.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardLayout.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvCodeError = Utils.findRequiredViewAsType(source, R.id.tv_code_error, "field 'tvCodeError'", TextView.class);
    target.tvResend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'tvResend'", TextView.class);
    target.tvChangeNumber = Utils.findRequiredViewAsType(source, R.id.tv_change_number, "field 'tvChangeNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickCheckCodeFragment target = this.target;
    // A second call fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, any code that runs after onDestroyView, such as the delayed
    // resend update, must check the views for null.
    target.cclCheckCode = null;
    target.keyboard = null;
    target.tvMobile = null;
    target.tvCodeError = null;
    target.tvResend = null;
    target.tvChangeNumber = null;
  }
}
