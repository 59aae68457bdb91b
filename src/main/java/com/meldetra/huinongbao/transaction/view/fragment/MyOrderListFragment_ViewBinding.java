/*
 * Binds MyOrderListFragment's six view fields to their layout ids. Taps on the ad image, the
 * status panel and the arrow go to onViewClicked through debouncing click listeners. The three
 * clickable views are also kept here so unbind can remove their listeners. unbind nulls every
 * field and the target, so a second call throws IllegalStateException.
 */
package com.meldetra.huinongbao.transaction.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

public class MyOrderListFragment_ViewBinding implements Unbinder {
  private MyOrderListFragment target;

  /**
   * The clickable views are held only so unbind can clear their click listeners.
   */
  private View view2131298131;

  private View view2131298276;

  private View view2131297859;

  @UiThread
  public MyOrderListFragment_ViewBinding(final MyOrderListFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when an id is absent from source or its view has another
    // type, so the layout must contain all six ids.
    target.tabState = Utils.findRequiredViewAsType(source, R.id.tab_state, "field 'tabState'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    view2131298131 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rvState = Utils.findRequiredViewAsType(source, R.id.rv_state, "field 'rvState'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_choose_state, "field 'layChooseState' and method 'onViewClicked'");
    target.layChooseState = Utils.castView(view, R.id.lay_choose_state, "field 'layChooseState'", LinearLayout.class);
    view2131298276 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_state_more, "field 'ivStateMore' and method 'onViewClicked'");
    target.ivStateMore = Utils.castView(view, R.id.iv_state_more, "field 'ivStateMore'", ImageView.class);
    view2131297859 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderListFragment target = this.target;
    // The target is cleared first, so any later call fails at this check instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabState = null;
    target.ivAd = null;
    target.viewPager = null;
    target.rvState = null;
    target.layChooseState = null;
    target.ivStateMore = null;

    view2131298131.setOnClickListener(null);
    view2131298131 = null;
    view2131298276.setOnClickListener(null);
    view2131298276 = null;
    view2131297859.setOnClickListener(null);
    view2131297859 = null;
  }
}
