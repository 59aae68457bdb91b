/*
 * Connects SendCouponActivity's four view fields to views in its layout and sends taps on the add
 * button to onViewClicked through a debouncing listener. The add button's raw view is kept in its
 * own field so that unbind can remove its listener. unbind nulls the fields, removes that listener
 * and throws if it is called twice.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class SendCouponActivity_ViewBinding implements Unbinder {
  private SendCouponActivity target;

  private View tvAddView;

  @UiThread
  public SendCouponActivity_ViewBinding(SendCouponActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCouponActivity_ViewBinding(final SendCouponActivity target, View source) {
    this.target = target;

    View view;
    target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tv_userCount, "field 'tvUserCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
    // One lookup serves both the Button field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", Button.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserCount = null;
    target.recyclerView = null;
    target.layNoData = null;
    target.tvAdd = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
