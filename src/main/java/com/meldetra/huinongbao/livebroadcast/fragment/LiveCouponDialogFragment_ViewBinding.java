/*
 * Fills the fragment's RecyclerView field from the inflated view when constructed, and sets the
 * field back to null on unbind.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class LiveCouponDialogFragment_ViewBinding implements Unbinder {
  private LiveCouponDialogFragment target;

  @UiThread
  public LiveCouponDialogFragment_ViewBinding(LiveCouponDialogFragment target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a RecyclerView.
    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCouponDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call reaches the check and throws.
    this.target = null;

    target.rvRecyclerview = null;
  }
}
