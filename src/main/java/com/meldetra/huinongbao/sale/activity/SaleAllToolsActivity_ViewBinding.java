/*
 * Generated ButterKnife binder that finds the recycler view and error layout in the activity's
 * decor view, or in a given root, and assigns them to the activity's fields. unbind clears those
 * fields.
 */
package com.meldetra.huinongbao.sale.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;

public class SaleAllToolsActivity_ViewBinding implements Unbinder {
  private SaleAllToolsActivity target;

  @UiThread
  public SaleAllToolsActivity_ViewBinding(SaleAllToolsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleAllToolsActivity_ViewBinding(SaleAllToolsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleAllToolsActivity target = this.target;
    // The target is read into a local and cleared first, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hnErrorLayout = null;
  }
}
