// Generated code from Butter Knife. Do not modify!
package com.meldetra.huinongbao.transaction.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

/**
 * Butter Knife binding for the bank-card form. It assigns ten view fields of the activity and
 * sends taps on five of them to clickBank, chooseAddres, sendSms, clickProtocol and
 * commitPayBankInfo.
 */
public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  /**
   * The five clickable views are kept in these fields only so that unbind can remove their
   * listeners.
   */
  private View viewTvChooseBank;

  private View viewTvChooseResidenceAddress;

  private View viewTvGetVerifyCode;

  private View viewTvProtocol;

  private View viewTvSubmit;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing from source or the view has
    // another class. The message names the field, and for clickable views the method as well.
    target.edtCardId = Utils.findRequiredViewAsType(source, R.id.edt_card_id, "field 'edtCardId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_bank, "field 'tvChooseBank' and method 'clickBank'");
    target.tvChooseBank = Utils.castView(view, R.id.tv_choose_bank, "field 'tvChooseBank'", TextView.class);
    viewTvChooseBank = view;
    // DebouncingOnClickListener ignores further taps on every debounced view until a reset posted
    // to the main thread runs, so a double tap calls clickBank once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBank();
      }
    });
    target.edtBankAccount = Utils.findRequiredViewAsType(source, R.id.edt_bank_account, "field 'edtBankAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_residence_address, "field 'tvChooseResidenceAddress' and method 'chooseAddres'");
    target.tvChooseResidenceAddress = Utils.castView(view, R.id.tv_choose_residence_address, "field 'tvChooseResidenceAddress'", TextView.class);
    viewTvChooseResidenceAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddres();
      }
    });
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    target.edtPersonId = Utils.findRequiredViewAsType(source, R.id.edt_person_id, "field 'edtPersonId'", EditText.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'edtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'sendSms'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    viewTvGetVerifyCode = view;
    // The same debouncing stops a quick double tap from calling sendSms twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'clickProtocol'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'commitPayBankInfo'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // A double tap on submit likewise reaches commitPayBankInfo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitPayBankInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // target is cleared before anything else, so calling unbind twice throws instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views the activity held.
    target.edtCardId = null;
    target.tvChooseBank = null;
    target.edtBankAccount = null;
    target.tvChooseResidenceAddress = null;
    target.edtPhoneNumber = null;
    target.edtPersonId = null;
    target.edtVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.tvProtocol = null;
    target.tvSubmit = null;

    // Removing the listeners drops the anonymous classes, each of which holds the activity as
    // target.
    viewTvChooseBank.setOnClickListener(null);
    viewTvChooseBank = null;
    viewTvChooseResidenceAddress.setOnClickListener(null);
    viewTvChooseResidenceAddress = null;
    viewTvGetVerifyCode.setOnClickListener(null);
    viewTvGetVerifyCode = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
