/*
 * Fills CategoryListFragment's three bound view fields by view id from the inflated root and sets
 * them back to null on unbind. The constructor throws through ButterKnife's findRequiredViewAsType
 * when a view is missing or has another type.
 */
package com.meldetra.huinongbao.category.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;

public class CategoryListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which marks the binding as released.
   */
  private CategoryListFragment target;

  @UiThread
  public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.recyclerViewClassiCategory = Utils.findRequiredViewAsType(source, R.id.recycler_viewClassiCategory, "field 'recyclerViewClassiCategory'", RecyclerView.class);
    target.llNetWorkLayout = Utils.findRequiredViewAsType(source, R.id.ll_netWorkLayout, "field 'llNetWorkLayout'", HnErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryListFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.recyclerViewClassiCategory = null;
    target.llNetWorkLayout = null;
  }
}
