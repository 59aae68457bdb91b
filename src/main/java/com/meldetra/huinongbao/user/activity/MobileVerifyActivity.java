/*
 * Verifies the signed-in user with a one-time code before a password reset: it requests the code
 * by text message or by voice, runs a sixty-second resend countdown, and after a successful check
 * opens SetNewPwdActivity with the code and the origin page. onCreate binds views, attaches the
 * voice link in findViews, then runs init, which reads the user's mobile, sets the tip and creates
 * the timer and API service; fromPage is read from the intent only after that. Both network calls
 * run on RequestManager's thread pool and report back on the main thread, and onDestroy cancels
 * them by tag along with the timer.
 */
package com.meldetra.huinongbao.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.ClickableSpanHelper;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MobileVerifyActivity extends BaseActivity {
    /**
     * With a 60000 ms total and a 1000 ms interval, the timer ticks about once a second for one
     * minute before onFinish.
     */
    private static final int COUNTDOWN_MILLIS = 60000;
    private static final int COUNTDOWN_INTERVAL_MILLIS = 1000;

    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_get_msg_code)
    TextView tvGetMsgCode;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_verify_tip)
    TextView tvVerifyTip;
    @BindView(R.id.tv_ver_voice)
    TextView serviceText;
    /**
     * Assigned in init; it stays null when init closes the screen early, which is why
     * cancelCountDown checks it.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Static, so it is shared by all instances of this activity and reassigned by each successful
     * init.
     */
    private static UserBasicApiService userApiService;
    private Unbinder unbinder;
    /**
     * Origin marker handed on to SetNewPwdActivity; it stays empty when the intent has neither the
     * fromPage nor a browser sourceFrom extra.
     */
    private String fromPage = "";
    private boolean codeRequested = false;
    String mobile = "";
    /**
     * Last four characters of mobile, shown in both tip texts.
     */
    String mobileTail = "";

    @OnClick({R.id.btn_commit, R.id.tv_get_msg_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                commitCode();
                break;
            case R.id.tv_get_msg_code:
                // Requests a text-message code; the voice link set in findViews calls the same
                // method with type 1.
                sendSmsCode(true, "2");
                break;
        }
    }

    /**
     * Shows loading, posts the request, and on success starts the countdown; on failure it hides
     * loading and leaves error handling to the base observer's onFail.
     */
    private void sendSmsCode(boolean b, String send_type) {
        showLoading(false, false);
        Map<String, Object> params = new HashMap<>();
        // type 1 语音 ;2 短信
        params.put("sourceChannel", "1");
        params.put("type", send_type);
        // The tag lets onDestroy cancel this call if the screen closes first.
        BaseHttpObserver<Object> baseHttpObserver = new BaseHttpObserver<Object>(AppConstants.RequestTag.RESETPWD_SEND_SMS_CODE.tagName) {

            @Override
            public void onFail(int errorCode, String errorMessage) {
                MobileVerifyActivity.this.hideLoading();
                super.onFail(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(Object response) {
                MobileVerifyActivity.this.hideLoading();
                // The countdown starts only after the server accepts the request, so after a
                // failed request the get-code label stays clickable.
                MobileVerifyActivity.this.startCountDown();
            }
        };
        userApiService.forgetPassword(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(baseHttpObserver);

    }

    private void commitCode() {
        showLoading(false, false);
        final String code = editCode.getText().toString().trim();
        // Trimming removes spaces only at the ends, so " 123 " becomes "123" with length 3 and is
        // rejected without a request. Loading is hidden again because showLoading already ran
        // above.
        if (code.length() < 4) {
            UiUtil.showToast(getString(R.string.code_is_error));
            hideLoading();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("smsCode", code);
        userApiService.validateForgetPwdCode(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.RESETPWD_CHECK_CODE.tagName){
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        MobileVerifyActivity.this.hideLoading();
                        super.onFail(errorCode, errorMessage);
                    }
                    @Override
                    public void onSuccess(Object response) {
                        MobileVerifyActivity.this.hideLoading();
                        // The validated code travels to the next screen along with fromPage; the
                        // third argument is passed as an empty string.
                        Intent intent = SetNewPwdActivity.createIntent(MobileVerifyActivity.this, fromPage, "", code);
                        MobileVerifyActivity.this.startActivity(intent);

                    }
                });

    }


    public void findViews() {

        // Turns the phrase given as the fifth argument, inside the fst_voice_txt text, into a
        // green tappable link whose tap requests a voice code with type 1.
        ClickableSpanHelper.setClickableTextWithColor(this,
                serviceText,
                R.color.fst_green,
                getString(R.string.fst_voice_txt)
                ,"语音验证"
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendSmsCode(true, "1");
                    }
                });
    }

    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Undoes what onTick did: the get-code label becomes clickable with its original text, and
         * the voice link is redrawn in green with its handler restored.
         */
        @Override
        public void onFinish() {
            tvGetMsgCode.setClickable(true);
            tvGetMsgCode.setText(getString(R.string.get_msg_code));
            ClickableSpanHelper.setClickableTextWithColor(
                    MobileVerifyActivity.this,
                    serviceText,
                    R.color.fst_green,
                    getString(R.string.fst_voice_txt)
                    ,"语音验证"
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendSmsCode(true, "1");
                        }
                    });

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the time left, so 59400 ms remaining shows as 59, then "s",
            // then the getting_code_info text.
            tvGetMsgCode.setText(millisUntilFinished / 1000 + "s" + getString(R.string.getting_code_info));
            // Redrawn on each tick in grey with a null handler, so the voice link does nothing
            // while the countdown runs.
            ClickableSpanHelper.setClickableTextWithColor(
                    MobileVerifyActivity.this,
                    serviceText,
                    R.color.fst_txt_gray_7,
                    getString(R.string.fst_voice_txt)
                    ,"语音验证"
                    , null);

        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void init() {
        initHnToolbar();
        mobile = HnUserInfoManager.getCurrentUser().getMobile();
        // With no mobile, init closes the screen here, before the timer and the API service are
        // assigned.
        if (TextUtils.isEmpty(mobile)){
            UiUtil.showToast("号码有误");
            finish();
            return;
        }
        // Keeps the last four characters, so a mobile ending in 5678 gives 5678 for the tip texts.
        mobileTail = mobile.substring(mobile.length()-4,mobile.length());

        tvVerifyTip.setText("您的账号绑定的是尾号为"+mobileTail+"的手机号码"+"\n"+"请先输入验证码验证身份");
        countDownTimer = new CodeCountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MILLIS);
        userApiService = RequestManager.getInstance().createRequestService(UserBasicApiService.class);

    }

    @Override
    protected void initHnToolbar() {
        // The config has to be filled in before super.initHnToolbar, which applies
        // baseHnToolbarConfig.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "验证身份";
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Called only from a successful send request; the label stays unclickable until onFinish
     * re-enables it.
     */
    public void startCountDown() {
        tvVerifyTip.setText("验证码已下发到您尾号"+mobileTail+"的手机，请查收");
        countDownTimer.start();
        tvGetMsgCode.setClickable(false);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_identity);
        unbinder = ButterKnife.bind(this);
        findViews();
        init();
        // The fromPage extra takes priority; otherwise a sourceFrom of "browser" maps to "weburl",
        // and any other value leaves fromPage empty.
        if (getIntent().hasExtra("fromPage")) {
            fromPage = getIntent().getStringExtra("fromPage");
        } else if (getIntent().hasExtra("sourceFrom"))
            if ("browser".equals(getIntent().getStringExtra("sourceFrom"))) {
                fromPage = "weburl";
            }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps onTick and onFinish from touching views after they are unbound
        // below.
        cancelCountDown();
        if (unbinder != null) {

            unbinder.unbind();

            unbinder = null;
        }
        // Cancels any pending requests by the same tags their observers were created with.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.RESETPWD_SEND_SMS_CODE.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.RESETPWD_CHECK_CODE.tagName);

    }
}
