/*
 * Connects VerifyOldPayPasswordActivity's four annotated view fields to the views with matching
 * ids, and routes clicks on the forget-password and next views to forgetPayPwd and nextStep. The
 * one-argument constructor uses the window's decor view as the search root. unbind, called from
 * the activity's onDestroy, nulls the fields and removes both click listeners; a second call
 * throws.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.paykeyboard.KeyboardLayout;
import com.dalvetro.widget.paykeyboard.PayEditTextLayout;

public class VerifyOldPayPasswordActivity_ViewBinding implements Unbinder {
  private VerifyOldPayPasswordActivity target;

  /**
   * Kept so unbind can remove the listeners from these views after the activity's fields are
   * cleared.
   */
  private View viewTvForgetPayPwd;

  private View viewTvNext;

  @UiThread
  public VerifyOldPayPasswordActivity_ViewBinding(VerifyOldPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyOldPayPasswordActivity_ViewBinding(final VerifyOldPayPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_forget_pay_pwd, "field 'tvForgetPayPwd' and method 'forgetPayPwd'");
    target.tvForgetPayPwd = Utils.castView(view, R.id.tv_forget_pay_pwd, "field 'tvForgetPayPwd'", TextView.class);
    viewTvForgetPayPwd = view;
    // DebouncingOnClickListener ignores a click arriving right after another one, which damps
    // accidental double taps on these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPayPwd();
      }
    });
    target.payEditLayout = Utils.findRequiredViewAsType(source, R.id.pay_edit_layout, "field 'payEditLayout'", PayEditTextLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'nextStep'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStep();
      }
    });
    // The keypad is bound as a field only; its taps are handled by the listener set in initView.
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyOldPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvForgetPayPwd = null;
    target.payEditLayout = null;
    target.tvNext = null;
    target.keyboard = null;

    viewTvForgetPayPwd.setOnClickListener(null);
    viewTvForgetPayPwd = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
