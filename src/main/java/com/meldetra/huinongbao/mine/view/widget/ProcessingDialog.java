/*
 * Horizontal progress dialog preset with a processing message and a 0–100 scale. Back can cancel
 * it but a touch outside cannot, and cancelling or dismissing it resets progress to 0, so a reused
 * instance starts from zero.
 */
package com.meldetra.huinongbao.mine.view.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class ProcessingDialog extends ProgressDialog {

    public ProcessingDialog(Context context) {
        super(context);

        setMessage( "处理中...");
        setMax(100);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    @Override
    public void cancel() {
        super.cancel();
        setProgress(0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setProgress(0);
    }
}
