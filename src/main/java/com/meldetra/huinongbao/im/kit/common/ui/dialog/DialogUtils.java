/*
 * Builds and shows a system alert dialog with a confirm and a cancel button, each forwarding to a
 * DialogCallback. The title is added only when it is non-empty.
 */
package com.meldetra.huinongbao.im.kit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Confirm / cancel dialogs.
 */
public class DialogUtils {

    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * callback must not be null, because both buttons call it without a check. When cancelable,
     * closing the dialog without pressing a button calls neither method.
     */
    public static void showDialog(Context context, String title, String message, boolean cancelable,
                                  final DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                });
        // A null or empty title leaves the dialog with only the message and the buttons.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
