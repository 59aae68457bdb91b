/*
 * Shows a dialog with a title, content text and one or two buttons, and reports taps and back
 * presses to an OnClickFor2ButtonListener. The two factory methods differ only in whether a
 * bottom-button label is passed. The constructor just stores values; onCreate inflates the layout
 * and then initView fills and wires the views. A null or empty bottom label hides the bottom
 * button. The top button dismisses before notifying, while the bottom button only notifies.
 */
package com.meldetra.huinongbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.R;
import app.ui.input.DensityUtils;
import com.dalvetro.common.utils.StringUtils;

/**
 * 共通的弹窗框架
 * 1.定义1-2个按钮
 */
public class AgreementTipsDialog extends Dialog {
    private String title;
    private String content;
    private String btnTop;
    private String btnBottom;
    private OnClickFor2ButtonListener onClickListenerFor2ButtonListener;

    private TextView tvContent;
    Context context;
    public AgreementTipsDialog(@NonNull Context context, String title, String content, String btnTop, String btnBottom, OnClickFor2ButtonListener onClickListenerFor2ButtonListener) {
        super(context, R.style.WidgetDialog);
        this.context=context;
        this.title = title;
        this.content = content;
        this.btnTop = btnTop;
        this.btnBottom = btnBottom;
        this.onClickListenerFor2ButtonListener = onClickListenerFor2ButtonListener;

        // Outside taps don't close it, so the user has to use a button or the back key.
        setCanceledOnTouchOutside(false);
    }
    public static AgreementTipsDialog createDialogWith1ButtonWithTitle(@NonNull Context context,String title, String content, String btnTop,  OnClickFor2ButtonListener onClickListenerFor2ButtonListener) {
        // Passes null as the bottom label, which makes initView hide the bottom button.
        return new AgreementTipsDialog(context,title, content, btnTop, null, onClickListenerFor2ButtonListener);
    }
    public static AgreementTipsDialog createDialogWith2ButtonWithTitle(@NonNull Context context,String title, String content, String btnTop, String btnBottom, OnClickFor2ButtonListener onClickListenerFor2ButtonListener) {
        return new AgreementTipsDialog(context,title, content, btnTop, btnBottom, onClickListenerFor2ButtonListener);
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        TextView tvBtnTop = findViewById(R.id.btn_top);
        TextView tvBtnBottom = findViewById(R.id.btn_bottom);

        tvTitle.setText(StringUtils.toSafeString((Object) title));
        tvContent.setText(StringUtils.toSafeString((Object) content));
        tvBtnTop.setText(StringUtils.toSafeString((Object) btnTop));
        tvBtnBottom.setText(StringUtils.toSafeString((Object) btnBottom));

        // Single-button case: with the bottom button gone, the top button gets a 15dp bottom
        // margin (45px at density 3) to keep space below it. The cast requires the button's parent
        // to be a LinearLayout.
        if (TextUtils.isEmpty(btnBottom)) {
            tvBtnBottom.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBtnTop.getLayoutParams();
            layoutParams.bottomMargin=DensityUtils.dp2px(15.0F);
            tvBtnTop.setLayoutParams(layoutParams);
        }

        // Dismisses first, then calls onClickTopButton, so the listener runs with the dialog
        // already closing.
        tvBtnTop.setOnClickListener(v -> {
            dismiss();
            if (null != onClickListenerFor2ButtonListener) {
                onClickListenerFor2ButtonListener.onClickTopButton();
            }
        });

        // There is no dismiss here, so the dialog stays open unless the listener or the caller
        // closes it.
        tvBtnBottom.setOnClickListener(v -> {
            if (null != onClickListenerFor2ButtonListener) {
                onClickListenerFor2ButtonListener.onClickBottomButton();
            }
        });
    }
    /**
     * Returns null until onCreate has run initView. Dialog.show triggers onCreate on the first
     * show, so use this only after showing.
     */
    public TextView getContentView() {
        return tvContent;
    }
    @Override
    public void onBackPressed() {
        // The superclass handles the back key first, cancelling the dialog when it is cancelable;
        // onCancel is reported afterwards either way.
        super.onBackPressed();
        if (null != onClickListenerFor2ButtonListener) {
            onClickListenerFor2ButtonListener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById lookups depend on it.
        setContentView(R.layout.dialog_agreement_tips_layout);
        initView();
    }

    /**
     * Callbacks for the top button, the bottom button and the back key. All three must be
     * implemented even for a single-button dialog.
     */
    public interface OnClickFor2ButtonListener {
        void onClickTopButton();

        void onClickBottomButton();

        void onCancel();
    }
}
