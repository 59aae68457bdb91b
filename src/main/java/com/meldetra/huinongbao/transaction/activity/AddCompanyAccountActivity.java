/*
 * Collects a company bank account and submits it as a receipt account: bank, address, account name
 * and number, mobile, SMS code and a default flag. Bank and address come back from two picker
 * activities through onActivityResult. They are shown in labels that onSubmit later reads, and the
 * SMS code button drives a 60-second countdown. onSubmit validates each text field, then sends the
 * request on an IO thread and handles the result on the main thread. A 510101 failure opens a
 * pay-password dialog whose success calls onSubmit again; onDestroy cancels tagged requests, the
 * timer and the view bindings.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.activity.ChoseAreaActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.Shell;
import com.meldetra.huinongbao.dialog2.BottomDialogFragment;
import com.meldetra.huinongbao.mine.presenter.SmsRequests;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.util.PayConstants;
import com.meldetra.huinongbao.transaction.model.bean.BankCardAddRequestParamBean;
import com.meldetra.huinongbao.transaction.model.bean.NetBankNameBean;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordCallback;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordData;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPaySuccessResponse;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.transaction.view.fragment.VerifyPayPasswordDialogFragment;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.PhoneUtils;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class AddCompanyAccountActivity extends BaseActivity {
    /**
     * These request codes tell the two picker results apart in onActivityResult.
     */
    private static final int REQUEST_CHOOSE_BANK = 1;
    private static final int REQUEST_CHOOSE_ADDRESS = 2;
    private static final int AREA_LEVEL = 3;
    Unbinder unbinder;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_choose_residence_address)
    TextView tvChooseResidenceAddress;
    @BindView(R.id.edt_bank_account)
    EditText edtBankAccount;
    @BindView(R.id.edt_account_id)
    EditText edtAccountId;
    @BindView(R.id.edt_phone_number)
    EditText edtPhoneNumber;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.ctv_set_default)
    CheckedTextView ctvSetDefault;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    /**
     * Counts down 60 seconds in one-second ticks while the send-code button is disabled. onFinish
     * also runs by hand from the SMS failure path to restore the button early.
     */
    private CountDownTimer verifyCodeTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left: with 45300 ms remaining, integer division gives 45.
            tvGetVerifyCode.setText(getString(R.string.reget_verify_code,
                    millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            tvGetVerifyCode.setEnabled(true);
            tvGetVerifyCode.setTextColor(Color.parseColor("#55bb22"));
            tvGetVerifyCode.setText(R.string.get_val);
        }
    };
    /**
     * These are set together from the area picker result. The submit request sends only the label
     * text built from them, not the parts themselves.
     */
    private String province;
    private String city;
    private String district;
    private String town;
    private String street;
    private String detailAddress;
    private boolean smsPending;

    private void initView() {
        ToolbarHelper.initHnToolbar(this, R.string.add_company_account);

        // Only the account name field gets the emoji filter. setFilters replaces the whole array,
        // so any filters declared in the layout for this field are dropped.
        edtBankAccount.setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    private void showPayPasswordDialog() {
        VerifyPayPasswordData params = new VerifyPayPasswordData();
        // The prompt asks the user to enter their transaction password to protect their funds.
        params.setContentStr("为保障您的资金安全，请输入您的交易密码");

        BottomDialogFragment.Builder2.create(
                VerifyPayPasswordDialogFragment.newInstanceWithCallback(
                        AddCompanyAccountActivity.class.getSimpleName(),
                        params,
                        new VerifyPayPasswordCallback() {
                            @Override
                            public void verifySuccess(VerifyPaySuccessResponse result) {
                                super.verifySuccess(result);
                                // super.verifySuccess runs first. The call then goes through the
                                // outer instance to onSubmit, which re-reads and re-validates
                                // every field and sends the request again.
                                AddCompanyAccountActivity.this.onSubmit();
                            }
                        }
                ))
                .setContent("输入交易密码")
                .build()
                .showInActivity(AddCompanyAccountActivity.this);
    }

    @OnClick(R.id.tv_choose_residence_address)
    void chooseBankAddress() {
        // The answer arrives in onActivityResult under REQUEST_CHOOSE_ADDRESS, as a six-entry
        // string list.
        startActivityForResult(
                ChoseAreaActivity.buildIntent(AddCompanyAccountActivity.this, AREA_LEVEL, true),
                REQUEST_CHOOSE_ADDRESS);
    }

    @OnClick(R.id.tv_bank_name)
    void chooseBankName() {
        startActivityForResult(
                new Intent(AddCompanyAccountActivity.this, ChooseBankForCompanyActivity.class),
                REQUEST_CHOOSE_BANK);
    }

    @OnClick(R.id.tv_protocol)
    void clickProtocol() {
        startActivity(BaseWebViewActivity.buildIntent(
                AddCompanyAccountActivity.this,
                ServerUrls.agreementListUrl));
    }

    @OnClick(R.id.tv_get_verify_code)
    void getVerifyCode() {
        String inputMobile = edtPhoneNumber.getText().toString();
        // An empty number and a malformed number each get their own toast, and neither starts the
        // countdown.
        if (TextUtils.isEmpty(inputMobile)) {
            UiUtil.showToast(R.string.mobile_is_empty_tip);
            return;
        }
        if (!PhoneUtils.isMobileNumber(inputMobile)) {
            UiUtil.showToast(R.string.input_valid_mobile_phone_number);
            return;
        }
        // The button is disabled and the countdown started before the request goes out. Further
        // taps cannot send another code while the countdown runs.
        tvGetVerifyCode.setEnabled(false);
        tvGetVerifyCode.setTextColor(Color.parseColor("#999999"));
        verifyCodeTimer.start();

        HashMap<String, String> params = new HashMap<>();
        params.put("sourceChannel", "1");
        params.put("mobile", inputMobile);
        // The observer's tag matches the one onDestroy cancels, so a pending send is dropped when
        // the screen closes.
        SmsRequests.subscribeSms(params, new BaseHttpObserver<String>(AppConstants.RequestTag
                .SEND_SMS_FOR_RECEIPT_ACCOUNT.tagName) {
            @Override
            public void onSuccess(String result) {
                smsPending = false;
                UiUtil.showToast(R.string.sms_code_send_success);
            }

            @Override
            public void onFail(int errCode, String message) {
                // cancel alone would leave the button grey, disabled and showing stale countdown
                // text. Calling onFinish directly restores it at once so the user can retry.
                verifyCodeTimer.cancel();
                verifyCodeTimer.onFinish();
                UiUtil.showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every field as it was; any result other than RESULT_OK stops
        // here for both request codes.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == REQUEST_CHOOSE_BANK) {
            if (data != null && data.hasExtra("BANK_NAME")) {
                NetBankNameBean bankBean = (NetBankNameBean)
                        data.getSerializableExtra("BANK_NAME");
                if (bankBean != null) {
                    // The selected bank's name becomes the label text that onSubmit later reads as
                    // both bankName and receiveBankName.
                    tvBankName.setText(StringUtils.toSafeString((Object) bankBean.bankname));
                }
            }
        } else if (requestCode == REQUEST_CHOOSE_ADDRESS) {
            if (data == null) {
                return;
            }
            ArrayList<String> addresses = data.getStringArrayListExtra("multiAddres");
            // The result is accepted only with exactly six entries and non-empty entries 0, 2 and
            // 4. Otherwise the stored address parts and the label stay unchanged.
            if (addresses != null
                    && addresses.size() == 6
                    && !TextUtils.isEmpty(addresses.get(0))
                    && !TextUtils.isEmpty(addresses.get(2))
                    && !TextUtils.isEmpty(addresses.get(4))) {
                province = addresses.get(0);
                city = addresses.get(1);
                district = addresses.get(2);
                town = addresses.get(3);
                street = addresses.get(4);
                detailAddress = addresses.get(5);
                StringBuilder addressBuilder = new StringBuilder();
                // The label shows entries 1, 3 and 5 joined by spaces. For [P, C, D, T, S, X] it
                // reads "C T X", and that text is what onSubmit sends as receiveBankAddr.
                addressBuilder.append(city).append(" ").append(town).append(" ").append
                        (detailAddress);
                tvChooseResidenceAddress.setText(addressBuilder.toString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_company_account);
        // Binding must follow setContentView so the required views exist; the returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(AddCompanyAccountActivity.this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight add-account and SMS requests by their tags.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.ADD_RECEIPT_ACCOUNT
                .tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag
                .SEND_SMS_FOR_RECEIPT_ACCOUNT.tagName);
        // The timer is cancelled before unbind so a pending tick cannot write to tvGetVerifyCode
        // after unbind has nulled it.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so this activity receives bus
        // events only between onStart and onStop.
        EventBusHelper.register(AddCompanyAccountActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusHelper.unregister(AddCompanyAccountActivity.this);
    }

    @OnClick(R.id.tv_submit)
    void onSubmit() {
        // Checks run in form order and stop at the first failure, showing that field's toast.
        // Nothing is sent unless all of them pass.
        String bank = tvBankName.getText().toString();
        if (TextUtils.isEmpty(bank)) {
            UiUtil.showToast(R.string.bank_name_is_null_tip);
            return;
        }
        String bankAddr = tvChooseResidenceAddress.getText().toString();
        if (TextUtils.isEmpty(bankAddr)) {
            UiUtil.showToast(R.string.bank_address_is_empty_tip);
            return;
        }
        String accountName = edtBankAccount.getText().toString();
        if (TextUtils.isEmpty(accountName)) {
            UiUtil.showToast(R.string.account_name_is_null_tip);
            return;
        }
        // A non-empty name must also pass StringUtils.isCompanyAccountName, or the company-name
        // hint is shown.
        if (!StringUtils.isCompanyAccountName(accountName)) {
            UiUtil.showToast(R.string.input_company_account_name_tip);
            return;
        }
        String accountId = edtAccountId.getText().toString();
        if (TextUtils.isEmpty(accountId)) {
            UiUtil.showToast(R.string.bank_card_id_is_null_tip);
            return;
        }
        String phoneNumber = edtPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            UiUtil.showToast(R.string.mobile_is_empty_tip);
            return;
        }
        if (!PhoneUtils.isMobileNumber(phoneNumber)) {
            UiUtil.showToast(R.string.input_valid_mobile_phone_number);
            return;
        }
        String verifyCode = edtVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            UiUtil.showToast(R.string.input_verify_code_tip);
            return;
        }
        // The check mark set through setAccountDefault decides whether the account is requested as
        // the default.
        boolean isDefault = ctvSetDefault.isChecked();

        BankCardAddRequestParamBean params = new BankCardAddRequestParamBean();
        params.accNo = accountId;
        params.accountName = accountName;
        params.cardType = "30";
        params.bankName = bank;
        params.receiptType = PayConstants.toFlagString(isDefault);
        params.mobile = phoneNumber;
        // The same bank name and mobile fill both the account fields and the receive fields of the
        // request.
        params.receiveBankName = bank;
        params.receiveBankAddr = bankAddr;
        params.receiveMobile = phoneNumber;
        params.smsCode = verifyCode;

        // The loading indicator is hidden in both onSuccess and onFail, so either outcome clears
        // it.
        showLoading(false);
        RequestManager.getInstance().createRequestService(TransactionApiService.class).addReceiptAccount
                (params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag
                                .ADD_RECEIPT_ACCOUNT.tagName) {
                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        UiUtil.showToast(R.string.add_pub_bank_success);
                        // On success, finishes ChoosePayAccountTypeActivity, then posts a Shell
                        // event, then finishes this activity.
                        ActivityStackManager.getInstance().finishActivity(ChoosePayAccountTypeActivity.class);
                        EventBusHelper.post(new Shell());
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        hideLoading();
                        // 510101: the pay password has to be verified first, then the submit is retried
                        if (errCode == 510101) {
                            showPayPasswordDialog();
                        } else {
                            // Every other error code falls back to the observer's default failure
                            // handling.
                            super.onFail(errCode, message);
                        }
                    }
                });
    }

    @OnClick(R.id.ctv_set_default)
    void setAccountDefault() {
        // The handler toggles the check state itself on each tap, and onSubmit reads it later
        // through isChecked.
        ctvSetDefault.toggle();
    }
}
