/*
 * Looks up twelve views of the mass-message user picker by resource id and assigns them to the
 * activity's fields. It also routes clicks on the sort row to the activity's onViewClicked.
 * Lookups throw if an id is missing or has the wrong type. The clicked view is kept here so unbind
 * can detach its listener. unbind nulls every field and may run only once.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class ChooseMassUserActivity_ViewBinding implements Unbinder {
  private ChooseMassUserActivity boundActivity;

  /**
   * Held apart from the activity field so the listener can still be removed in unbind after that
   * field is nulled.
   */
  private View layChooseSortSupplyView;

  @UiThread
  public ChooseMassUserActivity_ViewBinding(ChooseMassUserActivity boundActivity) {
    this(boundActivity, boundActivity.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMassUserActivity_ViewBinding(ChooseMassUserActivity boundActivity, View contentView) {
    this.boundActivity = boundActivity;
    View view;
    // Found as a plain View first so that the same instance can be both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(contentView, R.id.lay_choose_sort_supply, "field 'layChooseSortSupply' and method 'onViewClicked'");
    boundActivity.layChooseSortSupply = Utils.castView(view, R.id.lay_choose_sort_supply, "field 'layChooseSortSupply'", RelativeLayout.class);
    layChooseSortSupplyView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not triggered several
    // times by one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        boundActivity.onViewClicked(view);
      }
    });
    boundActivity.layContactUserTips = Utils.findRequiredViewAsType(contentView, R.id.lay_contact_user_tips, "field 'layContactUserTips'", RelativeLayout.class);
    boundActivity.rvUser = Utils.findRequiredViewAsType(contentView, R.id.list_user, "field 'rvUser'", RecyclerView.class);
    boundActivity.swp = Utils.findRequiredViewAsType(contentView, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    boundActivity.cbAll = Utils.findRequiredViewAsType(contentView, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    // Kept as a plain View with no type check, so any view type at this id is accepted.
    boundActivity.cb_rl = Utils.findRequiredView(contentView, R.id.cb_rl, "field 'cb_rl'");
    boundActivity.btnCreateMass = Utils.findRequiredViewAsType(contentView, R.id.btn_create_mass, "field 'btnCreateMass'", Button.class);
    boundActivity.tvContactTips = Utils.findRequiredViewAsType(contentView, R.id.tv_contact_tips, "field 'tvContactTips'", TextView.class);
    boundActivity.tvSelectAll = Utils.findRequiredViewAsType(contentView, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    boundActivity.noDataTipOne = Utils.findRequiredViewAsType(contentView, R.id.no_data_tip_one, "field 'noDataTipOne'", TextView.class);
    boundActivity.btnNoData = Utils.findRequiredViewAsType(contentView, R.id.btn_no_data, "field 'btnNoData'", TextView.class);
    boundActivity.layNoData = Utils.findRequiredViewAsType(contentView, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMassUserActivity boundActivity = this.boundActivity;
    if (boundActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } 
    this.boundActivity = null;
    boundActivity.layChooseSortSupply = null;
    boundActivity.layContactUserTips = null;
    boundActivity.rvUser = null;
    boundActivity.swp = null;
    boundActivity.cbAll = null;
    boundActivity.cb_rl = null;
    boundActivity.btnCreateMass = null;
    boundActivity.tvContactTips = null;
    boundActivity.tvSelectAll = null;
    boundActivity.noDataTipOne = null;
    boundActivity.btnNoData = null;
    boundActivity.layNoData = null;

    // Detaching the listener stops it from holding the activity and prevents clicks from reaching
    // it after unbinding.
    layChooseSortSupplyView.setOnClickListener(null);
    layChooseSortSupplyView = null;
  }
}
