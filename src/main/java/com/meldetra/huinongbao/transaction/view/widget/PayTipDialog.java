/*
 * Shows a payment tip with a rule button that is labelled from the given text; both buttons
 * dismiss the dialog, and the rule button then calls the listener.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.R;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import app.ui.input.DensityUtils;

public class PayTipDialog extends Dialog {

    //支付前的提示信息
    private String tipText;

    private String ruleText;

    private OnRuleClickListener listener;

    private Context context;

    public PayTipDialog(@NonNull Context context, String tip, String rule, OnRuleClickListener listener) {
        super(context, R.style.WidgetDialog);
        this.context = context;
        this.tipText = tip;
        this.ruleText = rule;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the two buttons close it; taps outside the dialog are ignored.
        setCanceledOnTouchOutside(false);
        // The views exist only after setContentView, so the text and width setup below must follow
        // it; the root is stretched to the full screen width.
        setContentView(R.layout.dialog_pay_tip);
        ((TextView) findViewById(R.id.tv_pay_tip_content)).setText(StringUtils.toStr((Object) tipText));
        ((HnUIRoundButton) findViewById(R.id.btn_view_rule)).setText(StringUtils.toStr((Object) ruleText));
        ((LinearLayout) findViewById(R.id.ll_root)).getLayoutParams().width =
            DensityUtils.getScreenWidth(getContext());
        findViewById(R.id.btn_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_view_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then notifies; with a null listener the button just closes the
                // dialog.
                dismiss();
                if (listener != null) {
                    listener.onRuleClick();
                }
            }
        });

    }

    public interface OnRuleClickListener {
        void onRuleClick();
    }
}
