/*
 * Wires the views of a MultipleChoiceDialog from its inflated layout into the dialog's fields and
 * routes clicks on the close and confirm views to its onViewClicked; unbind undoes this and may
 * run only once.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class MultipleChoiceDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MultipleChoiceDialog target;

  private View ivCloseView;

  private View tvConfirmView;

  @UiThread
  public MultipleChoiceDialog_ViewBinding(final MultipleChoiceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field and method if iv_close is
    // missing from the layout; the same view is kept in ivCloseView so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks into one before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleChoiceDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a second unbind call hits the exception above.
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.rv = null;

    // Removing the listeners drops the anonymous classes' reference back to the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
