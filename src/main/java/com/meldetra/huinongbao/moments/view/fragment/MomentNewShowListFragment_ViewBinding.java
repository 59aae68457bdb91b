/*
 * Assigns MomentNewShowListFragment's recycler view, swipe-refresh layout and refresh tip view
 * from its inflated layout. Each view is found by id and cast to the required type, and binding
 * fails if any of them is absent. unbind nulls all three fields and drops the target, and it can
 * run only once, since a second call throws IllegalStateException.
 */
package com.meldetra.huinongbao.moments.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.moments.view.widget.TipView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MomentNewShowListFragment_ViewBinding implements Unbinder {
  private MomentNewShowListFragment target;

  @UiThread
  public MomentNewShowListFragment_ViewBinding(MomentNewShowListFragment target, View source) {
    this.target = target;

    // The quoted field name is what the failure message names when the view is missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moments_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.refreshTipTv = Utils.findRequiredViewAsType(source, R.id.refrsh_tv, "field 'refreshTipTv'", TipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentNewShowListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swp = null;
    target.refreshTipTv = null;
  }
}
