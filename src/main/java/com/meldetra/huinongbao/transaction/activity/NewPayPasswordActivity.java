/*
 * Collects a new pay password twice through an on-screen numeric keyboard and saves it once both
 * entries match. Keyboard taps feed payEditLayout. When that input reports it is complete,
 * onPasswordTyped runs a two-step check kept in firstPassword. savePassword then sends the
 * password together with the type from the start intent. Success closes the verification screens
 * behind this one and then this screen; a mismatch or a failed save sends the user back to the
 * first entry.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.paykeyboard.KeyboardLayout;
import com.dalvetro.widget.paykeyboard.PayEditTextLayout;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.transaction.model.http.TransactionApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置新支付密码: the new six-digit password is typed twice; when both match it is saved. type 1
 * comes after the old password was checked, type 2 after the SMS check of a forgotten password.
 */
public class NewPayPasswordActivity extends BaseActivity {

    private static final String KEY_TYPE = "type";
    /**
     * Twelve keys in keyboard order: positions 0 to 8 are digits 1 to 9, position 10 is "0", and
     * the blank positions 9 and 11 act as an unused key and the delete key.
     */
    private static final String[] KEYBOARD_KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};

    /**
     * Read once in onCreate and sent with the save request; it defaults to 1 when the extra is
     * missing.
     */
    private int type;
    /**
     * Null while waiting for the first entry; holds that entry while waiting for the confirmation.
     */
    private String firstPassword;
    private TextView tvTip;
    private PayEditTextLayout payEditLayout;

    public static Intent newIntent(Activity activity, int type) {
        Intent intent = new Intent(activity, NewPayPasswordActivity.class);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pay_password);
        ToolbarHelper.initHnToolbar(this, getString(R.string.new_pay_password_title));
        type = getIntent().getIntExtra(KEY_TYPE, 1);
        tvTip = findViewById(R.id.tv_pay_pwd_tip);
        payEditLayout = findViewById(R.id.pay_edit_layout);
        KeyboardLayout keyboard = findViewById(R.id.keyboard);
        keyboard.setKeyboardKeys(KEYBOARD_KEYS);
        keyboard.setOnClickKeyboardListener((position, value) -> {
            // For example, position 4 appends "5" and position 10 appends "0"; position 9 is
            // skipped, so its empty label adds nothing.
            if (position < 11 && position != 9) {
                payEditLayout.append(value);
            } else if (position == 11) {
                // Position 11 is the only key that removes a character.
                payEditLayout.deleteLast();
            }
        });
        payEditLayout.setOnInputFinishedListener(this::onPasswordTyped);
    }

    private void onPasswordTyped(String password) {
        // Cleared after every completed entry, whichever branch follows, so the next entry starts
        // empty.
        payEditLayout.clearText();
        if (firstPassword == null) {
            firstPassword = password;
            tvTip.setText(R.string.new_pay_password_again);
        } else if (!firstPassword.equals(password)) {
            firstPassword = null;
            tvTip.setText(R.string.new_pay_password_input);
            UiUtil.showToast(getString(R.string.new_pay_password_mismatch));
        } else {
            savePassword(password);
        }
    }

    private void savePassword(String password) {
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        // The map holds only strings, so the int type is sent as text, for example "2".
        params.put("type", String.valueOf(type));
        showLoading(false, true);
        RequestManager.getInstance().createRequestService(TransactionApiService.class).setPayPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        UiUtil.showToast(getString(R.string.new_pay_password_done));
                        // Both verification screens are asked to close, whichever one led here, so
                        // going back does not return the user to a check already passed.
                        ActivityStackManager.getInstance().finishActivity(VerifyOldPayPasswordActivity.class);
                        ActivityStackManager.getInstance().finishActivity(VerifyPhoneNumberActivity.class);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        // A failed save restarts the two-step entry from the beginning.
                        firstPassword = null;
                        tvTip.setText(R.string.new_pay_password_input);
                        super.onFail(code, msg);
                    }
                });
    }
}
