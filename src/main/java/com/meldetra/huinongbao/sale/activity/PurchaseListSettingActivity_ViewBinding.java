/*
 * Assigns the activity's recyclerView field to the view with id recyclerView and clears it on
 * unbind. The one-argument constructor searches from the window's decor view.
 */
package com.meldetra.huinongbao.sale.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class PurchaseListSettingActivity_ViewBinding implements Unbinder {
  private PurchaseListSettingActivity target;

  @UiThread
  public PurchaseListSettingActivity_ViewBinding(PurchaseListSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseListSettingActivity_ViewBinding(PurchaseListSettingActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PurchaseListSettingActivity target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
