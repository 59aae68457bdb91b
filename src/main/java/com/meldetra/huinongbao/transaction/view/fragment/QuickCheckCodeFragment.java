/*
 * Shows a dialog where the user types an SMS verification code on a custom number pad for a quick
 * payment. Creating the view reads the code length and phone number from the arguments, asks the
 * callback to send the SMS and starts a 60-second resend countdown. Each digit is added to the
 * code boxes. Once the box count is reached, the code goes to the callback's autoCheckCode. The
 * verdict comes back through the public success and failure methods or through EventBus events,
 * and checkActive plus the host-activity checks keep late results from touching views after
 * dismiss.
 */
package com.meldetra.huinongbao.transaction.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.dialog2.DialogContainerFragment;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event2.FlagParams;
import com.meldetra.huinongbao.event2.SpecMarker;
import com.meldetra.huinongbao.event2.StateMarker;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.transaction.model.bean.CheckCodeData;
import com.meldetra.huinongbao.transaction.model.bean.QuickCheckCodeCallback;
import com.meldetra.huinongbao.transaction.view.widget.CheckCodeLayout;
import com.meldetra.huinongbao.user.activity.EditBindPhoneActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.paykeyboard.KeyboardLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 快捷支付 手机验证码输入界面
 */
public class QuickCheckCodeFragment extends DialogContainerFragment {

    private static final String TAG = "QuickCheckCode";

    /**
     * 默认的验证码长度
     */
    public static final int CODE_LENGTH_DEFAULT = 4;
    /**
     * 最大支持的验证码长度
     */
    public static final int CODE_LENGTH_MAX = 6;

