/*
 * Wires a click on the required iv_record view to MementShortVideoFragment.goRecord through a
 * debouncing listener, and keeps the view so unbind can remove that listener. Binding fails when
 * the layout lacks the view, and a second unbind throws IllegalStateException.
 */
package com.meldetra.huinongbao.moments.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class MementShortVideoFragment_ViewBinding implements Unbinder {
  private MementShortVideoFragment target;

  private View recordView;

  @UiThread
  public MementShortVideoFragment_ViewBinding(final MementShortVideoFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'goRecord'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    recordView.setOnClickListener(null);
    recordView = null;
  }
}
