/*
 * Click listener that forwards a click to onNoRepeatClick only when more than 1500 ms have passed
 * since the last forwarded click; each listener instance keeps its own timer.
 */
package com.meldetra.huinongbao.common.util;

import android.view.View;

import java.util.Calendar;

/**
 * 统一封装的连点处理（重复点击监听）
 *
 */
public abstract class NoRepeatClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoRepeatClick(v);
        }
    }

    protected abstract void onNoRepeatClick(View view);
}