    /**
     * 自定义数字键盘的按键，第 9 位为空白键，第 11 位为删除键
     */
    private static final String[] KEYBOARD_KEYS = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "","0", ""};

    /**
     * 修改手机号
     */
    private static final int REQUEST_CODE_CHANGE_NUMBER = 1000;

    /**
     * Number of code boxes and the input size that triggers the automatic check; initData replaces
     * it with the value from the arguments when they are present.
     */
    private int checkCodeCount = CODE_LENGTH_DEFAULT;
    private String phoneNumber;
    private boolean showChangeNumber = true;

    /**
     * 视图创建后为 true，dismiss 后为 false，用于判断是否还能更新界面
     */
    private boolean checkActive;

    private boolean autoCheckEnabled = true;

    /**
     * Receives the send-SMS and check-code requests; it may be null, so each call on it is
     * guarded.
     */
    private QuickCheckCodeCallback callback;
    private Unbinder unbinder;
    /**
     * Running countdown subscription or null; startResendCountdown only starts a new one when this
     * is null or disposed, so at most one countdown runs at a time.
     */
    private Disposable resendTimer;
    /**
     * Saved in onAttach and used to build the intent for changing the phone number.
     */
    private Context context;

    @BindView(R.id.ccl_check_code) CheckCodeLayout cclCheckCode;
    @BindView(R.id.keyboard) KeyboardLayout keyboard;
    @BindView(R.id.tv_mobile) TextView tvMobile;
    @BindView(R.id.tv_code_error) TextView tvCodeError;
    @BindView(R.id.tv_resend) TextView tvResend;
    @BindView(R.id.tv_change_number) TextView tvChangeNumber;

    /**
     * Public and empty so the system can recreate the fragment. Callers use newInstance, which
     * also sets the callback.
     */
    public QuickCheckCodeFragment() {
    }


    /**
     * 输入达到一定数量进行自动校验
     */
    private void checkCodeIfFull() {
        // Uses >= so a full set of boxes triggers the check: with a length of 4, the fourth digit
        // sends the four-digit string to autoCheckCode. The input is not cleared here;
        // showCheckCodeFailure clears it when the code is wrong.
        if (cclCheckCode.getInputSize() >= checkCodeCount) {
            // Hides any earlier error before the new attempt is judged.
            tvCodeError.setVisibility(View.INVISIBLE);
            String inputNumber = cclCheckCode.getInputNumber();
            if (callback != null){
                callback.autoCheckCode(this, inputNumber);
            }
        }
    }

    private void shakeErrorText() {
        // Shifts the error text horizontally between offsets of 40 and -20 pixels, 100 ms per
        // pass, reversing twice, so it reads as a shake.
        TranslateAnimation anim = new TranslateAnimation(40, -20, 0, 0);
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(100);
        anim.setRepeatCount(2);
        anim.setRepeatMode(Animation.REVERSE);
        tvCodeError.startAnimation(anim);
    }

    /**
     * 开始 60 秒的重新发送倒计时
     */
    private void startResendCountdown() {
        // If a countdown is already running it is left alone, so a second send request does not
        // restart or duplicate the timer.
        if (resendTimer == null || resendTimer.isDisposed()) {
            tvResend.setClickable(false);
            // interval emits 0, 1, 2, … one second apart, starting after the first second;
            // take(60) stops after value 59.
            resendTimer = Observable.interval(1L, TimeUnit.SECONDS)
                .take(60L)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long count) throws Exception {
                        // Count 0 shows 60s and count 59 shows 1s.
                        long seconds = 60L - count;
                        tvResend.setTextColor(Color.parseColor("#909090"));
                        tvResend.setText(seconds + "s后 重新发送");
                        // No tick follows the one showing 1s, so the clickable state is restored
                        // one second later, which makes the wait a full 60 seconds.
                        if (count == 59 && activity != null && !activity.isFinishing()) {
                            tvResend.postDelayed(() -> {
                                // Checks again after the delay because the activity may have
                                // finished, or unbind may have set tvResend to null, in the
                                // meantime.
                                if (activity != null && !activity.isFinishing() && tvResend != null) {
                                    tvResend.setClickable(true);
                                    tvResend.setTextColor(Color.parseColor("#39BF3E"));
                                    tvResend.setText("重新发送");
                                }
                            },1000L);
                        }
                    }
                });
        }
    }

    private void stopResendCountdown() {
        // Setting the field to null lets the next startResendCountdown create a fresh timer.
        if (resendTimer != null && !resendTimer.isDisposed()) {
            resendTimer.dispose();
            resendTimer = null;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments exist only when newInstance was given non-null data; otherwise the field
            // defaults stay.
            CheckCodeData checkCodeData = (CheckCodeData) bundle.getSerializable("checkCode");
            if (checkCodeData != null)    {
                checkCodeCount = checkCodeData.getCheckCodeCount();
                phoneNumber = checkCodeData.getTelePhoneNumber();
                showChangeNumber = checkCodeData.isShowChangePhoneNumber();
            }
        }
        // Falls back to the number from HnUserInfoManager when the arguments gave none or an empty
        // one.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = StringUtils.asString((Object) HnUserInfoManager.getMobile());
        }
    }

    private void initView() {
        if (callback != null) {
            // The first SMS is requested as soon as the view is built, and the countdown starts
            // right away, so resend stays disabled for the first 60 seconds.
            callback.sendSmsCode(this, phoneNumber);
        }
        startResendCountdown();
        cclCheckCode.setupBoxes(checkCodeCount);
        tvMobile.setText(StringUtils.formatMobile(phoneNumber));
        if (showChangeNumber) {
            tvChangeNumber.setVisibility(View.VISIBLE);
        } else {
            tvChangeNumber.setVisibility(View.GONE);
        }

        keyboard.setKeyboardKeys(KEYBOARD_KEYS);
        keyboard.setOnClickKeyboardListener(new KeyboardLayout.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Positions are indices into KEYBOARD_KEYS: 0–8 are the digits 1–9 and 10 is 0.
                // Position 9 is the blank key and does nothing, and 11 deletes one digit.
                if (position < 11 && position != 9) { //排除空白键和删除键
                    /*
                     * 输入键 ： 数字
                     */
                    cclCheckCode.appendInput(value);
                    checkCodeIfFull();
                } else if (position == 11) {
                    /*
                     * 删除键
                     */
                    cclCheckCode.deleteInput();
                }
            }
        });
        tvResend.setOnClickListener(v -> {
            // Hides any shown error, since a new code is on its way.
            tvCodeError.setVisibility(View.INVISIBLE);
            if (callback != null) {
                callback.sendSmsCode(this, phoneNumber);
            }
            startResendCountdown();
        });

        tvChangeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome returns through onActivityResult with REQUEST_CODE_CHANGE_NUMBER.
                startActivityForResult(EditBindPhoneActivity.buildIntent(context, "checkCode"), REQUEST_CODE_CHANGE_NUMBER);
            }
        });


    }

    /*
     * 验证码验证失败
     */
    public void showCheckCodeFailure() {
        Log.i(TAG, "checkCodeFail: ");
        // Results can arrive from the callback or from EventBus after the host is gone, so the
        // method returns early then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Views are only touched while the dialog is shown. Clearing the boxes lets the user enter
        // the whole code again.
        if (checkActive) {
            tvCodeError.setVisibility(View.VISIBLE);
            cclCheckCode.clearInput();
            shakeErrorText();
        }
    }

    public void dismissOnCheckCodeFailure() {
        showCheckCodeFailure();
        dismiss();
    }

    public void onCheckCodeSuccess() {
        Log.i(TAG, "checkCodeSuccess: ");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (checkActive) {
            tvCodeError.setVisibility(View.INVISIBLE);
        }
        // Stops the countdown even when the view is no longer active, then closes the dialog.
        stopResendCountdown();
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // From here on, late success or failure results leave the views untouched.
        checkActive = false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful number change, the new number is reloaded and shown, and the
        // countdown and input are reset. No SMS is sent here; the resend label becomes clickable
        // at once so the user can request a code for the new number.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHANGE_NUMBER) {
            phoneNumber = StringUtils.asString((Object) HnUserInfoManager.getMobile());
            tvMobile.setText(StringUtils.formatMobile(phoneNumber));
            stopResendCountdown();
            cclCheckCode.clearInput();
            tvResend.setClickable(true);
            tvResend.setTextColor(Color.parseColor("#39BF3E"));
            tvResend.setText("重新发送");
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quick_check_code, container, false);
        // Views must be bound before initView, which uses each of them.
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBusHelper.register(this);
        // Set before initView so that results arriving during setup can still update the views.
        checkActive = true;
        initData();
        initView();
        Log.i(TAG, "onCreateView: ");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView: ");
         EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Disposes the countdown so no later tick updates views that are no longer bound.
        stopResendCountdown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpecMarker event) {
        // SpecMarker only closes the dialog, with no success or failure handling.
        if (!isDetached() && activity != null && !activity.isFinishing()) {
            dismiss();
        }
    }

    /**
     * 创建一个新的 QuickCheckCodeFragment 实例
     * @param checkCodeData 验证码信息
     * @param callback 事件回调接口实例
     * @return 新的实例
     */
    public static QuickCheckCodeFragment newInstance(CheckCodeData checkCodeData,QuickCheckCodeCallback callback) {
        QuickCheckCodeFragment fragment = new QuickCheckCodeFragment();
        fragment.setCallback(callback);
        // The callback goes on the field, not into the arguments. With null data no arguments are
        // set, and initData keeps the defaults.
        if (checkCodeData != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("checkCode", checkCodeData);
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StateMarker event) {
        // StateMarker is handled the same way as a verified code.
        if (!isDetached() && activity != null && !activity.isFinishing()) {
            onCheckCodeSuccess();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagParams params) {
        if (!isDetached() && activity != null && !activity.isFinishing()) {
            // A true flag shows the failure and closes the dialog. A false flag or a null event
            // shows the failure and keeps the dialog open for another try.
            if (params != null && params.flag) {
                this.dismissOnCheckCodeFailure();
            }else {
                showCheckCodeFailure();
            }
        }
    }

    protected void setCallback(QuickCheckCodeCallback callback) {
        this.callback = callback;
    }
}
