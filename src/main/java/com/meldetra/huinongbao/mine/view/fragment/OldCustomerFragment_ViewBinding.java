/*
 * When ButterKnife.bind runs, looks up three of OldCustomerFragment's views by id and stores them
 * in its fields; unbind sets those fields back to null. findRequiredViewAsType fails if a view is
 * missing or has another type.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class OldCustomerFragment_ViewBinding implements Unbinder {
  private OldCustomerFragment target;

  @UiThread
  public OldCustomerFragment_ViewBinding(OldCustomerFragment target, View source) {
    this.target = target;

    target.layNoDataImage = Utils.findRequiredViewAsType(source, R.id.lay_noDataImage, "field 'layNoDataImage'", ImageView.class);
    target.rvOlgCustomer = Utils.findRequiredViewAsType(source, R.id.rv_olg_customer, "field 'rvOlgCustomer'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    OldCustomerFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layNoDataImage = null;
    target.rvOlgCustomer = null;
    target.swp = null;
  }
}
