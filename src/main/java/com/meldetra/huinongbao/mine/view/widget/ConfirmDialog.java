/*
 * Two-button confirmation dialog. Each button notifies the optional ConfirmListener and then
 * dismisses the dialog. The buttons are bound in onCreate after setContentView, because
 * findViewById needs the layout in place.
 */
package com.meldetra.huinongbao.mine.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.R;

/**
 * 警告Dialog
 */
public class ConfirmDialog extends Dialog {


    /**
     * May be null. It is set by the constructor or replaced by setListener, and the handlers read
     * it at click time, so a later setListener still takes effect.
     */
    private ConfirmListener listener;


    public ConfirmDialog(@NonNull Context context, ConfirmListener listener) {
        super(context, R.style.WidgetDialog);
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_content_with_icon);
        bindButtons();
    }

    private void bindButtons() {
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before dismiss, so the dialog is still showing while the
                    // callback executes.
                    listener.onLeftClick();
                }
                dismiss();
            }
        });

        findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
                dismiss();
            }
        });
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onLeftClick();

        void onRightClick();
    }
}
