/*
 * Wires PublishPurchaseQtyActivity's view fields to its layout, routes clicks on six views to the
 * activity's single onClick method, and undoes both in unbind. The constructor looks up each
 * required view by ID, checks its type and stores it on the activity. For each clickable view it
 * also keeps a private reference here so that unbind can later detach the listener. Binding has to
 * happen after the activity's content is in its window, because lookups start from the decor view,
 * and unbind may run only once.
 */
package com.meldetra.huinongbao.sale.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class PublishPurchaseQtyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a second unbind call is detected.
   */
  private PublishPurchaseQtyActivity target;

  /**
   * Kept only so unbind can clear the click listener, since the activity also holds this same view
   * as demandQtu.
   */
  private View viewDemandQuantitySelect;

  private View viewSelectDay;

  private View viewSelectWeek;

  private View viewSelectMonth;

  private View viewSelectOnlyOne;

  /**
   * The commit button is bound for clicks only and has no field on the activity, so this is the
   * only reference unbind can use to detach its listener.
   */
  private View viewCommit;

  @UiThread
  public PublishPurchaseQtyActivity_ViewBinding(PublishPurchaseQtyActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPurchaseQtyActivity_ViewBinding(final PublishPurchaseQtyActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the ID is absent from the layout or the
    // view is not an EditText; the quoted text is used only in that message.
    target.demandQuantity = Utils.findRequiredViewAsType(source, R.id.et_demand_quantity, "field 'demandQuantity'", EditText.class);
    // Found once, then cast and also stored in viewDemandQuantitySelect, because this one view is
    // both an activity field and a click source.
    view = Utils.findRequiredView( source, R.id.tv_demand_quantity_select, "field 'demandQtu' and method 'onClick'");
    target.demandQtu = Utils.castView( view, R.id.tv_demand_quantity_select, "field 'demandQtu'", TextView.class);
    viewDemandQuantitySelect = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step posted after
    // an earlier debounced click has run on the main thread, so a fast double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls the same onClick, so the activity has to tell them apart by
        // clickedView's ID.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView( source, R.id.tv_select_day_id, "field 'tvSelectDay' and method 'onClick'");
    target.tvSelectDay = Utils.castView( view, R.id.tv_select_day_id, "field 'tvSelectDay'", TextView.class);
    viewSelectDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView( source, R.id.tv_select_week_id, "field 'tvSelectWeek' and method 'onClick'");
    target.tvSelectWeek = Utils.castView( view, R.id.tv_select_week_id, "field 'tvSelectWeek'", TextView.class);
    viewSelectWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView( source, R.id.tv_select_month_id, "field 'tvSelectMonth' and method 'onClick'");
    target.tvSelectMonth = Utils.castView( view, R.id.tv_select_month_id, "field 'tvSelectMonth'", TextView.class);
    viewSelectMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView( source, R.id.tv_select_only_one_id, "field 'tvSelectOnlyOne' and method 'onClick'");
    target.tvSelectOnlyOne = Utils.castView( view, R.id.tv_select_only_one_id, "field 'tvSelectOnlyOne'", TextView.class);
    viewSelectOnlyOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The info text and the four selection images are display-only, so they get no listener and no
    // private reference here.
    target.tvQytInfoId = Utils.findRequiredViewAsType(source, R.id.tv_qyt_info_id, "field 'tvQytInfoId'", TextView.class);
    target.imgSelectOnlyOneId = Utils.findRequiredViewAsType(source, R.id.img_select_only_one_id, "field 'imgSelectOnlyOneId'", ImageView.class);
    target.imgSelectDayId = Utils.findRequiredViewAsType(source, R.id.img_select_day_id, "field 'imgSelectDayId'", ImageView.class);
    target.imgSelectWeekId = Utils.findRequiredViewAsType(source, R.id.img_select_week_id, "field 'imgSelectWeekId'", ImageView.class);
    target.imgSelectMonthId = Utils.findRequiredViewAsType(source, R.id.img_select_month_id, "field 'imgSelectMonthId'", ImageView.class);
    // Binds the listener only: findRequiredView still throws if the button is missing, but no cast
    // is done because no typed field receives the view.
    view = Utils.findRequiredView( source, R.id.btn_commit_id, "method 'onClick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPurchaseQtyActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on view fields that were
    // already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above fails on any later call.
    this.target = null;

    target.demandQuantity = null;
    target.demandQtu = null;
    target.tvSelectDay = null;
    target.tvSelectWeek = null;
    target.tvSelectMonth = null;
    target.tvSelectOnlyOne = null;
    target.tvQytInfoId = null;
    target.imgSelectOnlyOneId = null;
    target.imgSelectDayId = null;
    target.imgSelectWeekId = null;
    target.imgSelectMonthId = null;

    // Each anonymous listener captures the activity, so removing the listeners stops any view that
    // outlives the activity from keeping it reachable.
    viewDemandQuantitySelect.setOnClickListener(null);
    viewDemandQuantitySelect = null;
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
