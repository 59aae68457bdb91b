/*
 * Connects the cancel-reason dialog's annotated fields and click handler to the inflated layout,
 * and releases them again. The constructor looks up the text field, the counter label and the two
 * buttons by id, and sends clicks on both buttons to the dialog's single onViewClicked. unbind
 * reverses every assignment and may run only once per instance.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class CancelOrderInputReasonDialog_ViewBinding implements Unbinder {
  private CancelOrderInputReasonDialog target;

  /**
   * Button views are kept so that unbind can remove their click listeners.
   */
  private View inputCancelView;

  private View inputCommitView;

  @UiThread
  public CancelOrderInputReasonDialog_ViewBinding(CancelOrderInputReasonDialog target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has another type;
    // the quoted text names the field in the exception message.
    target.editValue = Utils.findRequiredViewAsType(source, R.id.edit_value, "field 'editValue'", EditText.class);
    target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_textSize, "field 'tvTextSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_inputCancel, "method 'onViewClicked'");
    inputCancelView = view;
    // The debouncing listener drops quick repeat taps before they reach onViewClicked, and both
    // buttons go to that same method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inputCommit, "method 'onViewClicked'");
    inputCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderInputReasonDialog target = this.target;
    // A second call fails here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editValue = null;
    target.tvTextSize = null;

    // Removing the listeners keeps the buttons from holding on to the dialog after its view is
    // destroyed.
    inputCancelView.setOnClickListener(null);
    inputCancelView = null;
    inputCommitView.setOnClickListener(null);
    inputCommitView = null;
  }
}
