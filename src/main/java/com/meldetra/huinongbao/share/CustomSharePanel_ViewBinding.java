/*
 * Binds the panel's views: it fills the rvRecyclerview field and makes a click on the cancel
 * button call cancelClick through ButterKnife's debouncing listener. unbind undoes both and may
 * run only once.
 */
package com.meldetra.huinongbao.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class CustomSharePanel_ViewBinding implements Unbinder {
  private CustomSharePanel target;

  private View cancelButton;

  @UiThread
  public CustomSharePanel_ViewBinding(final CustomSharePanel target, View source) {
    this.target = target;

    target.rvRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview, "field 'rvRecyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.hrb_cancel, "method 'cancelClick'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSharePanel target = this.target;
    // A second unbind finds target already null and throws, which is why the panel clears its
    // Unbinder after use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerview = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
