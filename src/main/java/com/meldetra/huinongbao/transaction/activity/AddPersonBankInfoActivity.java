/*
 * Second step of adding a personal bank card. It shows the bank name, masked card number and card
 * type from the BankInfoDTO in the intent, then collects an ID number, mobile number, SMS code and
 * branch address. getVerifyCode requests an SMS and runs a 60-second countdown on its button, and
 * clickBankAddress opens an area picker whose result fills the address label in onActivityResult.
 * onOk validates the inputs and posts the card; when the server answers with the error code that
 * requires a transaction password, a password dialog opens and a successful check runs onOk again.
 * On success an event is posted and this screen and the two earlier screens are finished.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.Shell;
import com.meldetra.huinongbao.transaction.util.PayConstants;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.activity.ChoseAreaActivity;
import com.meldetra.huinongbao.dialog2.BottomDialogFragment;
import com.meldetra.huinongbao.mine.presenter.SmsRequests;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.model.bean.BankCardAddRequestParamBean;
import com.meldetra.huinongbao.transaction.model.bean.BankInfoDTO;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordCallback;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPayPasswordData;
import com.meldetra.huinongbao.transaction.model.bean.VerifyPaySuccessResponse;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.transaction.view.fragment.VerifyPayPasswordDialogFragment;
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

/**
 * 添加个人银行卡
 */

public class AddPersonBankInfoActivity extends BaseActivity {
    private static final String TAG = "AddPersonBankInfoActivity";

