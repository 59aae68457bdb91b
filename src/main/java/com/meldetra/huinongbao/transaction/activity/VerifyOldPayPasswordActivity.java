/*
 * Lets the user confirm the current trade password on a custom numeric keypad before choosing a
 * new one. Key taps become edits of the password field. nextStep checks that at least six
 * characters were entered, sends them for verification, and on success opens the new-password
 * screen. The input is cleared after every answer, success or failure, and a link leads to phone
 * verification for a forgotten password.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.paykeyboard.KeyboardLayout;
import com.dalvetro.widget.paykeyboard.PayEditTextLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 验证旧交易密码
 *
 */
public class VerifyOldPayPasswordActivity extends BaseActivity {

    /**
     * Twelve keys in keypad order: positions 0 to 8 hold 1 to 9 and position 10 holds 0. The empty
     * label at 11 acts as delete, and the one at 9 does nothing.
     */
    private static final String[] KEYBOARD_KEYS = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};
    @BindView(R.id.tv_forget_pay_pwd)
    TextView tvForgetPayPwd;
    @BindView(R.id.pay_edit_layout)
    PayEditTextLayout payEditLayout;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.keyboard)
    KeyboardLayout keyboard;

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_old_pay_password);
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The verification request is cancelled by its tag before the views are unbound.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.VERIFY_PAY_PASSWORD.tagName);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView() {
        initHnToolbar();
        keyboard.setKeyboardKeys(KEYBOARD_KEYS);
        keyboard.setOnClickKeyboardListener(new KeyboardLayout.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Position 9 is skipped because its label is empty; for example, a tap at position
                // 10 appends "0", and a tap at 11 removes the last character.
                if (position < 11 && position != 9) {
                    payEditLayout.append(value);
                } else if (position == 11) {
                    payEditLayout.deleteLast();
                }
            }
        });

        payEditLayout.setOnInputFinishedListener(new PayEditTextLayout.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
            }
        });
    }


    private void initData() {
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.verify_old_pay_password);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        super.initHnToolbar();
    }

    @OnClick(R.id.tv_forget_pay_pwd)
    void forgetPayPwd() {
        // Passes null as the second argument to VerifyPhoneNumberActivity.newIntent; this screen
        // stays open underneath.
        startActivity(VerifyPhoneNumberActivity.newIntent(VerifyOldPayPasswordActivity.this, null));
    }

    @OnClick(R.id.tv_next)
    void nextStep() {
        String password = payEditLayout.getText();
        // Input shorter than six characters, including empty input, only shows a hint and sends no
        // request.
        if (TextUtils.isEmpty(password) || (!TextUtils.isEmpty(password) && password.length() < 6)) {
            UiUtil.showToast(R.string.input_old_pay_pwd_tip);
        } else {
            showLoading(false);
            HashMap<String, String> parms = new HashMap<>();
            parms.put("password", password);
            // The password is sent together with the fixed type value "2".
            parms.put("type", "2");
            RequestManager.getInstance().createRequestService(TransactionApiService.class)
                    .verifyPayPassword(parms)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.VERIFY_PAY_PASSWORD.tagName) {
                        @Override
                        public void onFail(int code, String message) {
                            // super.onFail runs first for the base observer's standard failure
                            // handling; then the field is cleared so the user retypes from
                            // scratch.
                            super.onFail(code, message);
                            hideLoading();
                            payEditLayout.clearText();
                        }

                        @Override
                        public void onSuccess(String s) {
                            hideLoading();
                            payEditLayout.clearText();
                            //旧密码验证成功
                            startActivity(NewPayPasswordActivity.newIntent(VerifyOldPayPasswordActivity.this, 1));
                        }
                    });
        }
    }
}
