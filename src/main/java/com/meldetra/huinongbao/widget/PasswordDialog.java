/*
 * Shows a bottom-anchored dialog for entering a payment password on a custom number pad. An
 * optional Bundle can add a withdrawal summary. When input finishes, the text is handed to the
 * registered callback. onCreate sets the layout and window and then calls initView, which binds
 * payEditLayout and keyboard, so clearPayPassword needs the dialog to have been created first. The
 * stored context is cleared when the dialog leaves its window.
 */
package com.meldetra.huinongbao.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.transaction.activity.VerifyPhoneNumberActivity;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.paykeyboard.KeyboardLayout;
import com.dalvetro.widget.paykeyboard.PayEditTextLayout;

import java.util.Locale;

public class PasswordDialog extends Dialog {

    /**
     * Used only to start the phone verification screen, and set to null on detach.
     */
    private Context context;

    KeyboardLayout keyboard;
    PayEditTextLayout payEditLayout;
    private OnFinishInputPayPassword onFinishInputPayPassword;
    /**
     * Optional. It shows the withdrawal section only when it holds both amount keys below.
     */
    private Bundle bundle;

    public static final String KEY_HANDLE_CHARGE = "HANDLE_CHARGE";
    public static final String KEY_IN_AMOUNT = "IN_AMOUNT";

    /**
     * A 3x4 keypad read row by row. Positions 0-8 are "1"-"9", 9 is blank, 10 is "0", and 11 is
     * blank but acts as delete.
     */
    private static final String[] KEYS = new String[]{
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""
    };

    /**
     * Without an explicit theme, bottomDialogStyle is used.
     */
    public PasswordDialog(@NonNull Context context) {
        super(context, R.style.bottomDialogStyle);
        this.context = context;


    }



    public PasswordDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;

    }
    public PasswordDialog(@NonNull Context context,Bundle bundle) {
        super(context, R.style.bottomDialogStyle);
        this.context = context;
        this.bundle = bundle;


    }
    private void initView() {
        // Both keys must be present; otherwise the whole withdrawal section is hidden.
        if (bundle != null&& bundle.containsKey(KEY_HANDLE_CHARGE) && bundle.containsKey(KEY_IN_AMOUNT)) {
            findViewById(R.id.lay_withdrawal).setVisibility(View.VISIBLE);
            final double handlingCharge = bundle.getDouble(KEY_HANDLE_CHARGE);
            final double in_amt = bundle.getDouble(KEY_IN_AMOUNT);
            ((TextView) findViewById(R.id.tv_cash_withdrawal_amt)).setText(StringUtils.formatAmount(handlingCharge+ in_amt));
            // The two breakdown lines appear only when a positive fee is charged.
            if (handlingCharge > 0) {
                findViewById(R.id.tv_handling_charge).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_in_amt).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_handling_charge)).setText(  String.format(Locale.ENGLISH,"额外扣除手续费¥%.2f",handlingCharge));
                ((TextView) findViewById(R.id.tv_in_amt)).setText(  String.format(Locale.ENGLISH,"实际可到账金额¥%.2f",in_amt));
            }else{
                findViewById(R.id.tv_handling_charge).setVisibility(View.GONE);
                findViewById(R.id.tv_in_amt).setVisibility(View.GONE);
            }
        }else{
            findViewById(R.id.lay_withdrawal).setVisibility(View.GONE);

        }
        findViewById(R.id.ll_root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Move events on the root are consumed, and all other events fall through to
                // normal handling.
                if(event.getAction() ==  MotionEvent.ACTION_MOVE){
                    return true;
                }
                return false;
            }
        });
       findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               PasswordDialog.this.dismiss();
           }
       });
        findViewById(R.id.tv_forget_pay_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After detach the context is null, so instanceof fails and nothing is started.
                if (context instanceof Activity) {
                    ((Activity) context).startActivity(new Intent(context, VerifyPhoneNumberActivity.class));
                }
            }
        });
        payEditLayout = findViewById(R.id.pay_edit_layout);
        keyboard = findViewById(R.id.keyboard);
        keyboard.setKeyboardKeys(KEYS);
        keyboard.setOnClickKeyboardListener(new KeyboardLayout.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Position 10 appends "0" and position 0 appends "1". Position 9 is the blank cell
                // and is ignored.
                if (position < 11 && position != 9) {//点击0~9按钮
                    payEditLayout.append(value);
                } else if (position == 11) {//点击删除按键
                    payEditLayout.deleteLast();
                }
            }
        });
        payEditLayout.setOnInputFinishedListener(new PayEditTextLayout.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String text) {
                // Any non-empty text is forwarded, but only when a callback has been set.
                if (!TextUtils.isEmpty(text) || text.length() == 6) {
                    if (onFinishInputPayPassword!=null){
                        onFinishInputPayPassword.onFinishInputPayPassword(text);
                    }
                }

            }
        });

    }
    /**
     * payEditLayout is bound in initView, so this may only be called after onCreate.
     */
    public void clearPayPassword() {
        payEditLayout.clearText();
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because initView looks up its views with
        // findViewById.
        setContentView(R.layout.layout_verify_pay_password);
        Window window = getWindow();
        // Zero decor padding with MATCH_PARENT width makes the sheet span the full screen width at
        // the bottom.
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height=WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        // Tapping outside does not close it; tv_cancel is the dismiss path.
        setCanceledOnTouchOutside(false) ;
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        context = null;
    }

    public void setOnFinishInputPayPassword(OnFinishInputPayPassword onFinishInputPayPassword) {
        this.onFinishInputPayPassword = onFinishInputPayPassword;
    }

    public interface OnFinishInputPayPassword {
        /**
         * 输入支付密码结束回调
         * @param password 支付密码
         */
        void onFinishInputPayPassword(String password);
    }
}
