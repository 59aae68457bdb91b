/*
 * Connects PublishSupplySuccessActivity to its layout. The two-argument constructor looks up each
 * view by id under the given root, stores it in the activity's field with a checked cast, and
 * attaches click listeners that forward to the activity's handler methods. Views that carry
 * listeners are also kept here so unbind can detach them. unbind clears the activity's fields and
 * these references once; a second call throws.
 */
package com.meldetra.huinongbao.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.listview.FillListView;
import com.dalvetro.widget.misc.RatioRoundImageView;

public class PublishSupplySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as cleared.
   */
  private PublishSupplySuccessActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; lay_back_home and
   * btn_publish have no matching field on the activity.
   */
  private View viewPublish;

  private View viewMySupply;

  private View viewMySupplyAdd;

  private View viewMySupplyFresh;

  private View viewBackHome;

  private View viewBuyerProtect;

  @UiThread
  public PublishSupplySuccessActivity_ViewBinding(PublishSupplySuccessActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSupplySuccessActivity_ViewBinding(final PublishSupplySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field or method in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", FillListView.class);
    view = Utils.findRequiredView(source, R.id.iv_buyer_protect, "field 'vBuyerProtect' and method 'applyBuyerProtect'");
    target.vBuyerProtect = Utils.castView(view, R.id.iv_buyer_protect, "field 'vBuyerProtect'", RatioRoundImageView.class);
    viewBuyerProtect = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap calls applyBuyerProtect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyBuyerProtect();
      }
    });
    target.vLine = Utils.findRequiredView(source, R.id.view_bg2, "field 'vLine'");
    target.llTagContainer = Utils.findRequiredView(source, R.id.ll_tag_container, "field 'llTagContainer'");
    target.flMemberLayout = Utils.findRequiredViewAsType(source, R.id.fl_memberLayout, "field 'flMemberLayout'", FrameLayout.class);
    target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
    target.divideLineMember = Utils.findRequiredView(source, R.id.divide_line_member, "field 'divideLineMember'");
    target.redNum = Utils.findRequiredViewAsType(source, R.id.red_num, "field 'redNum'", TextView.class);
    target.supply_success_tips = Utils.findRequiredViewAsType(source, R.id.supply_success_tips, "field 'supply_success_tips'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.iv_progress_bg = Utils.findRequiredViewAsType(source, R.id.iv_progress_bg, "field 'iv_progress_bg'", ImageView.class);
    target.tv_progress_unit = Utils.findRequiredViewAsType(source, R.id.tv_progress_unit, "field 'tv_progress_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_my_supply, "field 'btn_my_supply' and method 'onViewClicked'");
    target.btn_my_supply = view;
    viewMySupply = view;
    // All three supply buttons share onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_supply_add, "field 'btn_my_supply_add' and method 'onViewClicked'");
    target.btn_my_supply_add = view;
    viewMySupplyAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_supply_fresh, "field 'btn_my_supply_fresh' and method 'onViewClicked'");
    target.btn_my_supply_fresh = view;
    viewMySupplyFresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.success_scrollView, "field 'scrollView'", ScrollView.class);
    // lay_back_home and btn_publish are bound for clicks only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.lay_back_home, "method 'goToHome'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'goToPublish'");
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPublish();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PublishSupplySuccessActivity target = this.target;
    // A second unbind throws instead of working on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's hold on the view tree, and any later read, such as
    // from a late network callback, sees null.
    target.mListView = null;
    target.vBuyerProtect = null;
    target.vLine = null;
    target.llTagContainer = null;
    target.flMemberLayout = null;
    target.ivMember = null;
    target.divideLineMember = null;
    target.redNum = null;
    target.supply_success_tips = null;
    target.tv_progress = null;
    target.iv_progress_bg = null;
    target.tv_progress_unit = null;
    target.btn_my_supply = null;
    target.btn_my_supply_add = null;
    target.btn_my_supply_fresh = null;
    target.scrollView = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which refer
    // back to the activity.
    viewBuyerProtect.setOnClickListener(null);
    viewBuyerProtect = null;
    viewMySupply.setOnClickListener(null);
    viewMySupply = null;
    viewMySupplyAdd.setOnClickListener(null);
    viewMySupplyAdd = null;
    viewMySupplyFresh.setOnClickListener(null);
    viewMySupplyFresh = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
  }
}
