/*
 * Connects each annotated view field of CustomerDetailsOverviewFragment to its view in the
 * inflated layout, and later clears those fields. The constructor looks up every id under the
 * given root view and assigns the result to the matching field, checking the class where one is
 * given. unbind nulls the same fields and drops the fragment reference. The fragment gets this
 * object from ButterKnife.bind in onCreateView and calls unbind from onDestroyView, so the fields
 * are set between those two calls.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.sale.view.widget.CommentScrollView;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

public class CustomerDetailsOverviewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means unbind has already run.
   */
  private CustomerDetailsOverviewFragment target;

  @UiThread
  public CustomerDetailsOverviewFragment_ViewBinding(CustomerDetailsOverviewFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_onlineTime, "field 'tvOnlineTime'", HnUIRoundButton.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.authenticationPeople = Utils.findRequiredViewAsType(source, R.id.authentication_people, "field 'authenticationPeople'", ImageView.class);
    target.authenticationCompany = Utils.findRequiredViewAsType(source, R.id.authentication_company, "field 'authenticationCompany'", ImageView.class);
    target.authenticationBuy = Utils.findRequiredViewAsType(source, R.id.authentication_buy, "field 'authenticationBuy'", ImageView.class);
    target.trade_amount = Utils.findRequiredViewAsType(source, R.id.trade_amount, "field 'trade_amount'", TextView.class);
    target.visit_count = Utils.findRequiredViewAsType(source, R.id.visit_count, "field 'visit_count'", TextView.class);
    target.last_visit_days = Utils.findRequiredViewAsType(source, R.id.last_visit_days, "field 'last_visit_days'", TextView.class);
    // These fields are plain View, so only the presence of the view is checked, not its class.
    target.ll_info_data = Utils.findRequiredView(source, R.id.ll_info_data, "field 'll_info_data'");
    target.new_cate_ll = Utils.findRequiredView(source, R.id.new_cate_ll, "field 'new_cate_ll'");
    target.flow_layout_tags_me = Utils.findRequiredViewAsType(source, R.id.flow_layout_tags_me, "field 'flow_layout_tags_me'", FlowTagLayout.class);
    target.flow_layout_tags_he = Utils.findRequiredViewAsType(source, R.id.flow_layout_tags_he, "field 'flow_layout_tags_he'", FlowTagLayout.class);
    target.flow_layout_me = Utils.findRequiredView(source, R.id.flow_layout_me, "field 'flow_layout_me'");
    target.flow_layout_he = Utils.findRequiredView(source, R.id.flow_layout_he, "field 'flow_layout_he'");
    target.customer_tips = Utils.findRequiredViewAsType(source, R.id.customer_tips, "field 'customer_tips'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvProgressList = Utils.findRequiredViewAsType(source, R.id.rv_progress_list, "field 'rvProgressList'", RecyclerView.class);
    target.browse_record_ll = Utils.findRequiredView(source, R.id.browse_record_ll, "field 'browse_record_ll'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", HnSwipeRefreshLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.overview_scrollview, "field 'mScrollview'", CommentScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailsOverviewFragment target = this.target;
    // A second unbind throws rather than doing nothing, which is why the fragment nulls its
    // Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view tree. Code that
    // reads them afterwards sees null, which the fragment's scroll listener checks for before
    // using swipeRefreshLayout.
    target.ivHeader = null;
    target.tvName = null;
    target.tvOnlineTime = null;
    target.tvAddress = null;
    target.tv_remark = null;
    target.tvDescribe = null;
    target.authenticationPeople = null;
    target.authenticationCompany = null;
    target.authenticationBuy = null;
    target.trade_amount = null;
    target.visit_count = null;
    target.last_visit_days = null;
    target.ll_info_data = null;
    target.new_cate_ll = null;
    target.flow_layout_tags_me = null;
    target.flow_layout_tags_he = null;
    target.flow_layout_me = null;
    target.flow_layout_he = null;
    target.customer_tips = null;
    target.rvList = null;
    target.rvProgressList = null;
    target.browse_record_ll = null;
    target.swipeRefreshLayout = null;
    target.mScrollview = null;
  }
}
