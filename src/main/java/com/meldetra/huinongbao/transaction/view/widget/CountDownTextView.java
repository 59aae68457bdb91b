/*
 * Shows a countdown in a text view, formatted as days, hours, minutes and seconds inside a
 * caller-supplied pattern. start replaces any running timer with a new one that updates the text
 * on each tick and writes zero on finish before telling the finish listener. The timer is
 * cancelled when the view is detached, hidden with GONE, or when cancelTimer is called, and it is
 * not restarted on reattach.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 *
 * 倒计时
 */
public class CountDownTextView extends AppCompatTextView {
    private OnCountDownFinishListener finishListener;
    private String format = "%s";

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * At most one timer is kept; start cancels the old one before making a new one, so two
     * countdowns never write to the text at the same time.
     */
    CountDownTimer2 timer;

    public void cancelTimer() {
        if (timer != null)
            timer.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Cancelling here stops the timer's callbacks from reaching a view that has left the window;
     * showing the view again needs a new start call.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) timer.cancel();
    }

    public void setOnFinishLisenter(OnCountDownFinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE) {
            cancelTimer();
        }
    }

    /**
     * The format must hold one %s slot for the time text. For example, a format with text around
     * %s keeps that text fixed while the time changes.
     */
    public void start(long millisInFuture, String format) {
        this.format = format;
        if (timer != null) {
            timer.cancel();
        }
        // The timer is asked to tick every 1000 ms, which matches the one-second resolution of the
        // shown text.
        timer = new CountDownTimer2(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                updateText(0);
                if (finishListener != null) finishListener.onFinish();
            }
        };
        timer.start();
        // Runs after the timer starts, so the GONE check in setVisibility does not cancel it.
        setVisibility(VISIBLE);

    }

    private void updateText(long millisUntilFinished) {
        // Splits the milliseconds into units: 90061000 ms gives 1 day, 1 hour, 1 minute and 1
        // second, shown as 01天01时01分01秒. The day part is left out when it is zero.
        int days = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
        int hours = (int) (millisUntilFinished % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
        int minutes = (int) (millisUntilFinished % (1000 * 60 * 60) / (1000 * 60));
        int seconds = (int) (millisUntilFinished % (1000 * 60) / 1000);
        StringBuilder builder = new StringBuilder();
        if (days != 0)
            builder.append(String.format("%02d天", days));
        builder.append(String.format("%02d时", hours)).append(String.format("%02d分", minutes)).append(String.format("%02d秒", seconds));
        setText(String.format(format, builder.toString()));
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }
}
