/*
 * Binds the category selection fragment's list and its reset and OK buttons from the inflated
 * layout, and sends both button taps to the fragment's onViewClicked. unbind undoes this once: it
 * clears the three view fields and removes both listeners, and a second call throws.
 */
package com.meldetra.huinongbao.common.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class CategorySelectionFragment_ViewBinding implements Unbinder {
  private CategorySelectionFragment target;

  /**
   * Kept so unbind can detach the listeners. Both buttons share one handler, which gets the tapped
   * view to tell them apart.
   */
  private View resetClickView;
  private View okClickView;

  @UiThread
  public CategorySelectionFragment_ViewBinding(final CategorySelectionFragment target,
      View source) {
    this.target = target;

    View view;
    // The list is only looked up and type-checked. A missing id or wrong view type throws here,
    // while binding.
    target.rvCategoryOrBreed = Utils.findRequiredViewAsType(source, R.id.rv_categoryOrBreed, "field 'rvCategoryOrBreed'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    resetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before the fields are reset.
    this.target = null;

    target.rvCategoryOrBreed = null;
    target.tvReset = null;
    target.tvOk = null;

    resetClickView.setOnClickListener(null);
    resetClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
