/*
 * Assigns ShortVideoCommentListDialog's tab field and sends clicks on the close icon to
 * onViewClicked, which dismisses the dialog. unbind clears both the field and the listener.
 */
package com.meldetra.huinongbao.shortvideo.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.tablayout.CommonTabLayout;

public class ShortVideoCommentListDialog_ViewBinding implements Unbinder {
  private ShortVideoCommentListDialog target;

  private View viewClose;

  @UiThread
  public ShortVideoCommentListDialog_ViewBinding(final ShortVideoCommentListDialog target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from source, so the layout must contain both
    // tab and iv_close.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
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
    ShortVideoCommentListDialog target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
