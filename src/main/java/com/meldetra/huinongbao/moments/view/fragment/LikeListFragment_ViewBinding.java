/*
 * Connects LikeListFragment's recyclerView and tvNoData fields to views in its inflated layout,
 * failing if either required view is missing or of the wrong type. unbind clears both fields and
 * the stored target, and a second call throws IllegalStateException.
 */
package com.meldetra.huinongbao.moments.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;

public class LikeListFragment_ViewBinding implements Unbinder {
  private LikeListFragment target;

  @UiThread
  public LikeListFragment_ViewBinding(LikeListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_moments_list, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.hl_error_data, "field 'tvNoData'", HnErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoData = null;
  }
}
