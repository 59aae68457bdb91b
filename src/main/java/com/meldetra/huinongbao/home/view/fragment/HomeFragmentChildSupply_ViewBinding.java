/*
 * Binds HomeFragmentChildSupply's error layout and RecyclerView fields to views found under the
 * inflated root, and clears them on unbind. The constructor fails if either view is missing or has
 * the wrong type. unbind may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.meldetra.huinongbao.home.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;

public class HomeFragmentChildSupply_ViewBinding implements Unbinder {
  private HomeFragmentChildSupply target;

  @UiThread
  public HomeFragmentChildSupply_ViewBinding(HomeFragmentChildSupply target, View source) {
    this.target = target;

    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentChildSupply target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hnErrorLayout = null;
    target.mRvContent = null;
  }
}
