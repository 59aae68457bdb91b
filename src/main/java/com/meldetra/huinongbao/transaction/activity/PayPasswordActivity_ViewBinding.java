/*
 * Binds PayPasswordActivity's two rows. For each row it finds the view, stores it in the
 * activity's field and attaches a click listener that calls resetPayPwd or modifyPayPwd. The
 * binding keeps its own references to the clicked views so unbind can remove the listeners after
 * clearing the activity's fields. unbind may be called only once.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class PayPasswordActivity_ViewBinding implements Unbinder {
  private PayPasswordActivity target;

  /**
   * These references are kept here because unbind nulls the activity's fields before detaching the
   * listeners.
   */
  private View resetPwdView;
  private View modifyPwdView;

  @UiThread
  public PayPasswordActivity_ViewBinding(PayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordActivity_ViewBinding(final PayPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps so the same view serves both the field and the
    // listener. The message names both users in case the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_reset_pwd, "field 'rlResetPwd' and method 'resetPayPwd'");
    target.rlResetPwd = Utils.castView(view, R.id.rl_reset_pwd, "field 'rlResetPwd'", RelativeLayout.class);
    resetPwdView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not start two
    // verification screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.resetPayPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "field 'rlModifyPwd' and method 'modifyPayPwd'");
    target.rlModifyPwd = Utils.castView(view, R.id.rl_modify_pwd, "field 'rlModifyPwd'", RelativeLayout.class);
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.modifyPayPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPasswordActivity target = this.target;
    // A second unbind throws instead of dereferencing the listener views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlResetPwd = null;
    target.rlModifyPwd = null;

    // Removing the listeners stops the views from calling into the destroyed activity.
    resetPwdView.setOnClickListener(null);
    resetPwdView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
  }
}
