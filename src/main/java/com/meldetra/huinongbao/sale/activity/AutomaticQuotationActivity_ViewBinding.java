// Generated code from Butter Knife. Do not modify!
package com.meldetra.huinongbao.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

/**
 * Butter Knife binding for AutomaticQuotationActivity. It finds the activity's views, assigns them
 * to its fields, and routes the clicks of four of them to target.onClick. unbind undoes all of
 * this.
 */
public class AutomaticQuotationActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the target's fields. It becomes null after unbind, which is how a
   * second unbind is detected.
   */
  private AutomaticQuotationActivity target;

  /**
   * The four clickable views are held here so unbind can remove their listeners even after the
   * target's fields are nulled.
   */
  private View viewTvUnitSelect;

  private View viewBtnCommitId;

  private View viewSupplyInfoTv;

  private View viewPurchaseNumTv;

  @UiThread
  public AutomaticQuotationActivity_ViewBinding(AutomaticQuotationActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutomaticQuotationActivity_ViewBinding(final AutomaticQuotationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_unit_select, "field 'tvUnitSelect' and method 'onClick'");
    target.tvUnitSelect = Utils.castView(view, R.id.tv_unit_select, "field 'tvUnitSelect'", TextView.class);
    viewTvUnitSelect = view;
    // The debouncing listener filters out rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same target.onClick, which must tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    target.layPurchaseNum = Utils.findRequiredViewAsType(source, R.id.lay_purchase_num, "field 'layPurchaseNum'", LinearLayout.class);
    // numRl is bound as a plain View, so no cast is made and any view type in the layout fits.
    target.numRl = Utils.findRequiredView(source, R.id.num_rl, "field 'numRl'");
    view = Utils.findRequiredView(source, R.id.btn_commit_id, "field 'btnCommitId' and method 'onClick'");
    target.btnCommitId = Utils.castView(view, R.id.btn_commit_id, "field 'btnCommitId'", Button.class);
    viewBtnCommitId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.supply_info_tv, "field 'supplyInfoTv' and method 'onClick'");
    target.supplyInfoTv = Utils.castView(view, R.id.supply_info_tv, "field 'supplyInfoTv'", TextView.class);
    viewSupplyInfoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.priceNum = Utils.findRequiredViewAsType(source, R.id.price_num, "field 'priceNum'", EditText.class);
    target.numMin = Utils.findRequiredViewAsType(source, R.id.num_min, "field 'numMin'", EditText.class);
    target.numMax = Utils.findRequiredViewAsType(source, R.id.num_max, "field 'numMax'", EditText.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.purchase_num_tv, "field 'purchaseNumTv' and method 'onClick'");
    target.purchaseNumTv = Utils.castView(view, R.id.purchase_num_tv, "field 'purchaseNumTv'", TextView.class);
    viewPurchaseNumTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.laySupplyInfo = Utils.findRequiredViewAsType(source, R.id.lay_supply_info, "field 'laySupplyInfo'", LinearLayout.class);
    target.priceUnit = Utils.findRequiredViewAsType(source, R.id.price_unit, "field 'priceUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutomaticQuotationActivity target = this.target;
    // A second unbind throws instead of failing silently on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnitSelect = null;
    target.layPurchaseNum = null;
    target.numRl = null;
    target.btnCommitId = null;
    target.supplyInfoTv = null;
    target.priceNum = null;
    target.numMin = null;
    target.numMax = null;
    target.numTv = null;
    target.purchaseNumTv = null;
    target.laySupplyInfo = null;
    target.priceUnit = null;

    // The listeners capture target, so removing them lets a view that outlives the activity stop
    // holding it.
    viewTvUnitSelect.setOnClickListener(null);
    viewTvUnitSelect = null;
    viewBtnCommitId.setOnClickListener(null);
    viewBtnCommitId = null;
    viewSupplyInfoTv.setOnClickListener(null);
    viewSupplyInfoTv = null;
    viewPurchaseNumTv.setOnClickListener(null);
    viewPurchaseNumTv = null;
  }
}
