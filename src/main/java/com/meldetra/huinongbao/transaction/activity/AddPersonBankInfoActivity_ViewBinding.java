/*
 * Binds eleven fields of AddPersonBankInfoActivity to views under a root view and wires five of
 * those views to its click methods. unbind clears all of them and throws if it is called a second
 * time.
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

public class AddPersonBankInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a repeated call fails fast instead of touching nulled
   * views.
   */
  private AddPersonBankInfoActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View getVerifyCodeView;
  private View bankAddressView;
  private View setDefaultView;
  private View okView;
  private View protocolView;

  @UiThread
  public AddPersonBankInfoActivity_ViewBinding(AddPersonBankInfoActivity activity) {
    // Searches the window's decor view, so the content view has to be set before this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPersonBankInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this point every bound view field of the activity reads as null.
    target.tvBankName = null;
    target.tvCardId = null;
    target.tvCardType = null;
    target.edtPersonId = null;
    target.edtPhoneNumber = null;
    target.edtVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.tvBankAddress = null;
    target.ctvSetDefault = null;
    target.tvOk = null;
    target.tvProtocol = null;

    // Each listener holds the target, so removing them breaks the views' reference to the
    // activity.
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    bankAddressView.setOnClickListener(null);
    bankAddressView = null;
    setDefaultView.setOnClickListener(null);
    setDefaultView = null;
    okView.setOnClickListener(null);
    okView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }

  @UiThread
  public AddPersonBankInfoActivity_ViewBinding(final AddPersonBankInfoActivity target,
      android.view.View source) {
    this.target = target;

    // Plain fields are found and type-checked in one call; a missing id or wrong type throws with
    // the field name in the message.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.edtPersonId = Utils.findRequiredViewAsType(source, R.id.edt_person_id, "field 'edtPersonId'", EditText.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'edtVerifyCode'", EditText.class);
    View view;
    // Views that are both fields and click sources are found once, cast for the field, then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode' and method 'getVerifyCode'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    // Debounced listeners filter rapid repeated taps, and each one forwards to one package-visible
    // method of the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_address, "field 'tvBankAddress' and method 'clickBankAddress'");
    target.tvBankAddress = Utils.castView(view, R.id.tv_bank_address, "field 'tvBankAddress'", TextView.class);
    bankAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickBankAddress();
      }
    });
    // Clicks on the check box reach setDefault, which toggles its checked state.
    view = Utils.findRequiredView(source, R.id.ctv_set_default, "field 'ctvSetDefault' and method 'setDefault'");
    target.ctvSetDefault = Utils.castView(view, R.id.ctv_set_default, "field 'ctvSetDefault'", CheckedTextView.class);
    setDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setDefault();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onOk'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view;
    // onOk is wired to the confirm button here; the password dialog's callback also calls it
    // directly, outside this debounced listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'clickProtocol'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    protocolView = view;
    // The protocol link forwards to clickProtocol, which opens the agreement page in a web view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickProtocol();
      }
    });
  }
}
