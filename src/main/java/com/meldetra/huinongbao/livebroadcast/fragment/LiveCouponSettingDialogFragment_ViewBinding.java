/*
 * Wires LiveCouponSettingDialogFragment's injected views for ButterKnife. The constructor finds
 * each view by id in the inflated layout, assigns it to the fragment's field and routes close and
 * confirm clicks to onAllClick. unbind later clears those fields and listeners, so the fragment's
 * unbinder must be called at most once.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class LiveCouponSettingDialogFragment_ViewBinding implements Unbinder {
  private LiveCouponSettingDialogFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View viewIvClose;

  private View viewTvConfirm;

  /**
   * Each required lookup fails with an exception naming the field if the id is absent or the view
   * has another type. The DebouncingOnClickListener wrappers drop a click that arrives right after
   * another, so a quick double tap on confirm reaches onAllClick once.
   */
  @UiThread
  public LiveCouponSettingDialogFragment_ViewBinding(final LiveCouponSettingDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onAllClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAllClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onAllClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAllClick(clicked);
      }
    });
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
    target.rvRecyclerviewCoupon = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview_coupon, "field 'rvRecyclerviewCoupon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCouponSettingDialogFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.clToolbar = null;
    target.rvRecyclerviewCoupon = null;

    // Listeners are removed so the views no longer reference the fragment.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
