package com.meldetra.huinongbao.user.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码：输入手机号并校验短信验证码，通过后打开 SetNewPwdActivity。
 */
public class PhoneNumInputActivity extends BaseActivity {
    private EditText editMobile;
    private EditText editCode;
    private TextView tvGetMsgCode;
    private CountDownTimer countDownTimer;
    private String fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_num_input);
        initHnToolbar();
        fromPage = getIntent().getStringExtra("fromPage");
        editMobile = findViewById(R.id.edit_mobile);
        editCode = findViewById(R.id.edit_code);
        tvGetMsgCode = findViewById(R.id.tv_get_msg_code);
        tvGetMsgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitCode();
            }
        });
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.forget_pwd_title);
        super.initHnToolbar();
    }

    private void sendSmsCode() {
        final String mobile = editMobile.getText().toString().trim();
        if (!StringUtils.isMobileNumber(mobile)) {
            UiUtil.showToast(getString(R.string.phone_is_error));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // type 1 语音 ;2 短信
        params.put("sourceChannel", "1");
        params.put("type", "2");
        showLoading(false, false);
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .forgetPassword(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.RESETPWD_SEND_SMS_CODE.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        hideLoading();
                        super.onFail(errorCode, errorMessage);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        hideLoading();
                        UiUtil.showToast(getString(R.string.send_code_success));
                        startCountDown();
                    }
                });
    }

    private void startCountDown() {
        tvGetMsgCode.setClickable(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetMsgCode.setText(millisUntilFinished / 1000 + "s" + getString(R.string.getting_code_info));
            }

            @Override
            public void onFinish() {
                tvGetMsgCode.setClickable(true);
                tvGetMsgCode.setText(getString(R.string.get_msg_code));
            }
        }.start();
    }

    private void commitCode() {
        final String mobile = editMobile.getText().toString().trim();
        final String code = editCode.getText().toString().trim();
        if (!StringUtils.isMobileNumber(mobile)) {
            UiUtil.showToast(getString(R.string.phone_is_error));
            return;
        }
        if (code.length() < 4) {
            UiUtil.showToast(getString(R.string.code_is_error));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("smsCode", code);
        showLoading(false, false);
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .validateForgetPwdCode(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.RESETPWD_CHECK_CODE.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        hideLoading();
                        super.onFail(errorCode, errorMessage);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        hideLoading();
                        startActivity(SetNewPwdActivity.createIntent(PhoneNumInputActivity.this, fromPage, mobile, code));
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.RESETPWD_SEND_SMS_CODE.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.RESETPWD_CHECK_CODE.tagName);
    }
}
