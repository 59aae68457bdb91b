/*
 * Assigns PurchaseBrowsingHistoryFragment's list, swipe layout and error layout fields from the
 * views with matching ids under the source view, and clears them again in unbind. Each lookup
 * throws, naming the field, if the id is missing or the view has another type.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class PurchaseBrowsingHistoryFragment_ViewBinding implements Unbinder {
  private PurchaseBrowsingHistoryFragment target;

  @UiThread
  public PurchaseBrowsingHistoryFragment_ViewBinding(PurchaseBrowsingHistoryFragment target,
      View source) {
    this.target = target;

    target.rvBrowseHistory = Utils.findRequiredViewAsType(source, R.id.rv_browse_history, "field 'rvBrowseHistory'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.hnErrorLayout = Utils.findRequiredViewAsType(source, R.id.hnErrorLayout, "field 'hnErrorLayout'", HnErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseBrowsingHistoryFragment target = this.target;
    // Throws on a second call. The fragment avoids this by nulling its unbinder after the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrowseHistory = null;
    target.swp = null;
    target.hnErrorLayout = null;
  }
}
