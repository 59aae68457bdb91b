/*
 * Binds MyBillListActivity's three view fields to the views with matching ids in the layout. The
 * one-argument constructor uses the activity window's decor view as the search root. unbind nulls
 * the fields and the target, so a second call throws.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class MyBillListActivity_ViewBinding implements Unbinder {
  private MyBillListActivity target;

  @UiThread
  public MyBillListActivity_ViewBinding(MyBillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillListActivity_ViewBinding(MyBillListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or has the wrong
    // view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillListActivity target = this.target;
    // A cleared target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swp = null;
    target.hnErrorLayout = null;
  }
}
