/*
 * Binds AddCompanyAccountActivity's layout to its ten view fields and wires six of them to click
 * handlers, implementing ButterKnife's Unbinder. Each clickable view is looked up once, cast into
 * its field and given a debounced listener. That listener calls one dedicated handler: bank
 * picker, address picker, code request, default toggle, submit or agreement page. The activity
 * binds after setContentView and calls unbind in onDestroy, which clears the fields and detaches
 * the six listeners.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class AddCompanyAccountActivity_ViewBinding implements Unbinder {
  private AddCompanyAccountActivity target;

  /**
   * Each view that carries a listener is also held here, apart from the target's field. unbind
   * nulls the target fields first and still needs these references to detach the listeners.
   */
  private View bankNameView;

  private View residenceAddressView;

  private View verifyCodeView;

  private View setDefaultView;

  private View submitView;

  private View protocolView;

  @UiThread
  public AddCompanyAccountActivity_ViewBinding(AddCompanyAccountActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCompanyAccountActivity_ViewBinding(
      final AddCompanyAccountActivity target, View view) {
    this.target = target;

    View view_1;
    // The description names both the field and the method, so a missing id reports which binding
    // failed. castView then checks that the found view really is a TextView.
    view_1 = Utils.findRequiredView(view, R.id.tv_bank_name, "field 'tvBankName' and method 'chooseBankName'");
    target.tvBankName = Utils.castView(view_1, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    bankNameView = view_1;
    view_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each handler takes no arguments, so every clickable view maps to exactly one method on
        // the activity.
        target.chooseBankName();
      }
    });
    view_1 = Utils.findRequiredView(view, R.id.tv_choose_residence_address, "field 'tvChooseResidenceAddress' and method 'chooseBankAddress'");
    target.tvChooseResidenceAddress = Utils.castView(view_1, R.id.tv_choose_residence_address, "field 'tvChooseResidenceAddress'", TextView.class);
    residenceAddressView = view_1;
    view_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBankAddress();
      }
    });
    target.edtBankAccount = Utils.findRequiredViewAsType(view, R.id.edt_bank_account, "field 'edtBankAccount'", EditText.class);
    target.edtAccountId = Utils.findRequiredViewAsType(view, R.id.edt_account_id, "field 'edtAccountId'", EditText.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(view, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    view_1 = Utils.findRequiredView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'getVerifyCode'");
    target.tvGetVerifyCode = Utils.castView(view_1, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    verifyCodeView = view_1;
    view_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    target.edtVerifyCode = Utils.findRequiredViewAsType(view, R.id.edt_verify_code, "field 'edtVerifyCode'", EditText.class);
    view_1 = Utils.findRequiredView(view, R.id.ctv_set_default, "field 'ctvSetDefault' and method 'setAccountDefault'");
    target.ctvSetDefault = Utils.castView(view_1, R.id.ctv_set_default, "field 'ctvSetDefault'", CheckedTextView.class);
    setDefaultView = view_1;
    view_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Tapping the checkbox row calls setAccountDefault, which flips the check mark that
        // onSubmit reads.
        target.setAccountDefault();
      }
    });
    view_1 = Utils.findRequiredView(view, R.id.tv_submit, "field 'tvSubmit' and method 'onSubmit'");
    target.tvSubmit = Utils.castView(view_1, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view_1;
    view_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debounced listener ignores repeat taps that arrive in quick succession on the submit
        // button.
        target.onSubmit();
      }
    });
    view_1 = Utils.findRequiredView(view, R.id.tv_protocol, "field 'tvProtocol' and method 'clickProtocol'");
    target.tvProtocol = Utils.castView(view_1, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    protocolView = view_1;
    view_1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProtocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCompanyAccountActivity target = this.target;
    // A repeated unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tvChooseResidenceAddress = null;
    target.edtBankAccount = null;
    target.edtAccountId = null;
    target.edtPhoneNumber = null;
    target.tvGetVerifyCode = null;
    target.edtVerifyCode = null;
    target.ctvSetDefault = null;
    target.tvSubmit = null;
    target.tvProtocol = null;

    // Listeners are removed after the fields are cleared, so the views stop calling into the
    // destroyed activity.
    bankNameView.setOnClickListener(null);
    bankNameView = null;
    residenceAddressView.setOnClickListener(null);
    residenceAddressView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    setDefaultView.setOnClickListener(null);
    setDefaultView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
