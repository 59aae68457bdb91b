/*
 * Binds the back icon of ScanActivity to its onViewClicked method and detaches that listener on
 * unbind. A DebouncingOnClickListener is used, so taps that come in quick succession after an
 * accepted one are dropped.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View closeView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    closeView = Utils.findRequiredView(source, R.id.module_common_activity_logistic_scan_iv_back, "method 'onViewClicked'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Removing the listener stops the view from still referring to the
    // activity.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
