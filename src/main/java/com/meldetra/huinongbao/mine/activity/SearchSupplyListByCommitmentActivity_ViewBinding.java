/*
 * Binds SearchSupplyListByCommitmentActivity's recycler list and refresh layout to its fields, and
 * clears them again in unbind. The constructor looks up each view under the given source view.
 * unbind nulls both fields and throws if it is called a second time on the same binding.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class SearchSupplyListByCommitmentActivity_ViewBinding implements Unbinder {
  private SearchSupplyListByCommitmentActivity target;

  @UiThread
  public SearchSupplyListByCommitmentActivity_ViewBinding(
      SearchSupplyListByCommitmentActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSupplyListByCommitmentActivity_ViewBinding(
      SearchSupplyListByCommitmentActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSupplyListByCommitmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swp = null;
  }
}
