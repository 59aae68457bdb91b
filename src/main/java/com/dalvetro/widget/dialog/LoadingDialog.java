/*
 * Wrapper around a private progress Dialog that shows a loading layout with an optional tip
 * message. Every public method delegates to the inner dialog, and each setter returns this for
 * chaining. All constructors funnel into the three-argument form, which disables cancel on outside
 * touch and sets cancelable from its flag. The one-argument form uses the widget_loading string
 * with cancel enabled.
 */
package com.dalvetro.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvetro.base.R;

/**
 * 进度对话框工具类
 */
public class LoadingDialog {

    private LoadingDialogView dialog;

    private static class LoadingDialogView extends Dialog {

        /**
         * Read only in onCreate, so setMessage after the first show does not change the text on
         * screen.
         */
        private String message;

        public void setMessage(String message) {
            this.message = message;
        }

        public LoadingDialogView(@NonNull Context context) {
            super(context, R.style.loadingDialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.widget_dialog_loading);
            // A null or empty message leaves the layout's own tip text in place.
            if (!TextUtils.isEmpty(message)) {
                TextView tv_tip = findViewById(R.id.tv_tip);
                tv_tip.setText(message);
            }
        }

        public LoadingDialogView(@NonNull Context context, String message) {
            this(context);
            this.message = message;
        }
    }

    public LoadingDialog(@NonNull Context context) {
        // Uses the widget_loading string as the message and, through the two-argument form, leaves
        // cancel enabled.
        this(context, context.getString(R.string.widget_loading));
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public LoadingDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public LoadingDialog(@NonNull Context context, String message) {
        this(context, message, true);
    }

    public LoadingDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Outside taps never cancel unless setCanceledOnTouchOutside is called later; cancleEnable
     * alone decides whether the dialog can be cancelled, for example with the back key.
     */
    public LoadingDialog(@NonNull Context context, String message, boolean cancleEnable) {
        dialog = new LoadingDialogView(context, message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancleEnable);
    }

    public LoadingDialog setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        dialog.setOnCancelListener(onCancelListener);
        return this;
    }

    /**
     * Takes effect only if called before the dialog is first shown, since the text is set in
     * onCreate.
     */
    public LoadingDialog setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public LoadingDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

}
