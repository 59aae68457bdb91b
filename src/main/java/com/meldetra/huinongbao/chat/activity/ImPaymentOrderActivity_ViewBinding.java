/*
 * Binds ImPaymentOrderActivity's tab layout from a source view, which defaults to the window decor
 * view, and clears it again in unbind; a second unbind call throws.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.tablayout.CommonTabLayout;

public class ImPaymentOrderActivity_ViewBinding implements Unbinder {
  private ImPaymentOrderActivity target;

  @UiThread
  public ImPaymentOrderActivity_ViewBinding(ImPaymentOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImPaymentOrderActivity_ViewBinding(ImPaymentOrderActivity target, View source) {
    this.target = target;

    // Throws if ctl_tab is missing or is not a CommonTabLayout.
    target.ctlTab = Utils.findRequiredViewAsType(source, R.id.ctl_tab, "field 'ctlTab'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImPaymentOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlTab = null;
  }
}
