/*
 * Looks up four views of RefundSupplementaryInstructionActivity's layout by ID and writes them
 * into the activity's fields, then clears those fields again on unbind. The one-argument
 * constructor searches from the window's decor view, so it must run after the content view is set.
 * unbind may run only once.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.GridViewExt;

public class RefundSupplementaryInstructionActivity_ViewBinding implements Unbinder {
  private RefundSupplementaryInstructionActivity target;

  @UiThread
  public RefundSupplementaryInstructionActivity_ViewBinding(
      RefundSupplementaryInstructionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundSupplementaryInstructionActivity_ViewBinding(
      RefundSupplementaryInstructionActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the ID is missing from the layout
    // or the view is not of the given class. A renamed layout ID therefore breaks binding at once
    // instead of leaving a null field.
    target.editRefundDes = Utils.findRequiredViewAsType(source, R.id.edit_refund_des,
        "field 'editRefundDes'", EditText.class);
    target.tvNumberOfWordsId = Utils.findRequiredViewAsType(source, R.id.tv_number_of_words_id,
        "field 'tvNumberOfWordsId'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_img_platform_bill_detail, "field 'gridView'", GridViewExt.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'",
        Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSupplementaryInstructionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editRefundDes = null;
    target.tvNumberOfWordsId = null;
    target.gridView = null;
    target.btnCommit = null;
  }
}
