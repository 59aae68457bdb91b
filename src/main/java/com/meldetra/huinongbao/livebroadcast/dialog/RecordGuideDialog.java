/*
 * Shows a themed dialog whose text is filled from two values given at construction. Cancel only
 * closes it. Confirm closes it and then posts LiveEvent(19) through EventBusHelper, so whoever
 * listens for that event starts recording.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event3.LiveEvent;

/**
 * 录屏说明：今日剩余录制次数与可录时长，确认后发出 LiveEvent(19) 开始录制
 */
public class RecordGuideDialog extends Dialog {

    private final int surplus;
    private final int remainingTime;

    /**
     * @param surplus       今日剩余录制次数
     * @param remainingTime 可录制时长（秒）
     */
    public RecordGuideDialog(@NonNull Context context, int surplus, int remainingTime) {
        super(context, R.style.WidgetDialog);
        this.surplus = surplus;
        this.remainingTime = remainingTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record_guide);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(getContext().getString(R.string.live_record_guide_content,
                surplus, remainingTime / 60, remainingTime % 60));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The dialog is dismissed before the event is posted, so it is already closing when
            // subscribers react.
            dismiss();
            EventBusHelper.post(new LiveEvent(19));
        });
    }
}
