/*
 * Connects PricingModeActivity's views and clicks to its layout. The constructor looks up the list
 * and the save text by id and stores them in the activity's fields. It routes taps on the save
 * text and on the details row to onClickRelease and viewDetail, and unbind undoes all of it.
 */
package com.meldetra.huinongbao.supply.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class PricingModeActivity_ViewBinding implements Unbinder {
  private PricingModeActivity target;

  private View viewTvRelease;

  private View viewLlViewDetail;

  @UiThread
  public PricingModeActivity_ViewBinding(PricingModeActivity target) {
    // With no root given, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PricingModeActivity_ViewBinding(final PricingModeActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onClickRelease'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    viewTvRelease = view;
    // Debounced listener: rapid repeat taps are dropped instead of each calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view_detail, "method 'viewDetail'");
    viewLlViewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PricingModeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again. Listeners are
    // removed because each one holds the activity through target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.tvRelease = null;

    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;
    viewLlViewDetail.setOnClickListener(null);
    viewLlViewDetail = null;
  }
}
