/*
 * Binds MySupplyListActivity's views: it fills 25 activity fields from the window's root view and
 * attaches debouncing click listeners that forward to the activity's handlers. Eight views get
 * listeners: three call their own methods (closeRejctTip, cancelSearch, showSearch) and five call
 * onViewClicked with the clicked view. Three of those five have no field on the activity. Each
 * clicked view is kept in a private field so unbind can detach its listener after nulling the
 * target's fields. The constructor needs the layout already set, and unbind may run only once.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.view.widget.ClearableSearchIconEditText;
import com.dalvetro.widget.misc.RatioRoundImageView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MySupplyListActivity_ViewBinding implements Unbinder {

  private MySupplyListActivity target;

  /**
   * Each of these keeps the exact View that received a listener; tabActionView, publishView and
   * feeManagerView have no activity field through which the listener could be removed later.
   */
  private View closeRejectTipView;

  private View cancelSearchView;
  private View searchView;
  private View buyCoinTipsView;
  private View linkTextView;
  private View tabActionView;
  private View publishView;
  private View feeManagerView;

  @UiThread
  public MySupplyListActivity_ViewBinding(MySupplyListActivity target) {
    // The decor view is the search root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    MySupplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast with the exception above.
    this.target = null;

    target.recyclerView = null;
    target.llBottom = null;
    target.ivRejectTip = null;
    target.llRejectTip = null;
    target.swp = null;
    target.layNoData = null;
    target.viewLinef5 = null;
    target.bannerRootLayout = null;
    target.ratioBannerRoundImageView = null;
    target.imImageIco = null;
    target.tvBannerTitle = null;
    target.tvBannerContent = null;
    target.imImageRight = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.editSearch = null;
    target.tvCancelSearch = null;
    target.llToolbarSearch = null;
    target.ivSearch = null;
    target.ivBuyCoinTips = null;
    target.tvGuide = null;
    target.tv_tips = null;
    target.tv_sub_ips = null;
    target.link_tv = null;
    target.rvTabRecyclerView = null;

    // The listeners are anonymous classes holding the activity, so removing them drops that
    // reference from views that may outlive the binding.
    closeRejectTipView.setOnClickListener(null);
    closeRejectTipView = null;

    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    buyCoinTipsView.setOnClickListener(null);
    buyCoinTipsView = null;
    linkTextView.setOnClickListener(null);
    linkTextView = null;
    tabActionView.setOnClickListener(null);
    tabActionView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    feeManagerView.setOnClickListener(null);
    feeManagerView = null;
  }

  @UiThread
  public MySupplyListActivity_ViewBinding(final MySupplyListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, 2131299553, "field 'recyclerView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    View view;
    // A view that is both a field and a click target is looked up once as a plain View, then cast
    // for the field; the same object is stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_close_reject_tip, "field 'ivRejectTip' and method 'closeRejctTip'");
    target.ivRejectTip = Utils.castView(view, R.id.iv_close_reject_tip, "field 'ivRejectTip'", ImageView.class);
    closeRejectTipView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first one's
    // handling is reset, so a quick double tap calls closeRejctTip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeRejctTip();
      }
    });
    target.llRejectTip = Utils.findRequiredViewAsType(source, R.id.ll_reject_tip, "field 'llRejectTip'", LinearLayout.class);
    target.swp = Utils.findRequiredViewAsType(source, 2131300115, "field 'swp'", HnSwipeRefreshLayout.class);
    target.layNoData = Utils.findRequiredViewAsType(source, 2131298381, "field 'layNoData'", LinearLayout.class);
    target.viewLinef5 = Utils.findRequiredView(source, R.id.view_linef5, "field 'viewLinef5'");
    target.bannerRootLayout = Utils.findRequiredViewAsType(source, R.id.banner_rootLayout, "field 'bannerRootLayout'", ConstraintLayout.class);
    target.ratioBannerRoundImageView = Utils.findRequiredViewAsType(source, R.id.ratio_bannerRoundImageView, "field 'ratioBannerRoundImageView'", RatioRoundImageView.class);
    target.imImageIco = Utils.findRequiredViewAsType(source, R.id.im_imageIco, "field 'imImageIco'", ImageView.class);
    target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_bannerTitle, "field 'tvBannerTitle'", TextView.class);
    target.tvBannerContent = Utils.findRequiredViewAsType(source, R.id.tv_bannerContent, "field 'tvBannerContent'", TextView.class);
    target.imImageRight = Utils.findRequiredViewAsType(source, R.id.im_imageRight, "field 'imImageRight'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, 2131297881, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131301572, "field 'tvTitle'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, 2131297147, "field 'editSearch'", ClearableSearchIconEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'cancelSearch'");
    target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    cancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cancelSearch();
      }
    });
    target.llToolbarSearch = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_search, "field 'llToolbarSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'showSearch'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showSearch();
      }
    });
    // This and the next four listeners all call onViewClicked, which receives the view itself and
    // so has to tell them apart by it.
    view = Utils.findRequiredView(source, R.id.ivBuyCoinTips, "field 'ivBuyCoinTips' and method 'onViewClicked'");
    target.ivBuyCoinTips = Utils.castView(view, R.id.ivBuyCoinTips, "field 'ivBuyCoinTips'", ImageView.class);
    buyCoinTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_sub_ips = Utils.findRequiredViewAsType(source, R.id.tv_sub_ips, "field 'tv_sub_ips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.link_tv, "field 'link_tv' and method 'onViewClicked'");
    target.link_tv = Utils.castView(view, R.id.link_tv, "field 'link_tv'", TextView.class);
    linkTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rvTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvTabRecyclerView'", RecyclerView.class);
    // Bound for its click only: no activity field is set, so tabActionView is the only reference
    // the binding keeps.
    view = Utils.findRequiredView(source, 2131301197, "method 'onViewClicked'");
    tabActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_publish, "method 'onViewClicked'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Last listener set up; unbind clears feeManagerView too, so each of the eight listeners set
    // here has a matching removal there.
    view = Utils.findRequiredView(source, R.id.btn_fee_manager, "method 'onViewClicked'");
    feeManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }
}
