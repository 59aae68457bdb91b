/*
 * Binds PersonPurchaseQtyActivity's views from a root view and sends clicks on six views to its
 * onClick method. Four of those views are also stored in activity fields, while the only-one
 * option and the commit button are wired for clicks alone. Each clickable view is kept in a field
 * here so unbind can remove its listener. unbind may run only once.
 */
package com.meldetra.huinongbao.sale.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class PersonPurchaseQtyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PersonPurchaseQtyActivity target;

  private View viewDemandQtu;

  private View viewSelectDay;

  private View viewSelectWeek;

  private View viewSelectMonth;

  private View viewSelectOnlyOne;

  private View viewCommit;

  @UiThread
  public PersonPurchaseQtyActivity_ViewBinding(PersonPurchaseQtyActivity target) {
    // The activity calls the bind after setContentView, so the decor view already contains these
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonPurchaseQtyActivity_ViewBinding(final PersonPurchaseQtyActivity target,
                                               View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws IllegalStateException here, so the layout must
    // contain every id looked up below.
    target.demandQuantity = Utils.findRequiredViewAsType(source, R.id.et_demand_quantity, "field 'demandQuantity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_demand_quantity_select, "field 'demandQtu' and method 'onClick'");
    target.demandQtu = Utils.castView(view, R.id.tv_demand_quantity_select, "field 'demandQtu'", TextView.class);
    viewDemandQtu = view;
    // Every listener forwards to the same onClick, which tells sources apart by view id.
    // Debouncing drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_day_id, "field 'tvSelectDay' and method 'onClick'");
    target.tvSelectDay = Utils.castView(view, R.id.tv_select_day_id, "field 'tvSelectDay'", TextView.class);
    viewSelectDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_week_id, "field 'tvSelectWeek' and method 'onClick'");
    target.tvSelectWeek = Utils.castView(view, R.id.tv_select_week_id, "field 'tvSelectWeek'", TextView.class);
    viewSelectWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_month_id, "field 'tvSelectMonth' and method 'onClick'");
    target.tvSelectMonth = Utils.castView(view, R.id.tv_select_month_id, "field 'tvSelectMonth'", TextView.class);
    viewSelectMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQytInfoId = Utils.findRequiredViewAsType(source, R.id.tv_qyt_info_id, "field 'tvQytInfoId'", TextView.class);
    // Found only for its click. The description names just the method because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_select_only_one_id, "method 'onClick'");
    viewSelectOnlyOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit_id, "method 'onClick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonPurchaseQtyActivity target = this.target;
    // target is nulled first so a second call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.demandQuantity = null;
    target.demandQtu = null;
    target.tvSelectDay = null;
    target.tvSelectWeek = null;
    target.tvSelectMonth = null;
    target.tvQytInfoId = null;

    // Detaches all six listeners, each of which captures target, then drops the stored views.
    viewDemandQtu.setOnClickListener(null);
    viewDemandQtu = null;
    viewSelectDay.setOnClickListener(null);
    viewSelectDay = null;
    viewSelectWeek.setOnClickListener(null);
    viewSelectWeek = null;
    viewSelectMonth.setOnClickListener(null);
    viewSelectMonth = null;
    viewSelectOnlyOne.setOnClickListener(null);
    viewSelectOnlyOne = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
