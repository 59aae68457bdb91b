/*
 * Wires InputCommentDialog's views. It assigns the comment field and attaches click listeners that
 * send both the cancel and commit buttons to onViewClicked, which tells them apart by view id.
 * unbind reverses this and may run only once.
 */
package com.meldetra.huinongbao.shortvideo.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class InputCommentDialog_ViewBinding implements Unbinder {
  private InputCommentDialog target;

  private View viewCancel;

  private View viewCommit;

  @UiThread
  public InputCommentDialog_ViewBinding(InputCommentDialog target) {
    // The window's decor view is used as the search root, so this works only after the dialog's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCommentDialog_ViewBinding(final InputCommentDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout instead of leaving the field
    // null.
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCommentDialog target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtComment = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
