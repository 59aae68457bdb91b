/*
 * Finds the fragment's three @BindView fields in the inflated view by id and type, and fails if
 * any is missing or of another type. unbind nulls those fields and detaches this binding from the
 * fragment.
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

public class CustomerDetailsInterestGoodsFragment_ViewBinding implements Unbinder {
  private CustomerDetailsInterestGoodsFragment target;

  @UiThread
  public CustomerDetailsInterestGoodsFragment_ViewBinding(CustomerDetailsInterestGoodsFragment target,
      View source) {
    this.target = target;

    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'noDataLayout'", HnErrorLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", HnSwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailsInterestGoodsFragment target = this.target;
    // A second call throws; the fragment's onDestroyView nulls its Unbinder after the first call,
    // so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayout = null;
    target.swipeRefreshLayout = null;
    target.rvList = null;
  }
}
