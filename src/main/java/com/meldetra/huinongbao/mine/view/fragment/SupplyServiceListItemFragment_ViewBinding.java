/*
 * Sets the fragment's recyclerView and swp fields from the inflated view by id when constructed,
 * failing if either view is missing or has another type. unbind nulls both fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class SupplyServiceListItemFragment_ViewBinding implements Unbinder {
  private SupplyServiceListItemFragment target;

  @UiThread
  public SupplyServiceListItemFragment_ViewBinding(SupplyServiceListItemFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyServiceListItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swp = null;
  }
}
