/*
 * Connects OrderDetailActivity's nine annotated view fields to views found by id under a source
 * view; a view that is missing or of the wrong type makes the lookup throw. It also wires the
 * logistics row to onViewClicked through a debouncing listener. unbind nulls every field and
 * removes that listener, and calling unbind a second time throws.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.sale.view.widget.MyScrollView;
import com.meldetra.huinongbao.transaction.view.widget.OrderDetailInfoView;
import com.meldetra.huinongbao.transaction.view.widget.OrderDetailTopView;
import com.meldetra.huinongbao.widget.OrderBottomButtonList;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private OrderDetailActivity target;

  /**
   * Kept so unbind can remove the listener it added.
   */
  private View clickView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view, so lookups search the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", OrderDetailTopView.class);
    target.viewInfo = Utils.findRequiredViewAsType(source, R.id.view_order_info, "field 'viewInfo'", OrderDetailInfoView.class);
    target.layBtn = Utils.findRequiredViewAsType(source, R.id.lay_bottom_btn, "field 'layBtn'", LinearLayout.class);
    target.orderBottomButtonList = Utils.findRequiredViewAsType(source, R.id.order_bottom_buttonList, "field 'orderBottomButtonList'", OrderBottomButtonList.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.layFoodStampsTips = Utils.findRequiredViewAsType(source, R.id.lay_food_stamps_tips, "field 'layFoodStampsTips'", LinearLayout.class);
    target.pullImageHead = Utils.findRequiredViewAsType(source, R.id.pull_image_head, "field 'pullImageHead'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lay_logistics, "method 'onViewClicked'");
    clickView = view;
    // Butterknife's debouncing listener drops rapid repeat taps, so one burst of taps opens the
    // tracking page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.viewInfo = null;
    target.layBtn = null;
    target.orderBottomButtonList = null;
    target.swp = null;
    target.scrollView = null;
    target.root = null;
    target.layFoodStampsTips = null;
    target.pullImageHead = null;

    // Removing the listener stops a later tap from calling into the released activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
