/*
 * Links the fragment's annotated fields to views in its inflated layout, and routes clicks on the
 * close area, the notice bar and the search button to onViewClicked. The constructor looks up each
 * required view, casts it and assigns it to the fragment. It also keeps the clickable views so
 * their listeners can be detached later. unbind reverses all of this once and then refuses a
 * second call.
 */
package com.meldetra.huinongbao.chat.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class PaymentOrderSupplyListFragment_ViewBinding implements Unbinder {
  private PaymentOrderSupplyListFragment target;

  /**
   * These references are held only so unbind can remove the click listeners it set.
   */
  private View adsDeleteView;

  private View adsBottomView;

  private View searchView;

  @UiThread
  public PaymentOrderSupplyListFragment_ViewBinding(final PaymentOrderSupplyListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has the wrong type.
    target.tvAdsContentId = Utils.findRequiredViewAsType(source, R.id.tv_ads_content_id, "field 'tvAdsContentId'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_ads_delete_id, "field 'rlAdsDeleteId' and method 'onViewClicked'");
    target.rlAdsDeleteId = Utils.castView(view, R.id.rl_ads_delete_id, "field 'rlAdsDeleteId'", RelativeLayout.class);
    adsDeleteView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ads_buttom_id, "field 'llAdsButtomId' and method 'onViewClicked'");
    target.llAdsButtomId = Utils.castView(view, R.id.ll_ads_buttom_id, "field 'llAdsButtomId'", LinearLayout.class);
    adsBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.noDataIcon = Utils.findRequiredViewAsType(source, R.id.no_data_icon, "field 'noDataIcon'", ImageView.class);
    target.noDataTipOne = Utils.findRequiredViewAsType(source, R.id.no_data_tip_one, "field 'noDataTipOne'", TextView.class);
    target.noDataTipTwo = Utils.findRequiredViewAsType(source, R.id.no_data_tip_two, "field 'noDataTipTwo'", TextView.class);
    target.btnNoData = Utils.findRequiredViewAsType(source, R.id.btn_no_data, "field 'btnNoData'", TextView.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
    target.searchContainer = Utils.findRequiredView(source, R.id.rl_search, "field 'searchContainer'");
    target.keywordEt = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'keywordEt'", EditText.class);
    // tv_search has no field in the fragment. Only its click is bound, so it is kept solely for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOrderSupplyListFragment target = this.target;
    // A second unbind throws. The fragment avoids that by setting its unbinder to null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null-unbinder check guard later callbacks, since the
    // views are released here.
    target.tvAdsContentId = null;
    target.imgRight = null;
    target.rlAdsDeleteId = null;
    target.llAdsButtomId = null;
    target.recyclerView = null;
    target.swp = null;
    target.noDataIcon = null;
    target.noDataTipOne = null;
    target.noDataTipTwo = null;
    target.btnNoData = null;
    target.layNoData = null;
    target.searchContainer = null;
    target.keywordEt = null;

    // Detaching the listeners keeps the views from holding onto the fragment through
    // onViewClicked.
    adsDeleteView.setOnClickListener(null);
    adsDeleteView = null;
    adsBottomView.setOnClickListener(null);
    adsBottomView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
