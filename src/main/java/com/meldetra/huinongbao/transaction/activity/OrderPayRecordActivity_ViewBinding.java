/*
 * Looks up OrderPayRecordActivity's record list from a root view, by default the window's decor
 * view, and stores it in rvContent. unbind clears that field once and throws if called again.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class OrderPayRecordActivity_ViewBinding implements Unbinder {
  private OrderPayRecordActivity target;

  @UiThread
  public OrderPayRecordActivity_ViewBinding(OrderPayRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayRecordActivity_ViewBinding(OrderPayRecordActivity target, View source) {
    this.target = target;

    // Fails at once if the view is missing or is not a RecyclerView.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayRecordActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
