/*
 * Shows a six-digit SMS payment code as six separate text boxes fed one character at a time.
 * Digits are held in inputBuffer. appendDigit writes each new character into the box matching the
 * new buffer length, and deleteDigit blanks the last filled box before shrinking the buffer.
 * Reaching six characters hands the whole code to the registered listener.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;

/**
 * 支付短信验证码
 */
public class PaySmsCodeEditTextLayout extends LinearLayout {

    private Context context;

    /**
     * Boxes one to six show the characters at buffer positions one to six.
     */
    private TextView tvPay1,tvPay2,tvPay3,tvPay4,tvPay5,tvPay6;
    /**
     * Holds at most six characters; its length decides which box is filled or cleared next.
     */
    private StringBuilder inputBuffer;//输入缓冲区
    private OnInputFinishedListener inputFinishedListener;

    public PaySmsCodeEditTextLayout(Context context) {
        this(context,null);
    }

    public PaySmsCodeEditTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here, so initViews runs for every instance.
     */
    public PaySmsCodeEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        // Inflated without a parent and then added with match-parent size so the six boxes fill
        // this layout.
        View contentView = View.inflate(this.context, R.layout.pay_sms_code_edit_layout,null);

        tvPay1 = contentView.findViewById(R.id.tv_pay1);
        tvPay2 = contentView.findViewById(R.id.tv_pay2);
        tvPay3 = contentView.findViewById(R.id.tv_pay3);
        tvPay4 = contentView.findViewById(R.id.tv_pay4);
        tvPay5 = contentView.findViewById(R.id.tv_pay5);
        tvPay6 = contentView.findViewById(R.id.tv_pay6);

        inputBuffer = new StringBuilder();
        this.addView(contentView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     *  追加一位输入文字
     */
    public void appendDigit(String str){
        if(null != inputBuffer) {
            // Input past six characters is ignored; for example after 123456 a further call
            // changes nothing.
            if (inputBuffer.length() < 6) {
                inputBuffer.append(str);
                if (inputBuffer.length() == 1) {
                    tvPay1.setText(str);
                } else if (inputBuffer.length() == 2) {
                    tvPay2.setText(str);
                } else if (inputBuffer.length() == 3) {
                    tvPay3.setText(str);
                } else if (inputBuffer.length() == 4) {
                    tvPay4.setText(str);
                } else if (inputBuffer.length() == 5) {
                    tvPay5.setText(str);
                } else if (inputBuffer.length() == 6) {
                    tvPay6.setText(str);
                    // The listener fires on each call that brings the buffer to six, so deleting
                    // one digit and typing again reports the code again; typing 1 to 6 reports
                    // 123456.
                    if(null != this.inputFinishedListener){
                        if(null != inputBuffer && inputBuffer.toString().length() == 6) {
                            this.inputFinishedListener.onInputFinished(inputBuffer.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除一位输入文字
     */
    public void deleteDigit(){
        if(null != inputBuffer) {
            if(inputBuffer.length() > 0){
                // The box is chosen by the length before the delete, so with 3 characters tvPay3
                // is blanked and the buffer drops to 2.
                if(inputBuffer.length() == 1){
                    tvPay1.setText("");
                }else if(inputBuffer.length() == 2){
                    tvPay2.setText("");
                }else if(inputBuffer.length() == 3){
                    tvPay3.setText("");
                }else if(inputBuffer.length() == 4){
                    tvPay4.setText("");
                }else if(inputBuffer.length() == 5){
                    tvPay5.setText("");
                }else if(inputBuffer.length() == 6){
                    tvPay6.setText("");
                }
                inputBuffer.deleteCharAt(inputBuffer.length()-1);
            }
        }
    }

    /**
     * 获取所有输入的文值
     */
    public String getText(){
        return inputBuffer == null ? null : inputBuffer.toString();
    }

    /**
     * 清空输入
     */
    public void clearInput(){
        // A fresh buffer replaces the old one and all six boxes are blanked; the listener is not
        // called.
        inputBuffer = new StringBuilder();
        tvPay1.setText("");
        tvPay2.setText("");
        tvPay3.setText("");
        tvPay4.setText("");
        tvPay6.setText("");
        tvPay5.setText("");
    }

    /**
     * Pass null to stop reports; appendDigit checks for a missing listener.
     */
    public void setOnInputFinishedListener(OnInputFinishedListener inputFinishedListener){
        this.inputFinishedListener = inputFinishedListener;
    }

    ////////////////listener

    public interface OnInputFinishedListener{

        void onInputFinished(String input);
    }
}
