/*
 * Shows a bottom-sheet dialog with a delete row and a download row. Each tap forwards to the
 * optional OnClickItemListener and then dismisses the dialog. The listener comes from the
 * constructor or from setOnClickItemListener and can be replaced before a tap.
 */
package com.dalvetro.widget.luckpicture.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dalvetro.base.R;

/**
 * 显示删除或下载的对话框。
 */
public class DeleteAndDownloadDialog extends Dialog {
    private OnClickItemListener onClickItemListener;

    /**
     * The listener may be null; in that case taps only close the dialog.
     */
    public DeleteAndDownloadDialog(@NonNull Context context, OnClickItemListener listener) {
        super(context, R.style.bottomDialogStyle);
        onClickItemListener = listener;
    }

    private void initView() {
        findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDelete();
                dismiss();
            }
        });
        findViewById(R.id.ll_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDownload();
                dismiss();
            }
        });
    }

    /**
     * The listener is called before the dialog closes.
     */
    private void onClickDelete() {
        if (onClickItemListener != null) {
            onClickItemListener.onClickDelete();
        }
        dismiss();
    }

    private void onClickDownload() {
        if (onClickItemListener != null) {
            onClickItemListener.onClickDownload();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain ll_delete and ll_download, because initView attaches listeners
        // to them without null checks.
        setContentView(R.layout.dlg_delete_and_download);
        Window window = getWindow();
        // Zero padding and the settings below make a full-width sheet anchored to the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is a full-width sheet at the bottom of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        initView();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickDownload();

        void onClickDelete();
    }
}
