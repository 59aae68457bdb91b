/*
 * Finds the list and the commit button in the inflated layout and assigns them to the fragment's
 * fields, then clears those fields again on unbind.
 */
package com.meldetra.huinongbao.transaction.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class QuickUpdateOrderPriceFragment_ViewBinding implements Unbinder {
  private QuickUpdateOrderPriceFragment target;

  @UiThread
  public QuickUpdateOrderPriceFragment_ViewBinding(QuickUpdateOrderPriceFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or has the wrong
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickUpdateOrderPriceFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnCommit = null;
  }
}
