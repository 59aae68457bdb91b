/*
 * Looks up OrderLogisticDetailActivity's order number text, list, button container and edit button
 * from a root view, by default the window's decor view, and stores them on the activity. No click
 * listener is set here; the edit button's listener comes from the activity's initEditClick. unbind
 * clears the four fields once and throws if called again.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class OrderLogisticDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind call is detected.
   */
  private OrderLogisticDetailActivity target;

  @UiThread
  public OrderLogisticDetailActivity_ViewBinding(OrderLogisticDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderLogisticDetailActivity_ViewBinding(OrderLogisticDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or has another type, and the quoted text
    // names the field in that error.
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layBtn = Utils.findRequiredViewAsType(source, R.id.lay_btn, "field 'layBtn'", LinearLayout.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.edit_logistic, "field 'btnEdit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogisticDetailActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNumber = null;
    target.recyclerView = null;
    target.layBtn = null;
    target.btnEdit = null;
  }
}
