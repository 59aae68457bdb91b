/*
 * Connects OrderFilterSettingActivity to its layout by looking up the two text fields and two tag
 * grids from a root view, by default the window's decor view. The reset and search buttons are
 * routed to onViewClicked through debouncing listeners. unbind reverses this once, clearing the
 * activity's view fields and the button listeners, and throws if called again.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class OrderFilterSettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also makes it the marker for bindings already cleared.
   */
  private OrderFilterSettingActivity target;

  /**
   * The button views are kept only so unbind can detach their listeners.
   */
  private View viewReset;

  private View viewSearch;

  @UiThread
  public OrderFilterSettingActivity_ViewBinding(OrderFilterSettingActivity target) {
    // The decor view makes every lookup search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFilterSettingActivity_ViewBinding(final OrderFilterSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of another type fails here, and the quoted text names the field in
    // that error.
    target.editKeyword = Utils.findRequiredViewAsType(source, R.id.edit_keyword, "field 'editKeyword'", EditText.class);
    target.editReceiverName = Utils.findRequiredViewAsType(source, R.id.edit_receiver_name, "field 'editReceiverName'", EditText.class);
    target.rvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rvTime'", RecyclerView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    viewReset = view;
    // Repeat clicks that come in too quickly are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFilterSettingActivity target = this.target;
    // A second unbind call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editKeyword = null;
    target.editReceiverName = null;
    target.rvTime = null;
    target.tvOrderState = null;

    // Detaching the listeners stops the buttons from keeping a reference to the activity.
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
