/*
 * A compound view that pairs a phone-number field and a verification-code field with a get-code
 * label that also shows a 60-second countdown. initViews, called from onFinishInflate, inflates
 * the child views, and every method except the two getters needs it to have run. The label is
 * enabled once the number reaches 11 characters. startCountdown disables it, and the inner timer
 * rewrites it each second until onFinish enables it again. The counting flag, shared by the
 * watcher, the timer and stopCountdown, keeps typing from re-enabling the label during a
 * countdown.
 */
package com.meldetra.huinongbao.user.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;

public class VerCodeTimerView extends RelativeLayout {


    /**
     * 倒计时的毫秒数
     */
    private static final int COUNTDOWN_MILLIS = 60 * 1000;

    private static final int COUNTDOWN_INTERVAL = 1000;
    //获取验证码控件

    private TextView getCodeView;

    //输入手机号
    private EditText userNameEdit;

    //验证码
    private EditText verCodeEdit;

    private CodeCountDownTimer countDownTimer;

    private Context context;

    private View.OnClickListener getCodeClickListener;


    private boolean counting;

    /**
     * This constructor does not call initViews, so a view built this way in code has no child
     * views until initViews is called.
     */
    public VerCodeTimerView(Context context) {
        super(context);
        this.context = context;
    }


    public String getUserName() {
        if (userNameEdit != null) {
            return userNameEdit.getText().toString();
        }
        return "";
    }

    public String getVerCode() {
        if (verCodeEdit != null) {
            return verCodeEdit.getText().toString();
        }
        return "";
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setOnGetCodeClickListener(OnClickListener listener) {
        this.getCodeClickListener = listener;
    }

    private void bindListeners() {
        //电话号码输入11位的时候，自动点亮
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //倒计时不执行
                if (counting) {
                    return;
                }

                // Only the raw length is compared, so any 11 or more characters enable the label.
                if (s.length() >= 11) {//点亮按钮
                    updateGetCodeButton(true);
                } else {
                    updateGetCodeButton(false);
                }
            }
        };

        userNameEdit.addTextChangedListener(textWatcher);

        getCodeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCodeClickListener != null) {
                    getCodeClickListener.onClick(v);
                }
            }
        });
    }


    public void initViews() {
        // Passing this as the root attaches the layout's views as children, and the returned view
        // is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.common_verification_code_view, this);
        getCodeView = (TextView) view.findViewById(R.id.id_tv_getcode);
        userNameEdit = (EditText) view.findViewById(R.id.id_edt_username);
        verCodeEdit = (EditText) view.findViewById(R.id.id_edt_verification_code);
        // One timer is built here and reused by every startCountdown.
        countDownTimer = new CodeCountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL);

        bindListeners();
        updateGetCodeButton(false);
    }

    //开始计时
    public void startCountdown() {

        countDownTimer.start();
        counting = true;
        updateGetCodeButton(false);
    }

    public VerCodeTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void stopCountdown() {
        // cancel does not invoke onFinish, so the label keeps its disabled color and last
        // countdown text until the next edit of the number field re-runs the enable check.
        counting = false;
        countDownTimer.cancel();
    }

    /**
     * 更新获取验证码按钮
     */
    public void updateGetCodeButton(boolean pointLight) {
        if (pointLight) {//点亮
            // Enabling also needs 11 or more characters, so passing true with a shorter number
            // leaves the label unchanged. Disabling changes the color and clickability but not the
            // text.
            if (getUserName().length() >= 11) {
                getCodeView.setClickable(true);
                getCodeView.setTextColor(ContextCompat.getColor(context, R.color.orange_ff8822));
                getCodeView.setText(context.getResources().getString(R.string.get_val));
            }
        } else {//按钮禁用颜色
            getCodeView.setClickable(false);
            getCodeView.setTextColor(ContextCompat.getColor(context, R.color.edittext_hint));
        }
    }

    public class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // If the number is shorter than 11 characters, the label stays disabled and keeps its
            // last countdown text.
            updateGetCodeButton(true);
            counting = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: with 59400 ms remaining, the label shows 59, then "s",
            // then the getting_code_info string.
            getCodeView.setText((millisUntilFinished / 1000) + "s" + context.getResources().getString(R.string.getting_code_info));
        }

    }

}
