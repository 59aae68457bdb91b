/*
 * Binds each of the fragment's nine view fields to the view with its id in the inflated layout,
 * and clears them again on unbind. The constructor fails if any id is missing or has the wrong
 * type, and unbind may run only once. The fragment keeps this object as its Unbinder and releases
 * it in onDestroyView.
 */
package com.meldetra.huinongbao.transaction.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.paykeyboard.KeyboardLayout;
import com.dalvetro.widget.paykeyboard.PayEditTextLayout;

public class VerifyPayPasswordDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private VerifyPayPasswordDialogFragment target;

  @UiThread
  public VerifyPayPasswordDialogFragment_ViewBinding(VerifyPayPasswordDialogFragment target,
      View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a view is missing or has the
    // wrong type.
    target.getGoodsTipsTxt = Utils.findRequiredViewAsType(source, R.id.get_tips_txt, "field 'getGoodsTipsTxt'", TextView.class);
    target.tvCashWithdrawalAmt = Utils.findRequiredViewAsType(source, R.id.tv_cash_withdrawal_amt, "field 'tvCashWithdrawalAmt'", TextView.class);
    target.tvHandlingCharge = Utils.findRequiredViewAsType(source, R.id.tv_handling_charge, "field 'tvHandlingCharge'", TextView.class);
    target.layWithdrawal = Utils.findRequiredViewAsType(source, R.id.lay_withdrawal, "field 'layWithdrawal'", LinearLayout.class);
    target.payEditLayout = Utils.findRequiredViewAsType(source, R.id.pay_edit_layout, "field 'payEditLayout'", PayEditTextLayout.class);
    target.tvForgetPayPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pay_pwd, "field 'tvForgetPayPwd'", TextView.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvCodeError = Utils.findRequiredViewAsType(source, R.id.tv_code_error, "field 'tvCodeError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPayPasswordDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are reset, so this object no longer holds the
    // fragment.
    this.target = null;

    // Nulling the fields leaves the fragment holding none of the views bound from the destroyed
    // layout while the fragment itself lives on.
    target.getGoodsTipsTxt = null;
    target.tvCashWithdrawalAmt = null;
    target.tvHandlingCharge = null;
    target.layWithdrawal = null;
    target.payEditLayout = null;
    target.tvForgetPayPwd = null;
    target.keyboard = null;
    target.llRoot = null;
    target.tvCodeError = null;
  }
}
