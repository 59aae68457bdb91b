/*
 * Collects bank card details, works out the bank from the card number, requests an SMS
 * verification code, then submits the card with that code. Once six or more characters are typed
 * into the card field, loadBankInfo runs and, on success, fills bankInfo and the bank name text.
 * sendSms checks the form and sends the card, bank and holder data; a parsed reply becomes smsBean
 * and the identity fields lock. commitPayBankInfo needs both bankInfo and smsBean and sends
 * smsBean's binding serial with the typed code; on success the activity returns RESULT_OK and
 * finishes. All three requests carry tags that onDestroy cancels, and the countdown timer is
 * stopped there as well.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.activity.ChoseAreaActivity;
import com.meldetra.huinongbao.mine.model.bean.SmsBean;
import com.meldetra.huinongbao.mine.presenter.SmsRequests;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.model.bean.BankInfoDTO;
import com.meldetra.huinongbao.transaction.model.bean.NetBankNameBean;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.PhoneUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 添加银行卡校验
 */

public class AddBankCardActivity extends BaseActivity {
    private static final int REQUEST_LIMIT = 100;
    /**
     * Request code for the area picker started by chooseAddres and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_AREA = 2;
    @BindView(R.id.edt_card_id)
    EditText edtCardId;
    @BindView(R.id.tv_choose_bank)
    TextView tvChooseBank;
    @BindView(R.id.edt_bank_account)
    EditText edtBankAccount;
    @BindView(R.id.tv_choose_residence_address)
    TextView tvChooseResidenceAddress;
    @BindView(R.id.edt_phone_number)
    EditText edtPhoneNumber;
    @BindView(R.id.edt_person_id)
    EditText edtPersonId;
    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private Unbinder unbinder;
    private String userId;
    private String province;
    private String city;
    private String district;
    private String town;
    private String village;
    private String detailAddress;
    /**
     * Null until an SMS request returns a reply that parses; commitPayBankInfo refuses to submit
     * without it, because addPayBankCard reads its binding serial.
     */
    private SmsBean smsBean;
    private NetBankNameBean netBankName;
    /**
     * Set by a successful bank lookup and reset to null on a failed one; both sendSms and
     * commitPayBankInfo require it, because sendSmsCode reads the bank id and name from it.
     */
    private BankInfoDTO bankInfo;
    private String cachedCardNo;

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        // Binding must come before initView, which attaches a watcher to edtCardId.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager manager = RequestManager.getInstance();
        // Requests are cancelled by the same tags passed to their observers below.
        manager.cancelRequest(AppConstants.RequestTag.GET_BANK_CARD_INFO.tagName);
        manager.cancelRequest(AppConstants.RequestTag.SEND_SMS.tagName);
        manager.cancelRequest(AppConstants.RequestTag.ADD_PAY_BANK_CARD.tagName);
        // Stops further ticks, which would otherwise write to tvGetVerifyCode after unbind has
        // nulled it.
        if (null != verifyCodeTimer) {
            verifyCodeTimer.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private final String TAG = "AddBankCardActivity";
    /**
     * Sixty-second countdown that ticks once per second. The value shown is whole seconds left,
     * rounded down: at 59,400 ms remaining it displays 59.
     */
    private CountDownTimer verifyCodeTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetVerifyCode.setText(getString(R.string.reget_verify_code, Long.valueOf(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label. sendSmsCode also calls this directly
            // when the SMS request fails.
            tvGetVerifyCode.setEnabled(true);
            tvGetVerifyCode.setTextColor(Color.parseColor("#55bb22"));
            tvGetVerifyCode.setText(R.string.get_val);
        }
    };
    private boolean isCounting = false;


    private void initView() {
        ToolbarHelper.initHnToolbar(this, R.string.add_bank_card);
        userId = HnUserInfoManager.readLoginTicket(this);
        edtCardId.addTextChangedListener(new TextWatcher() {
            // Last six-character prefix that was looked up, used so that typing further digits
            // does not send the same lookup again.
            private String bankCardPrefix;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cardNo = s.toString().trim();
                // Example: typing "622848" looks up that prefix. Typing a seventh digit keeps the
                // same prefix, so no new lookup runs while a bank name is shown. If the bank name
                // is empty, for instance after a failed lookup, the same prefix is looked up
                // again.
                if (cardNo.length() >= 6) {
                    if (!cardNo.substring(0, 6).equals(bankCardPrefix)
                            || StringUtils.isEmpty(tvChooseBank.getText().toString())) {
                        bankCardPrefix = cardNo.substring(0, 6);
                        // The watcher sends the whole trimmed card number and shows no loading
                        // indicator.
                        loadBankInfo(cardNo, false);
                    }
                } else {
                    // With fewer than six characters only the displayed bank name is cleared.
                    tvChooseBank.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.tv_choose_residence_address)
    void chooseAddres() {
        // The picked area comes back through onActivityResult under REQUEST_CODE_CHOOSE_AREA.
        Intent intent = ChoseAreaActivity.buildIntent(this, 3, true);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_AREA);
    }

    @OnClick(R.id.tv_choose_bank)
    void clickBank() {
        String cardNo = edtCardId.getText().toString().trim();
        // A manual retry happens only when at least six characters are typed and no bank name is
        // shown. Unlike the watcher, it sends just the six-character prefix and shows a loading
        // indicator.
        if (cardNo.length() >= 6) {
            if (tvChooseBank.getText().toString().isEmpty()) {
                loadBankInfo(cardNo.substring(0, 6), true);
            }
        }
    }

    @OnClick(R.id.tv_protocol)
    void clickProtocol() {
        startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.agreementListUrl));
    }

    @OnClick(R.id.tv_get_verify_code)
    void sendSms() {
        String cardNo = edtCardId.getText().toString().trim();
        String bankName = tvChooseBank.getText().toString().trim();
        String bankAccount = edtBankAccount.getText().toString().trim();
        String residenceAddres = tvChooseResidenceAddress.getText().toString().trim();
        String phoneNumber = edtPhoneNumber.getText().toString().trim();
        String personId = edtPersonId.getText().toString().trim();

        // checkNotEmpty only shows a toast, so every empty field shows its own message; the
        // combined test below is what actually stops the request.
        checkNotEmpty(bankAccount, "请输入账户名");
        checkNotEmpty(cardNo, "请输入银行卡号");
        checkNotEmpty(bankName, "请输入支持的银行卡号");
        checkNotEmpty(residenceAddres, "请输入银行卡开户所在地区");
        checkNotEmpty(personId, "请输入您的身份证号码");
        checkNotEmpty(phoneNumber, "请输入您的手机号码");
        if (TextUtils.isEmpty(bankAccount) || TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(bankName)
                || TextUtils.isEmpty(residenceAddres) || TextUtils.isEmpty(personId)
                || TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        // The checks run in order: holder name, ID number, mobile number, then bank. Only the
        // first failure is reported.
        if (!StringUtils.isValidName(bankAccount)) {
            UiUtil.showToast(R.string.input_account_name_tip);
            return;
        }
        if (!PhoneUtils.isIdCard(personId)) {
            UiUtil.showToast("请输入正确的身份证号码");
            return;
        }
        if (!PhoneUtils.isMobile(phoneNumber)) {
            UiUtil.showToast("请输入正确的手机号码");
            return;
        }
        if (bankInfo == null) {
            UiUtil.showToast("请选择银行");
            return;
        }
        // Input has been checked but not trimmed again; each value is already trimmed where it is
        // read above.
        sendSmsCode(cardNo, bankAccount, phoneNumber, residenceAddres, personId);
    }

    @OnClick(R.id.tv_submit)
    void commitPayBankInfo() {
        String cardNo = edtCardId.getText().toString().trim();
        String bankName = tvChooseBank.getText().toString().trim();
        String bankAccount = edtBankAccount.getText().toString().trim();
        String residenceAddres = tvChooseResidenceAddress.getText().toString().trim();
        String phoneNumber = edtPhoneNumber.getText().toString().trim();
        String personId = edtPersonId.getText().toString().trim();
        String verifyCode = edtVerifyCode.getText().toString().trim();

        // Same pattern as sendSms, plus the verification code; any empty field ends the method
        // after its toast.
        checkNotEmpty(cardNo, "请输入银行卡号");
        checkNotEmpty(bankName, "请输入支持的银行卡号");
        checkNotEmpty(bankAccount, "请输入账户名");
        checkNotEmpty(residenceAddres, "请输入银行卡开户所在地区");
        checkNotEmpty(phoneNumber, "请输入您的手机号码");
        checkNotEmpty(personId, "请输入您的身份证号码");
        checkNotEmpty(verifyCode, "请输入手机验证码");
        if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankAccount)
                || TextUtils.isEmpty(residenceAddres) || TextUtils.isEmpty(phoneNumber)
                || TextUtils.isEmpty(personId) || TextUtils.isEmpty(verifyCode)) {
            return;
        }

        if (!PhoneUtils.isMobile(phoneNumber)) {
            UiUtil.showToast("请输入正确的手机号码");
            return;
        }
        if (!PhoneUtils.isIdCard(personId)) {
            UiUtil.showToast("请输入正确的身份证号码");
            return;
        }
        if (bankInfo == null) {
            UiUtil.showToast("请选择银行");
            return;
        }
        // Submitting before an SMS reply has been parsed is blocked, because the binding serial
        // would be missing.
        if (smsBean == null) {
            UiUtil.showToast("请获取短信验证码");
            return;
        }
        addPayBankCard(cardNo, personId, phoneNumber, verifyCode);
    }


    private void checkNotEmpty(String value, String notice) {
        // Used only for its toast; callers must still test the value themselves.
        if (TextUtils.isEmpty(value)) {
            UiUtil.showToast(notice);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_AREA:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> addres = data.getStringArrayListExtra("multiAddres");
                    // 需要6项，且第0、2、4项不能为空
                    if (addres != null && addres.size() == 6 && !TextUtils.isEmpty(addres.get
                            (0)) && !TextUtils.isEmpty(addres.get(2)) && !TextUtils.isEmpty(addres.get(4))) {
                        // All six parts are kept in fields, while the display text and the SMS
                        // parameter use only the shortened text.
                        province = addres.get(0);
                        city = addres.get(1);
                        district = addres.get(2);
                        town = addres.get(3);
                        village = addres.get(4);
                        detailAddress = addres.get(5);
                        tvChooseResidenceAddress.setText(city + " " + town + " " + detailAddress);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void loadBankInfo(String code, boolean shouldShowLoading) {
        HashMap<String, Object> params = new HashMap<>();
        // The search value is either the whole card number or its six-character prefix, depending
        // on the caller.
        params.put("accno", code);
        params.put("type", "1");
        if (shouldShowLoading) {
            showLoading(false);
        }
        RequestManager.getInstance()
                .createRequestService(TransactionApiService.class)
                .getBankCardInfo(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BankInfoDTO>(AppConstants.RequestTag.GET_BANK_CARD_INFO.tagName) {
                    @Override
                    public void onSuccess(BankInfoDTO entity) {
                        // hideLoading is called even when the watcher started the lookup without
                        // showing a loading indicator.
                        hideLoading();
                        if (entity != null) {
                            LogUtil.debug("cardInfo", "BankInfoDTO:" + entity.toString());
                            bankInfo = entity;
                            tvChooseBank.setText(entity.getBankna());
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        hideLoading();
                        // A failed lookup clears bankInfo, so SMS and submit stay blocked until a
                        // lookup succeeds.
                        bankInfo = null;
                        tvChooseBank.setText("");
                    }
                });
    }

    private void sendSmsCode(String cardNo, String bankAccount, String phoneNumber, String residenceAddres, String
            personId) {
        // The button is disabled and the countdown started before the request goes out, so
        // repeated taps cannot send a second SMS while one is in flight.
        tvGetVerifyCode.setEnabled(false);
        tvGetVerifyCode.setTextColor(Color
                .parseColor("#999999"));
        verifyCodeTimer.start();

        Map<String, String> params = new HashMap<>();
        params.put("accountNo", cardNo);
        // bankInfo is non-null here because sendSms returns early without it.
        params.put("bankId", bankInfo.getBankid());
        params.put("bankName", bankInfo.getBankna());
        params.put("accountName", bankAccount);
        params.put("mobile", phoneNumber);
        params.put("receiveBankAddr", residenceAddres);
        // Upper-casing the ID number turns a lowercase check character such as a trailing x into
        // X. addPayBankCard sends it the same way.
        params.put("certNumber", personId.toUpperCase());
        // 只记录参数名，不记录敏感的参数值
        for (String key : params.keySet()) {
            LogUtil.debug("cardInfo", "key:" + key);
        }
        showLoading(false);
        SmsRequests.subscribeSms(params, new BaseHttpObserver<String>(AppConstants.RequestTag.SEND_SMS.tagName) {

            @Override
            public void onFail(int code, String message) {
                hideLoading();
                // cancel does not invoke onFinish, so onFinish is called by hand to re-enable the
                // button right away for a retry.
                if (verifyCodeTimer != null) {
                    verifyCodeTimer.cancel();
                    verifyCodeTimer.onFinish();
                }
                super.onFail(code, message);
                LogUtil.debug("cardInfo", "onFail code:" + code + ",message:" + message);
            }

            @Override
            public void onSuccess(String entity) {
                LogUtil.debug("cardInfo", "SmsBean:" + entity);
                try {
                    // If parsing throws, smsBean keeps whatever value it had, the fields stay
                    // editable and the countdown keeps running.
                    smsBean = JSON.parseObject(entity, SmsBean.class);
                    // Card number, holder name, ID and phone are locked, so the values later
                    // submitted stay the ones sent with the SMS request.
                    edtCardId.setEnabled(false);
                    edtCardId.setTextColor(Color.parseColor("#888888"));
                    edtBankAccount.setEnabled(false);
                    edtBankAccount.setTextColor(Color.parseColor("#888888"));
                    edtPersonId.setEnabled(false);
                    edtPersonId.setTextColor(Color.parseColor("#888888"));
                    edtPhoneNumber.setEnabled(false);
                    edtPhoneNumber.setTextColor(Color.parseColor("#888888"));
                    UiUtil.showToast(R.string.sms_code_send_success);
                } catch (Exception e) {
                    UiUtil.showToast("服务器繁忙，请重试！");
                    LogUtil.error(TAG, e.getMessage());
                }
                // Runs after both the success path and the parse-error path.
                hideLoading();
            }
        });
    }

    /**
     * Sends only the card number, upper-cased ID, phone, binding serial and code; the bank and
     * address were sent with the SMS request. No loading indicator is shown.
     */
    private void addPayBankCard(String cardNo, String personId, String phoneNumber, String validationCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountNo", cardNo);
        params.put("certNumber", personId.toUpperCase());
        params.put("mobile", phoneNumber);
        params.put("txSNBinding", smsBean.getTxSNBinding());
        params.put("validationCode", validationCode);

        // 只记录参数名，不记录敏感的参数值
        for (String key : params.keySet()) {
            LogUtil.debug("cardInfo", "key:" + key);
        }
        RequestManager.getInstance()
                .createRequestService(TransactionApiService.class)
                .addPayBankCard(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.ADD_PAY_BANK_CARD.tagName) {
                    @Override
                    public void onSuccess(Object entity) {
                        UiUtil.showToast(R.string.add_quick_pay_card_success);
                        Intent intent = new Intent();
                        // An empty result intent with RESULT_OK tells the calling screen that a
                        // card was added.
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // A failure only delegates to the base observer; the form stays filled and
                        // locked, so the user can correct the code and submit again.
                        super.onFail(code, message);
                    }
                });
    }
}
