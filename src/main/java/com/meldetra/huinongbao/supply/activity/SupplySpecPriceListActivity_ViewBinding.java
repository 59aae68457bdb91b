// Generated code from Butter Knife. Do not modify!
package com.meldetra.huinongbao.supply.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;

/**
 * Butter Knife binding that assigns three view fields of the activity from its layout and sets no
 * click listeners, so unbind only has to null the fields.
 */
public class SupplySpecPriceListActivity_ViewBinding implements Unbinder {
  private SupplySpecPriceListActivity target;

  @UiThread
  public SupplySpecPriceListActivity_ViewBinding(SupplySpecPriceListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplySpecPriceListActivity_ViewBinding(SupplySpecPriceListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // given class.
    target.rvSpec = Utils.findRequiredViewAsType(source, R.id.rv_spec, "field 'rvSpec'", RecyclerView.class);
    target.layAddSpec = Utils.findRequiredViewAsType(source, R.id.lay_add_spec, "field 'layAddSpec'", HnUIRoundLinearLayout.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplySpecPriceListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSpec = null;
    target.layAddSpec = null;
    target.btnCommit = null;
  }
}
