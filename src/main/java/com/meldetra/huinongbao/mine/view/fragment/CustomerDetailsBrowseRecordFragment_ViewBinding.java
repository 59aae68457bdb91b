/*
 * Binds the error layout, the refresh layout and the RecyclerView of
 * CustomerDetailsBrowseRecordFragment's layout into its fields, failing if any id is missing or
 * has another type. No listeners are set here, so unbind only nulls the three fields.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class CustomerDetailsBrowseRecordFragment_ViewBinding implements Unbinder {
  private CustomerDetailsBrowseRecordFragment target;

  @UiThread
  public CustomerDetailsBrowseRecordFragment_ViewBinding(CustomerDetailsBrowseRecordFragment target,
      View source) {
    this.target = target;

    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'noDataLayout'", HnErrorLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", HnSwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailsBrowseRecordFragment target = this.target;
    // Clearing target first makes a second unbind fail fast at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayout = null;
    target.swipeRefreshLayout = null;
    target.rvList = null;
  }
}
