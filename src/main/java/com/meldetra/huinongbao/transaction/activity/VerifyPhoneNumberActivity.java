/*
 * Confirms by SMS that the user controls a phone number, then opens the new pay password screen.
 * onCreate takes the number from the launching intent or, failing that, from the logged-in user.
 * With no number it offers to bind one and never builds the rest of the screen. The get-code
 * button sends an SMS request and locks itself behind a 60-second countdown; the next-step button
 * submits the typed code. Both requests carry tags that onDestroy cancels, and onDestroy also
 * stops the timer.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mine.presenter.SmsRequests;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.user.activity.EditBindPhoneActivity;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.dialog.ButtonDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VerifyPhoneNumberActivity extends BaseActivity {
    private static final String EXTRA_PHONE_NUMBER_KEY = "EXTRA_PHONE_NUMBER";
    @BindView(R.id.tv_verify_phone_tip)
    TextView tvVerifyPhoneTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    Unbinder butterKnifeUnbinder;

    private String phoneNumber;
    private boolean sendingSms = false;

    /**
     * Runs 60 seconds with a tick each second, and each tick shows the whole seconds left: 42,500
     * ms remaining shows 42. onFinish restores the enabled green get-code state, and the SMS
     * failure path calls it directly to reuse that reset.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetVerifyCode.setText(getString(R.string.reget_verify_code, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            tvGetVerifyCode.setEnabled(true);
            tvGetVerifyCode.setTextColor(Color.parseColor("#55bb22"));
            tvGetVerifyCode.setText(R.string.get_val);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone_number);
        ButterKnife.bind(this);
        fetchIntentData();
        if (!TextUtils.isEmpty(phoneNumber)) {
            initView();
        } else {
            // Only reached when no number was found, so the toolbar and tip are never set up.
            // Every choice finishes this activity; the right button first opens
            // EditBindPhoneActivity.
            ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), getString(R.string.please_to_bind_phone_tip),
                    getString(R.string.no_setting), getString(R.string.to_bind), new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickLeftButton() {
                            // This resolves to the listener's own onCancel, so declining finishes
                            // the activity just as dismissing does.
                            onCancel();
                        }

                        @Override
                        public void onClickRightButton() {
                            startActivity(new Intent(VerifyPhoneNumberActivity.this, EditBindPhoneActivity.class));
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }
                    }).show();
        }
    }

    /**
     * A non-empty extra from newIntent wins. A null or empty extra falls back to the current
     * user's mobile, and phoneNumber stays null or empty when there is no user or no mobile.
     */
    private void fetchIntentData() {
        phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER_KEY);

        if (TextUtils.isEmpty(phoneNumber)) {
            HnUserBean mCurrentUser = HnUserInfoManager.getCurrentUser();
            if (mCurrentUser != null) {
                phoneNumber = mCurrentUser.getMobile();
                if (!TextUtils.isEmpty(phoneNumber)) {

                }
            }
        }
    }

    private void initView() {
        initHnToolbar();

        tvVerifyPhoneTip.setText(Html.fromHtml(getString(R.string.verify_phone_tip, maskPhoneNumber(phoneNumber))));
    }

    /**
     * Keeps the first three and last four characters, puts one asterisk for each character
     * between, and wraps the result in a green font tag; abcdefghijk becomes abc****hijk. A value
     * shorter than four characters makes substring throw.
     */
    private String maskPhoneNumber(String phoneNumber) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<font color=\"#55bb22\">");
        stringBuilder.append(phoneNumber.substring(0, 3));
        for (int i = 3; i < phoneNumber.length() - 4; i++) {
            stringBuilder.append("*");
        }
        stringBuilder.append(phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length()));
        stringBuilder.append("</font>");
        return stringBuilder.toString();
    }

    @Override
    protected void initHnToolbar() {
        // A fresh ToolbarConfig is filled in before the base implementation is called, so the
        // title and menu flags are set when super.initHnToolbar runs.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.verify_phone_number);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @OnClick(R.id.tv_get_verify_code)
    void getVerifyCode() {
        // The button is disabled and the countdown started before the request goes out, so taps
        // during the pending request and the following 60 seconds reach nothing.
        showLoading(false);

        tvGetVerifyCode.setEnabled(false);
        tvGetVerifyCode.setTextColor(Color.parseColor("#999999"));
        countDownTimer.start();

        HashMap<String, Object> reqParams = new HashMap<>();
        reqParams.put("sourceChannel", "1");

        SmsRequests.subscribeQuickPaySms(reqParams, new BaseHttpObserver<String>(AppConstants.RequestTag.SEND_SMS_FOR_FORGET_PAY_PWD.tagName) {
            @Override
            public void onFail(int code, String reason) {
                hideLoading();
                // CountDownTimer.cancel does not invoke onFinish, so it is called by hand to
                // re-enable the button at once instead of leaving it grey for the rest of the
                // minute.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                UiUtil.showToast(reason);
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                sendingSms = false;
                UiUtil.showToast(R.string.sms_code_send_success);
            }
        });
    }

    @OnClick(R.id.tv_next_step)
    void nextStep() {
        String code = edtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            UiUtil.showToast(R.string.input_verify_code_tip);
            return;
        }
        showLoading(false);

        Map<String, String> params = new HashMap<>();
        params.put("smsCode", code);

        // The call runs on RequestManager's thread pool and reports back on the main thread, so
        // both callbacks can update views and start activities directly.
        RequestManager.getInstance().createRequestService(TransactionApiService.class)
                .verifySmsForForgetPayPwd(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.VERIFY_SMS_FOR_FORGET_PAY_PWD.tagName) {
                    @Override
                    public void onFail(int code, String reason) {
                        // Keeps the base observer's failure handling, then clears the loading
                        // indicator.
                        super.onFail(code, reason);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String o) {
                        hideLoading();
                        startActivity(NewPayPasswordActivity.newIntent(VerifyPhoneNumberActivity.this, 2));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both tagged requests by name and stops the countdown, whose ticks would
        // otherwise keep writing to the button after the screen is gone.
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(AppConstants.RequestTag.SEND_SMS_FOR_FORGET_PAY_PWD.tagName);
        requestManager.cancelRequest(AppConstants.RequestTag.VERIFY_SMS_FOR_FORGET_PAY_PWD.tagName);

        countDownTimer.cancel();
    }

    /**
     * phoneNumber may be null or empty, in which case fetchIntentData falls back to the current
     * user's mobile.
     */
    public static Intent newIntent(@NonNull Activity activity, String phoneNumber) {
        Intent intent = new Intent(activity, VerifyPhoneNumberActivity.class);
        intent.putExtra(EXTRA_PHONE_NUMBER_KEY, phoneNumber);
        return intent;
    }
}
