/*
 * Generated binding that assigns the evaluation screen's list and rejection-reason label from the
 * given root and nulls them on unbind. Both lookups are required and throw when an ID is missing
 * or of another type. Because target is cleared before the fields, a second unbind is refused.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class OrderEvaluationDetailActivity_ViewBinding implements Unbinder {
  private OrderEvaluationDetailActivity target;

  @UiThread
  public OrderEvaluationDetailActivity_ViewBinding(OrderEvaluationDetailActivity target) {
    // Searches the whole window's decor view, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluationDetailActivity_ViewBinding(OrderEvaluationDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvRefuseReason = null;
  }
}
