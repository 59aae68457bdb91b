/*
 * Connects the item fragment's recyclerView and swp fields to views in its layout and clears them
 * in unbind; a missing id throws at bind time, and a second unbind throws because target is
 * already null.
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

public class MyComplaintListItemFragment_ViewBinding implements Unbinder {
  private MyComplaintListItemFragment target;

  @UiThread
  public MyComplaintListItemFragment_ViewBinding(MyComplaintListItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyComplaintListItemFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than touch cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swp = null;
  }
}
