/*
 * Looks up the list fragment's recycler view, swipe layout and error layout by id inside the given
 * root view and assigns them to its fields. The lookup fails if any view is missing or of the
 * wrong type. unbind clears those fields and the stored target, so it may run only once; a second
 * call throws IllegalStateException.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class BaseShortVideoListsFragment_ViewBinding implements Unbinder {
  private BaseShortVideoListsFragment target;

  @UiThread
  public BaseShortVideoListsFragment_ViewBinding(BaseShortVideoListsFragment target, View source) {
    this.target = target;

    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseShortVideoListsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as finished, so any repeat unbind fails fast.
    this.target = null;

    target.rvRecyclerview = null;
    target.swp = null;
    target.hnErrorLayout = null;
  }
}
