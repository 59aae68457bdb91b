/*
 * Looks up UnSettlementCashListActivity's recycler view and swipe layout by id, by default in the
 * window's decor view, and stores them in the activity's fields. unbind clears both fields and
 * throws if it is called a second time.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class UnSettlementCashListActivity_ViewBinding implements Unbinder {
  private UnSettlementCashListActivity target;

  @UiThread
  public UnSettlementCashListActivity_ViewBinding(UnSettlementCashListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnSettlementCashListActivity_ViewBinding(UnSettlementCashListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, so the layout must keep these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnSettlementCashListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swp = null;
  }
}
