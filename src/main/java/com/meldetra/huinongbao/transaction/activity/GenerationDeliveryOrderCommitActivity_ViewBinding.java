/*
 * Binds GenerationDeliveryOrderCommitActivity's order list, commit button, amount text and
 * scrolling tip view to the fields of the same names, looked up by id in a given root view. On
 * unbind it sets all four fields back to null.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.view.widget.MarqueeTipsView;

public class GenerationDeliveryOrderCommitActivity_ViewBinding implements Unbinder {
  private GenerationDeliveryOrderCommitActivity target;

  @UiThread
  public GenerationDeliveryOrderCommitActivity_ViewBinding(GenerationDeliveryOrderCommitActivity target) {
    // Uses the activity window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenerationDeliveryOrderCommitActivity_ViewBinding(GenerationDeliveryOrderCommitActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // surfaces at bind time.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'tvAmount'", TextView.class);
    target.layTip = Utils.findRequiredViewAsType(source, R.id.lay_tip, "field 'layTip'", MarqueeTipsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerationDeliveryOrderCommitActivity target = this.target;
    // Unbinding a second time throws, because the first call dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.btnCommit = null;
    target.tvAmount = null;
    target.layTip = null;
  }
}
