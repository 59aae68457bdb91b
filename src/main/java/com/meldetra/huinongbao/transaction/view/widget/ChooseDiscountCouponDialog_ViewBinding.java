/*
 * Connects the coupon dialog's annotated fields and its tab click handler to the inflated layout,
 * and releases them again. The two tab radios are both fields and click targets, so each one is
 * looked up once, cast, stored in the target and given a listener. The other views are fetched by
 * id and type. unbind clears every field and listener and may run only once per instance.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class ChooseDiscountCouponDialog_ViewBinding implements Unbinder {
  private ChooseDiscountCouponDialog target;

  /**
   * The radio views are kept so that unbind can remove their click listeners.
   */
  private View usableCouponView;

  private View unUsableCouponView;

  @UiThread
  public ChooseDiscountCouponDialog_ViewBinding(ChooseDiscountCouponDialog target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, the required lookup and the type cast
    // are done as two steps on the same view; a missing id or a wrong type throws, and the message
    // names the field.
    view = Utils.findRequiredView(source, R.id.radio_usable_coupon, "field 'radioUsableCoupon' and method 'onViewClicked'");
    target.radioUsableCoupon = Utils.castView(view, R.id.radio_usable_coupon, "field 'radioUsableCoupon'", RadioButton.class);
    usableCouponView = view;
    // Both radios send debounced clicks to the same onViewClicked, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_un_usable_coupon, "field 'radioUnUsableCoupon' and method 'onViewClicked'");
    target.radioUnUsableCoupon = Utils.castView(view, R.id.radio_un_usable_coupon, "field 'radioUnUsableCoupon'", RadioButton.class);
    unUsableCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only fields and have no click binding, so they are fetched and type-checked
    // in a single call each.
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.noDataIcon = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'noDataIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDiscountCouponDialog target = this.target;
    // A second call fails here because target was cleared by the first one; the dialog nulls its
    // Unbinder after use to avoid this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven bound fields are nulled so the dialog keeps no references to views after its view
    // is destroyed.
    target.radioUsableCoupon = null;
    target.radioUnUsableCoupon = null;
    target.rvCoupon = null;
    target.layNoData = null;
    target.tvTips = null;
    target.tvConfirm = null;
    target.noDataIcon = null;

    // Removing the radio listeners breaks the link from the views back to the dialog.
    usableCouponView.setOnClickListener(null);
    usableCouponView = null;
    unUsableCouponView.setOnClickListener(null);
    unUsableCouponView = null;
  }
}
