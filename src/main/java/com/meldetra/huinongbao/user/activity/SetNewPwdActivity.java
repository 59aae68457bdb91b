/*
 * Reads the new password from two fields and checks it before any network call: after trimming, it
 * must be non-empty and both fields must match. It then sends the mobile number and SMS code from
 * the launching intent, with the MD5 of the password, to updatePassword. Both outcomes hide the
 * loading indicator. Only success moves on: it forwards fromPage to the success page and finishes
 * with RESULT_OK.
 */
package com.meldetra.huinongbao.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Md5Util;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置新密码：提交已校验的验证码和新密码，成功后打开 PasswordSetSuccessActivity。
 */
public class SetNewPwdActivity extends BaseActivity {
    /**
     * Keys shared by createIntent, which writes them, and commitPassword, which reads them;
     * fromPage is forwarded to the success page under the same key.
     */
    private static final String EXTRA_FROM_PAGE = "fromPage";
    private static final String EXTRA_MOBILE = "mobile";
    private static final String EXTRA_CODE = "code";

    private EditText editPwd;
    private EditText editPwdAgain;

    /**
     * Launch through this factory so the extras land under the keys commitPassword reads; missing
     * values arrive there as null request parameters.
     */
    public static Intent createIntent(Context context, String fromPage, String mobile, String code) {
        Intent intent = new Intent(context, SetNewPwdActivity.class);
        intent.putExtra(EXTRA_FROM_PAGE, fromPage);
        intent.putExtra(EXTRA_MOBILE, mobile);
        intent.putExtra(EXTRA_CODE, code);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_pwd);
        initHnToolbar();
        editPwd = findViewById(R.id.edit_pwd);
        editPwdAgain = findViewById(R.id.edit_pwd_again);
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitPassword();
            }
        });
    }

    @Override
    protected void initHnToolbar() {
        // The title config is built first and then the base implementation is called.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.set_new_pwd_title);
        super.initHnToolbar();
    }

    private void commitPassword() {
        // Trimming means " abc " and "abc" count as equal, and a password of only spaces is
        // rejected as empty; the trimmed value is what gets hashed.
        String password = editPwd.getText().toString().trim();
        if (password.isEmpty()) {
            UiUtil.showToast(getString(R.string.pwd_is_null));
            return;
        }
        if (!password.equals(editPwdAgain.getText().toString().trim())) {
            UiUtil.showToast(getString(R.string.pwd_not_same));
            return;
        }
        // Declared final so the anonymous observer below can capture it for the success page.
        final String fromPage = getIntent().getStringExtra(EXTRA_FROM_PAGE);
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", getIntent().getStringExtra(EXTRA_MOBILE));
        params.put("smsCode", getIntent().getStringExtra(EXTRA_CODE));
        // Like login, only the MD5 of the password is sent.
        params.put("password", Md5Util.md5(password));
        // The indicator stays up until one of the two callbacks hides it.
        showLoading(false, false);
        // The request runs on the RequestManager pool, and callbacks come back on the main thread,
        // so they can touch views and start activities.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .updatePassword(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.RESETPWD_CHECK_CODE.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        // Hidden before the base failure handling runs.
                        hideLoading();
                        super.onFail(errorCode, errorMessage);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        hideLoading();
                        Intent intent = new Intent(SetNewPwdActivity.this, PasswordSetSuccessActivity.class);
                        intent.putExtra(EXTRA_FROM_PAGE, fromPage);
                        startActivity(intent);
                        // The result is set before finish() so a caller that started this page for
                        // a result receives RESULT_OK, while the success page opens on top.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
