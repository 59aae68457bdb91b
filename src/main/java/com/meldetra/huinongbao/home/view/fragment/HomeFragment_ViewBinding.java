/*
 * Binds HomeFragment's header, tab, pager, refresh, empty-state and login views from the inflated
 * root. Taps on four of them go to the fragment's single onViewClicked handler. Each of those four
 * clickable views is also kept in its own field so that unbind can detach its listener. unbind
 * nulls every view field on the fragment and every kept listener view, and throws if it is called
 * a second time.
 */
package com.meldetra.huinongbao.home.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.view.widget.HomeFragmentHeaderLayout;
import com.meldetra.huinongbao.home.view.widget.HomeNestedScrollLayout;
import com.meldetra.huinongbao.moments.view.widget.CustomScrollViewPager;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.tablayout.SlidingTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener set on each view.
   */
  private View classifyClickView;
  private View searchClickView;
  private View rightLayoutClickView;
  private View loginClickView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the required view is found, cast to the field's type,
    // stored, and given a listener.
    View view;
    // findRequiredView throws, naming the field, when no view with this id exists under source.
    target.loadingView = Utils.findRequiredView(source, 2131298997, "field 'loadingView'");
    target.homeStatusBar = Utils.findRequiredView(source, R.id.home_statusBar, "field 'homeStatusBar'");
    // The description names both the field and onViewClicked, so a failed lookup points to both
    // bindings.
    view = Utils.findRequiredView(source, R.id.home_title_Classify, "field 'homeTitleClassify' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView.
    target.homeTitleClassify = Utils.castView(view, R.id.home_title_Classify, "field 'homeTitleClassify'", TextView.class);
    classifyClickView = view;
    // DebouncingOnClickListener ignores a click that follows an accepted one until the main thread
    // re-enables clicks, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The four listeners all pass the tapped view to the same onViewClicked, which can tell
        // them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.tvWhiteHomeSearch = Utils.findRequiredViewAsType(source, R.id.tv_white_home_search, "field 'tvWhiteHomeSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_title_search, "field 'homeTitleSearch' and method 'onViewClicked'");
    target.homeTitleSearch = Utils.castView(view, R.id.home_title_search, "field 'homeTitleSearch'", FrameLayout.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeTitleSearchButton = Utils.findRequiredViewAsType(source, R.id.home_title_search_button, "field 'homeTitleSearchButton'", TextView.class);
    target.homeTitleTvRight = Utils.findRequiredViewAsType(source, R.id.home_title_tvRight, "field 'homeTitleTvRight'", TextView.class);
    target.homeTitleCircleRed = Utils.findRequiredViewAsType(source, R.id.home_title_circle_red, "field 'homeTitleCircleRed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_title_rightLayout, "field 'homeTitleRightLayout' and method 'onViewClicked'");
    target.homeTitleRightLayout = Utils.castView(view, R.id.home_title_rightLayout, "field 'homeTitleRightLayout'", FrameLayout.class);
    rightLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hn_swipe_refresh_container, "field 'mSwipeRefreshLayout'", HnSwipeRefreshLayout.class);
    target.homeNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.homeNestedScrollLayout, "field 'homeNestedScrollLayout'", HomeNestedScrollLayout.class);
    target.homeFragmentHeaderLayout = Utils.findRequiredViewAsType(source, R.id.homeFragmentHeaderLayout, "field 'homeFragmentHeaderLayout'", HomeFragmentHeaderLayout.class);
    target.headerTablayoutfix = Utils.findRequiredViewAsType(source, R.id.header_tablayoutfix, "field 'headerTablayoutfix'", SlidingTabLayout.class);
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", CustomScrollViewPager.class);
    // Bound by a numeric id and cast to HnErrorLayout.
    target.empty_layout = Utils.findRequiredViewAsType(source, 2131298520, "field 'empty_layout'", HnErrorLayout.class);
    view = Utils.findRequiredView(source, R.id.home_login_bt, "field 'loginBt' and method 'onViewClicked'");
    // loginBt is stored as a plain View, so no cast is needed.
    target.loginBt = view;
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginTips = Utils.findRequiredView(source, R.id.home_login_tips, "field 'loginTips'");
    target.login_tips_tv = Utils.findRequiredViewAsType(source, R.id.login_tips_tv, "field 'login_tips_tv'", TextView.class);
    target.imFloating = Utils.findRequiredViewAsType(source, R.id.im_floating, "field 'imFloating'", ImageView.class);
  }

  /**
   * Clears the fields first, then the listeners. The four listener views are non-null here because
   * the constructor either set all of them or threw.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.homeStatusBar = null;
    target.homeTitleClassify = null;
    target.tvWhiteHomeSearch = null;
    target.homeTitleSearch = null;
    target.homeTitleSearchButton = null;
    target.homeTitleTvRight = null;
    target.homeTitleCircleRed = null;
    target.homeTitleRightLayout = null;
    target.titleLayout = null;
    target.mSwipeRefreshLayout = null;
    target.homeNestedScrollLayout = null;
    target.homeFragmentHeaderLayout = null;
    target.headerTablayoutfix = null;
    target.homeViewpager = null;
    target.empty_layout = null;
    target.loginBt = null;
    target.loginTips = null;
    target.login_tips_tv = null;
    target.imFloating = null;

    // Removing the listeners keeps the views from holding the anonymous listeners, and through
    // them the fragment they captured.
    classifyClickView.setOnClickListener(null);
    classifyClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    rightLayoutClickView.setOnClickListener(null);
    rightLayoutClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
  }
}
