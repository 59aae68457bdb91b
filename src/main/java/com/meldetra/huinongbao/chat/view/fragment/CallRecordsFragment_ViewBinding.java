/*
 * Binds the fragment's view fields by looking up each id in the inflated root view, and routes
 * clicks on the search button and the empty-state button to onViewClicked. The constructor fills
 * the fields, and unbind, reached through the Unbinder that onDestroyView calls, nulls them and
 * detaches both listeners.
 */
package com.meldetra.huinongbao.chat.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.pulltorefresh.SwipeMenuListView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class CallRecordsFragment_ViewBinding implements Unbinder {
  private CallRecordsFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View viewTvSearch;

  private View viewBtnNoData;

  @UiThread
  public CallRecordsFragment_ViewBinding(CallRecordsFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or has another type; the quoted text names
    // the field in that error.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.el_search, "field 'editSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // The debouncing listener drops further clicks until it re-enables itself on the next frame,
    // so a double tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_searchLayout, "field 'llSearchLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", SwipeMenuListView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swp'", HnSwipeRefreshLayout.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
    target.noDataTipOne = Utils.findRequiredViewAsType(source, R.id.no_data_tip_one, "field 'noDataTipOne'", TextView.class);
    target.noDataTipTwo = Utils.findRequiredViewAsType(source, R.id.no_data_tip_two, "field 'noDataTipTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_no_data, "field 'btnNoData' and method 'onViewClicked'");
    target.btnNoData = Utils.castView(view, R.id.btn_no_data, "field 'btnNoData'", TextView.class);
    viewBtnNoData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallRecordsFragment target = this.target;
    // A second unbind throws; the fragment nulls its unbinder after the first call, so this is
    // reached once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.tvSearch = null;
    target.llSearchLayout = null;
    target.listView = null;
    target.swp = null;
    target.layNoData = null;
    target.noDataTipOne = null;
    target.noDataTipTwo = null;
    target.btnNoData = null;

    // Clearing the listeners stops the views from holding on to the fragment through this binding.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewBtnNoData.setOnClickListener(null);
    viewBtnNoData = null;
  }
}
