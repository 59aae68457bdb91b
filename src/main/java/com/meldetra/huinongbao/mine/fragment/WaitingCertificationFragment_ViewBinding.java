/*
 * Looks up the waiting image and the coupon panel in the fragment's layout by id, requires each to
 * exist with the expected type, and assigns them to WaitingCertificationFragment's fields. unbind
 * nulls both fields and the stored target, so a later unbind throws IllegalStateException. The
 * fragment's null checks on couponView rely on this clearing.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.view.widget.CertCouponViewLayout;

public class WaitingCertificationFragment_ViewBinding implements Unbinder {
  private WaitingCertificationFragment target;

  @UiThread
  public WaitingCertificationFragment_ViewBinding(WaitingCertificationFragment target, View
      source) {
    this.target = target;

    target.ivWaiting = Utils.findRequiredViewAsType(source, R.id.iv_waiting, "field 'ivWaiting'", ImageView.class);
    target.couponView = Utils.findRequiredViewAsType(source, R.id.cert_coupon_view, "field 'couponView'", CertCouponViewLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WaitingCertificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWaiting = null;
    target.couponView = null;
  }
}
