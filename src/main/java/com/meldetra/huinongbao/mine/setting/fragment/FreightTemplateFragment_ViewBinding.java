/*
 * Wires FreightTemplateFragment's two clickable rows to its onViewClick through debouncing
 * listeners and keeps those views so unbind can detach them. No fragment fields are assigned.
 */
package com.meldetra.huinongbao.mine.setting.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class FreightTemplateFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Once it is null, the binding is released and a further unbind throws.
   */
  private FreightTemplateFragment target;

  /**
   * Stored so unbind can remove the listener; the fragment has no field for this view.
   */
  private View rlNowGoodsView;

  private View rlOneGoodsView;

  @UiThread
  public FreightTemplateFragment_ViewBinding(final FreightTemplateFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without this id fails at bind time with an error naming
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.rl_now_goods, "method 'onViewClick'");
    rlNowGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Both rows forward to the same method, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rl_one_goods, "method 'onViewClick'");
    rlOneGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a double unbind, which would otherwise dereference the already-cleared views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners drops their reference to the fragment held through the captured
    // target.
    rlNowGoodsView.setOnClickListener(null);
    rlNowGoodsView = null;
    rlOneGoodsView.setOnClickListener(null);
    rlOneGoodsView = null;
  }
}
