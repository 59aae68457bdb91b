/*
 * Connects a SelectBlurrySpecificTimeDialog to its inflated layout. The constructor looks up each
 * required view in source, stores it in the matching field of target, and attaches debounced click
 * listeners that forward to changeTime, onCancel and onConfirm. The three clicked views are also
 * kept here so that unbind can detach their listeners after clearing the target's fields, and a
 * binding can be unbound only once.
 */
package com.meldetra.huinongbao.supply.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.wheelview.WheelView;

public class SelectBlurrySpecificTimeDialog_ViewBinding implements Unbinder {
  private SelectBlurrySpecificTimeDialog target;

  /**
   * Kept only so unbind can detach the listener; the same view is also stored in
   * target.chageDateLayout.
   */
  private View chageDateLayoutView;

  private View cancelView;

  private View confirmView;

  @UiThread
  public SelectBlurrySpecificTimeDialog_ViewBinding(final SelectBlurrySpecificTimeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any bound id
    // fails at bind time; the quoted text names the member in that error.
    view = Utils.findRequiredView(source, R.id.chage_date_layout, "field 'chageDateLayout' and method 'changeTime'");
    target.chageDateLayout = Utils.castView(view, R.id.chage_date_layout, "field 'chageDateLayout'", TextView.class);
    chageDateLayoutView = view;
    // The debouncing listener drops a click that arrives before the re-enable posted by the
    // previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeTime();
      }
    });
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", WheelView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", WheelView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", WheelView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", WheelView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", WheelView.class);
    target.linearWheel = Utils.findRequiredViewAsType(source, R.id.linear_wheel, "field 'linearWheel'", LinearLayout.class);
    target.dateListView = Utils.findRequiredViewAsType(source, R.id.dateListView, "field 'dateListView'", RecyclerView.class);
    // Cancel and confirm are bound for clicks only; no field of target receives these views.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBlurrySpecificTimeDialog target = this.target;
    // Because target is cleared first, a second unbind throws here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chageDateLayout = null;
    target.year = null;
    target.month = null;
    target.day = null;
    target.hour = null;
    target.minute = null;
    target.linearWheel = null;
    target.dateListView = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // dialog reachable.
    chageDateLayoutView.setOnClickListener(null);
    chageDateLayoutView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
