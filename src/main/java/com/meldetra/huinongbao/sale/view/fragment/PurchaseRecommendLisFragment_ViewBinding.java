/*
 * Binds the fragment's five @BindView fields to views found by id in the root view, and clears
 * them again on unbind. Utils.findRequiredViewAsType throws if an id is missing or the view has a
 * different type, naming the field through its description string. Calling unbind a second time
 * throws, because target is cleared on the first call.
 */
package com.meldetra.huinongbao.sale.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

public class PurchaseRecommendLisFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private PurchaseRecommendLisFragment target;

  @UiThread
  public PurchaseRecommendLisFragment_ViewBinding(PurchaseRecommendLisFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swp = Utils.findRequiredViewAsType(source, R.id.swp, "field 'swp'", HnSwipeRefreshLayout.class);
    target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.no_data_full_icon, "field 'emptyIcon'", ImageView.class);
    target.purchaserTipsTitle = Utils.findRequiredViewAsType(source, R.id.purchaser_tips_title, "field 'purchaserTipsTitle'", TextView.class);
    target.purchaserTipsLl = Utils.findRequiredViewAsType(source, R.id.purchaser_tips_ll, "field 'purchaserTipsLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseRecommendLisFragment target = this.target;
    // Reads and then clears target first, so a second unbind fails at once instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks on swp and the tip views detect that its
    // views are gone.
    target.recyclerView = null;
    target.swp = null;
    target.emptyIcon = null;
    target.purchaserTipsTitle = null;
    target.purchaserTipsLl = null;
  }
}
