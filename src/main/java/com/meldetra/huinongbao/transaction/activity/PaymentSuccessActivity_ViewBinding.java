/*
 * Binds the list view of the payment success layout onto PaymentSuccessActivity.viewList at
 * construction and clears it on unbind, using ButterKnife helpers that throw when view_list is
 * missing.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.InterestGoodsListView;

public class PaymentSuccessActivity_ViewBinding implements Unbinder {
  private PaymentSuccessActivity target;

  @UiThread
  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target, View source) {
    this.target = target;

    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_list, "field 'viewList'", InterestGoodsListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSuccessActivity target = this.target;
    // A second call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewList = null;
  }
}
