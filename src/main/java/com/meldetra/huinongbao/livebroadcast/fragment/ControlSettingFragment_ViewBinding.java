/*
 * Binds ControlSettingFragment's four icon ImageViews and four settings rows by id, and sends
 * clicks on each row to onAllClick. The constructor looks up each view, which throws if it is
 * missing or of the wrong type, and then attaches a debouncing click listener to each row. unbind
 * clears the fragment's fields and the row listeners, and it may be called only once per instance.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class ControlSettingFragment_ViewBinding implements Unbinder {
  private ControlSettingFragment target;

  /**
   * The row views are kept here so unbind can detach their listeners after the fragment's own
   * fields are nulled.
   */
  private View titleSettingView;
  private View screenSettingView;
  private View forbiddenSettingView;
  private View couponSettingView;

  @UiThread
  public ControlSettingFragment_ViewBinding(ControlSettingFragment target, View source) {
    this.target = target;

    View view;
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    // The description string names the field and method in the exception message if the id is not
    // found in source.
    view = Utils.findRequiredView(source, R.id.cl_title_setting, "field 'clTitleSetting' and method 'onAllClick'");
    target.clTitleSetting = Utils.castView(view, R.id.cl_title_setting, "field 'clTitleSetting'", ConstraintLayout.class);
    titleSettingView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed, so one fast double tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllClick(v);
      }
    });
    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_screen_setting, "field 'clScreenSetting' and method 'onAllClick'");
    target.clScreenSetting = Utils.castView(view, R.id.cl_screen_setting, "field 'clScreenSetting'", ConstraintLayout.class);
    screenSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllClick(v);
      }
    });
    target.ivForbidden = Utils.findRequiredViewAsType(source, R.id.iv_forbidden, "field 'ivForbidden'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_forbidden_setting, "field 'clForbiddenSetting' and method 'onAllClick'");
    target.clForbiddenSetting = Utils.castView(view, R.id.cl_forbidden_setting, "field 'clForbiddenSetting'", ConstraintLayout.class);
    forbiddenSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllClick(v);
      }
    });
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_coupon_setting, "field 'clCouponSetting' and method 'onAllClick'");
    target.clCouponSetting = Utils.castView(view, R.id.cl_coupon_setting, "field 'clCouponSetting'", ConstraintLayout.class);
    couponSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and nulls the field first, so a second unbind call throws
    // instead of clearing the fields again.
    ControlSettingFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivTitle = null;
    target.clTitleSetting = null;
    target.ivScreen = null;
    target.clScreenSetting = null;
    target.ivForbidden = null;
    target.clForbiddenSetting = null;
    target.ivCoupon = null;
    target.clCouponSetting = null;

    // Removing the listeners stops the row views from keeping the fragment reachable through the
    // anonymous click handlers.
    titleSettingView.setOnClickListener(null);
    titleSettingView = null;
    screenSettingView.setOnClickListener(null);
    screenSettingView = null;
    forbiddenSettingView.setOnClickListener(null);
    forbiddenSettingView = null;
    couponSettingView.setOnClickListener(null);
    couponSettingView = null;
  }
}
