/*
 * Connects BillListFilterActivity's annotated fields to views found under one root view and routes
 * clicks on the reset and commit buttons to onViewClicked. Each lookup fails with the given field
 * description if the id is missing or has the wrong type. The two button views are kept so that
 * unbind can detach their listeners after it nulls the activity's fields. unbind may run only
 * once.
 */
package com.meldetra.huinongbao.transaction.activity;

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
import com.meldetra.huinongbao.utils.GridViewExt;

public class BillListFilterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already cleared.
   */
  private BillListFilterActivity target;

  private View btnCommitView;

  private View btnResetView;

  @UiThread
  public BillListFilterActivity_ViewBinding(BillListFilterActivity target) {
    // The window's decor view serves as the root for every lookup, so ids anywhere in the
    // activity's view hierarchy are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillListFilterActivity_ViewBinding(final BillListFilterActivity target, View source) {
    this.target = target;

    View view;
    target.gridType = Utils.findRequiredViewAsType(source, R.id.grid_type, "field 'gridType'", GridViewExt.class);
    target.gridSource = Utils.findRequiredViewAsType(source, R.id.grid_source, "field 'gridSource'", GridViewExt.class);
    target.gridDate = Utils.findRequiredViewAsType(source, R.id.grid_date, "field 'gridDate'", GridViewExt.class);
    target.tvCheckedData = Utils.findRequiredViewAsType(source, R.id.tv_checked_date, "field 'tvCheckedData'", TextView.class);
    target.layDateWheel = Utils.findRequiredViewAsType(source, R.id.lay_date_wheel, "field 'layDateWheel'", LinearLayout.class);
    target.editMinAmount = Utils.findRequiredViewAsType(source, R.id.edit_min_amount, "field 'editMinAmount'", EditText.class);
    target.editMaxAmount = Utils.findRequiredViewAsType(source, R.id.edit_max_amount, "field 'editMaxAmount'", EditText.class);
    // Lookup and cast are separate here because the same view also gets a click listener. The
    // description names both the field and the method, so a failure reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not reset or
    // commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layBtn = Utils.findRequiredViewAsType(source, R.id.lay_btn, "field 'layBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillListFilterActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridType = null;
    target.gridSource = null;
    target.gridDate = null;
    target.tvCheckedData = null;
    target.layDateWheel = null;
    target.editMinAmount = null;
    target.editMaxAmount = null;
    target.btnReset = null;
    target.btnCommit = null;
    target.layBtn = null;

    // Removing the listeners stops the buttons from calling back into the activity after
    // unbinding.
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