    /**
     * Intent key shared by buildIntent and fetchDataFromIntent.
     */
    private static final String EXTRA_BANK_INFO = "BANK_INFO";
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_card_id)
    TextView tvCardId;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.edt_person_id)
    EditText edtPersonId;
    @BindView(R.id.edt_phone_number)
    EditText edtPhoneNumber;
    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.tv_bank_address)
    TextView tvBankAddress;
    @BindView(R.id.ctv_set_default)
    CheckedTextView ctvSetDefault;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    /**
     * Read once in onCreate; onOk reads it without a null check, so this screen has to be opened
     * with the DTO supplied by buildIntent.
     */
    private BankInfoDTO bankInfo;

    private static final int REQUEST_CODE_ADDRESS = 1;
    private static final int REQUEST_CODE_SECOND = 2;

    /**
     * Counts down 60 seconds in 1-second ticks and shows whole seconds left on the code button,
     * e.g. a tick at 59,000 ms left shows 59; onFinish restores the button.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetVerifyCode.setText(getString(R.string.reget_verify_code, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            tvGetVerifyCode.setEnabled(true);
            // Restores the enabled text colour in place of the grey set while counting.
            tvGetVerifyCode.setTextColor(Color.parseColor("#55bb22"));
            tvGetVerifyCode.setText(R.string.get_val);
        }
    };

    private void fetchDataFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            bankInfo = (BankInfoDTO) intent.getSerializableExtra(EXTRA_BANK_INFO);
        }
    }

    private void initView() {
        ToolbarHelper.initHnToolbar(this, R.string.input_bank_info);
        // 调整键盘弹出时的布局显示
        adjustLayoutForKeyboard();
        if (bankInfo != null) {
            tvBankName.setText(StringUtils.toNotNullString((Object) bankInfo.getBankna()));
            // Only the displayed number is masked; the full number stays in bankInfo for the
            // add-card request.
            tvCardId.setText(maskCardNumber(StringUtils.toNotNullString((Object) bankInfo.getAccno())));
            tvCardType.setText(R.string.person_account);
        }
    }

    /**
     * Last visible height seen by the layout listener; starting at 0 makes the first layout pass
     * set a height.
     */
    private int lastVisibleHeight = 0;
    private void adjustLayoutForKeyboard() {
        // Takes the second child of the content frame and resizes it whenever the visible window
        // height changes, so the form stays inside the area left by the keyboard.
        FrameLayout frameLayout = findViewById(android.R.id.content);
        final View contentView = frameLayout.getChildAt(1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        final int rootViewHeight = contentView.getRootView().getHeight();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // 用于获取屏幕可见区域的高度
                contentView.getWindowVisibleDisplayFrame(rect);
                // The height formula reduces to visibleHeight minus 48 dp: with 1200 px visible at
                // a density where 48 dp is 144 px, the content becomes 1056 px. Layout passes that
                // repeat the same height skip the relayout.
                int visibleHeight = rect.bottom - rect.top;
                //如果两次高度不一致
                if (visibleHeight != lastVisibleHeight) {
                    // 动态调整contentView的高度
                    params.height = rootViewHeight - (rootViewHeight - visibleHeight) - UiUtil.dpToPx(48.0F);
                    // 请求布局
                    contentView.requestLayout();
                    // 记录当前可见区域高度
                    lastVisibleHeight = visibleHeight;
                }
            }
        });
    }

    private void showPayPasswordDialog() {
        // 展示支付密码弹框
        VerifyPayPasswordData verifyPayPasswordData = new VerifyPayPasswordData();
        verifyPayPasswordData.setContentStr("为保障您的资金安全，请输入您的交易密码");
        // The dialog's callback calls onOk after a successful password check, which reads the form
        // again and resends the request.
        BottomDialogFragment dialogFragment = BottomDialogFragment.Builder2.create(
                VerifyPayPasswordDialogFragment.newInstanceWithCallback(AddPersonBankInfoActivity.class.getSimpleName(),
                        verifyPayPasswordData, new VerifyPayPasswordCallback() {
                            @Override
                            public void verifySuccess(VerifyPaySuccessResponse verifyPaySuccessResponse) {
                                super.verifySuccess(verifyPaySuccessResponse);
                                onOk();
                            }
                        })).setContent("输入交易密码").build();
        dialogFragment.showInActivity(AddPersonBankInfoActivity.this);
    }

    /**
     * 替换银行卡前面的数字
     */
    private String maskCardNumber(String bankCardCode) {
        // Masks all but the last four characters: "1234567890123456" becomes "************3456"; a
        // string of four or fewer characters comes back unchanged, and null or empty gives "".
        if (TextUtils.isEmpty(bankCardCode)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int length = Math.max(0, bankCardCode.length() - 4); // 确保长度不会为负数
        for (int i = 0; i < length; i++) {
            builder.append("*");
        }
        builder.append(bankCardCode.substring(length, bankCardCode.length()));
        return builder.toString();
    }

    @OnClick(R.id.tv_bank_address)
    void clickBankAddress() {
        // Opens the area picker with arguments 3 and true; the choice comes back through
        // onActivityResult under REQUEST_CODE_ADDRESS.
        startActivityForResult(ChoseAreaActivity.buildIntent(this, 3, true), REQUEST_CODE_ADDRESS);
    }

    @OnClick(R.id.tv_protocol)
    void clickProtocol() {
        // 点击协议，跳转到H5页面
        startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.agreementListUrl));
    }

    @OnClick(R.id.tv_get_verify_code)
    void getVerifyCode() {
        String phone = edtPhoneNumber.getText().toString();
        if (!PhoneUtils.isMobileNumber(phone)) {
            UiUtil.showToast(R.string.input_valid_mobile_phone_number);
            return;
        }
        // The button is disabled and greyed before the request is sent, so further taps cannot
        // start more sends while the countdown runs.
        tvGetVerifyCode.setEnabled(false);
        tvGetVerifyCode.setTextColor(Color.parseColor("#999999"));
        countDownTimer.start();
        HashMap<String, String> params = new HashMap<>();
        params.put("sourceChannel", "1");
        params.put("mobile", phone);
        SmsRequests.subscribeSms(params, new BaseHttpObserver<String>(AppConstants.RequestTag.SEND_SMS_FOR_RECEIPT_ACCOUNT.tagName) {
            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the countdown stops and onFinish is called directly to re-enable the
                // button at once, then the server's message is shown; the base failure handling is
                // not called.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                UiUtil.showToast(errMsg);
            }

            @Override
            public void onSuccess(String response) {
                codeSent = false;
                UiUtil.showToast(R.string.sms_code_send_success);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous address untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ADDRESS) {
            if (data != null) {
                ArrayList<String> multiAddress = data.getStringArrayListExtra("multiAddres");
                // The picker result is used only when it holds exactly six entries and entries 0,
                // 2 and 4 are non-empty.
                if (null != multiAddress && multiAddress.size() == 6) {
                    if (TextUtils.isEmpty(multiAddress.get(0)) || TextUtils.isEmpty(multiAddress.get(2)) ||
                            TextUtils.isEmpty(multiAddress.get(4))) {
                        return;
                    }
                    province = multiAddress.get(0);
                    city = multiAddress.get(1);
                    district = multiAddress.get(2);
                    town = multiAddress.get(3);
                    village = multiAddress.get(4);
                    detailAddress = multiAddress.get(5);
                    // Only entries 1, 3 and 5 are shown, e.g. [a, b, c, d, e, f] displays "b d f";
                    // this label text is what onOk sends as the bank address.
                    tvBankAddress.setText(city + " " + town + " " + detailAddress);
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_person_bank_info);
        // Binding must come before initView, which writes to the bound labels.
        ButterKnife.bind(this);
        fetchDataFromIntent();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an add-card request still carrying its tag; the timer is cancelled so no tick or
        // finish updates the button after the screen is destroyed.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.ADD_RECEIPT_ACCOUNT.tagName);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private String province;
    private String city;
    private String district;
    private String town;
    private String village;
    private String detailAddress;
    private boolean codeSent = false;
    @OnClick(R.id.tv_ok)
    void onOk() {
        // Validation runs in order and stops at the first failure: ID number, mobile number,
        // address label, SMS code.
        String personId = edtPersonId.getText().toString();
        if (!PhoneUtils.isIdCardNumber(personId)) {
            UiUtil.showToast(R.string.input_valid_person_id_tip);
            return;
        }
        String cellPhone = edtPhoneNumber.getText().toString();
        if (!PhoneUtils.isMobileNumber(cellPhone)) {
            UiUtil.showToast(R.string.input_valid_mobile_phone_number);
            return;
        }
        String bankAddress = tvBankAddress.getText().toString();
        if (TextUtils.isEmpty(bankAddress)) {
            UiUtil.showToast(R.string.input_bank_address_tip);
            return;
        }
        String verifyCode = edtVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            UiUtil.showToast(R.string.input_verify_code_tip);
            return;
        }
        BankCardAddRequestParamBean requestParamBean = new BankCardAddRequestParamBean();
        // The same name from the first screen fills realName and accountName, and the same mobile
        // number later fills mobile and receiveMobile.
        requestParamBean.realName = bankInfo.getRealName();
        requestParamBean.accNo = bankInfo.getAccno();
        requestParamBean.accountName = bankInfo.getRealName();
        requestParamBean.bankId = bankInfo.getBankid();
        requestParamBean.cardType = "10";
        requestParamBean.bankName = bankInfo.getBankna();
        // Upper-casing sends a lowercase letter in the ID, such as a trailing x, as X.
        requestParamBean.certNumber = personId.toUpperCase();
        // The default-account flag follows the check box state, converted to a string by
        // PayConstants.toFlagString.
        requestParamBean.receiptType = PayConstants.toFlagString(ctvSetDefault.isChecked());
        requestParamBean.mobile = cellPhone;
        requestParamBean.receiveBankName = bankInfo.getBankna();
        requestParamBean.receiveBankAddr = bankAddress;
        requestParamBean.receiveMobile = cellPhone;
        requestParamBean.smsCode = verifyCode;
        showLoading(false);
        TransactionApiService transactionApiService = RequestManager.getInstance().createRequestService(TransactionApiService.class);
        transactionApiService.addReceiptAccount(requestParamBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.ADD_RECEIPT_ACCOUNT.tagName) {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        AddPersonBankInfoActivity.this.hideLoading();
                        // For this error code the usual failure handling is skipped and the
                        // password dialog opens instead; every other code goes to the base
                        // handler.
                        if (errCode == 510101) {
                            // 需先验证交易密码
                            showPayPasswordDialog();
                        } else {
                            super.onFail(errCode, errMsg);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        AddPersonBankInfoActivity.this.hideLoading();
                        UiUtil.showToast(R.string.add_person_bank_success);
                        // Posts a Shell event to subscribers before closing the card-entry flow.
                        EventBusHelper.post(new Shell());
                        // 添加成功，手输卡号页面finish，选择支付方式界面finish
                        ActivityStackManager activityStackManager = ActivityStackManager.getInstance();
                        // Finishes the card-number screen and the account-type screen on the
                        // stack, then this one, so the user returns past the whole flow.
                        activityStackManager.finishActivity(AddPersonAccountActivity.class);
                        activityStackManager.finishActivity(ChoosePayAccountTypeActivity.class);
                        finish();
                    }
                });
    }

    @OnClick(R.id.ctv_set_default)
    void setDefault() {
        // The check box is toggled by hand here; its state is read only when onOk builds the
        // request.
        ctvSetDefault.toggle();
    }

    /**
     * Accepts only an AddPersonAccountActivity as context; that screen supplies the DTO with the
     * full number and name already set.
     */
    public static Intent buildIntent(@NonNull AddPersonAccountActivity activity, @NonNull BankInfoDTO bankInfoDTO) {
        Intent intent = new Intent(activity, AddPersonBankInfoActivity.class);
        intent.putExtra(EXTRA_BANK_INFO, bankInfoDTO);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered while the screen is started and unregistered in onStop, so each register has
        // a matching unregister.
        EventBusHelper.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }
}
