/*
 * Connects SupplyBrowsingHistoryFragment's viewList field to the R.id.view_list view of the
 * inflated layout, which must exist with that type. The constructor keeps the target so unbind can
 * null its field. A second unbind throws IllegalStateException.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.widget.InterestGoodsListView;

public class SupplyBrowsingHistoryFragment_ViewBinding implements Unbinder {
  private SupplyBrowsingHistoryFragment target;

  @UiThread
  public SupplyBrowsingHistoryFragment_ViewBinding(SupplyBrowsingHistoryFragment target, View
      source) {
    this.target = target;

    target.viewList = Utils.findRequiredViewAsType(source, R.id.view_list,"field 'viewList'", InterestGoodsListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SupplyBrowsingHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewList = null;
  }
}
