/*
 * Connects BottomWebViewDialog's views. The constructor looks up tv_title into the dialog's
 * tvTitle field and routes taps on iv_close to onViewClicked; unbind releases both.
 */
package com.meldetra.huinongbao.webview.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class BottomWebViewDialog_ViewBinding implements Unbinder {
  private BottomWebViewDialog target;

  private View ivClose;

  @UiThread
  public BottomWebViewDialog_ViewBinding(final BottomWebViewDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivClose = view;
    // The debouncing listener filters taps arriving in quick succession before forwarding to
    // onViewClicked, so one double tap does not dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomWebViewDialog target = this.target;
    // Nulling target before releasing the views makes a second unbind throw instead of touching
    // already released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
