/*
 * Connects ChooseSpecPicDialog to its views. The constructor stores the required RecyclerView in
 * rvPic and routes debounced clicks on the close icon to onViewClicked. unbind clears both and
 * throws if called a second time.
 */
package com.meldetra.huinongbao.supply.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class ChooseSpecPicDialog_ViewBinding implements Unbinder {
  private ChooseSpecPicDialog target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View closeView;

  @UiThread
  public ChooseSpecPicDialog_ViewBinding(final ChooseSpecPicDialog target, View source) {
    this.target = target;

    View view;
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSpecPicDialog target = this.target;
    // target doubles as the bound flag; null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPic = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
