/*
 * Counts down a fixed duration on an Android Handler, calling onTick at roughly each interval and
 * onFinish once the deadline passes. start and resume both go through startTimer, which fixes an
 * absolute deadline on the elapsed-realtime clock and posts the first tick; each tick then reposts
 * itself with a corrected delay. pause records what is left of that deadline and drops pending
 * ticks, and resume restarts from that remainder. cancel blocks both ticks and resume until start
 * runs again. All state changes and tick handling synchronize on the timer instance.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer2 {

    // 毫秒为单位
    /// 倒计时时长
    private final long startMillis;
    /// 停止时刻
    private long stopTimeMillis;
    /// 间隔时长
    private final long countDownInterval;
    // 上一次停止剩余时长
    private long pausedRemaining;

    // 是否暂停
    private boolean paused = false;
    // 是否已取消
    private boolean cancelled = false;
    private static final int MSG_TICK = 1;

    /**
     * @param millisInFuture    倒计时总时长（毫秒）
     * @param countDownInterval 间隔时长（毫秒）
     */
    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        // When the interval exceeds 1000 ms, 15 ms are added to the total, e.g. 60000 with
        // interval 2000 stores 60015.
        if(countDownInterval>1000){
            this.startMillis = millisInFuture+15;
        }else {
            this.startMillis = millisInFuture;
        }
        this.countDownInterval = countDownInterval;
    }

    /**
     * 取消计时
     */
    public synchronized final void cancel() {
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    /**
     * 开始计时内部方法
     */
    private synchronized CountDownTimer2 startTimer(long remaining) {
        // Clearing the cancelled flag here is what lets start revive a cancelled timer; a
        // remaining time of zero or less finishes at once without posting any tick.
        cancelled = false;
        if (remaining <= 0) {
            onFinish();
            return this;
        }
        // 倒计时的停止时刻
        stopTimeMillis = SystemClock.elapsedRealtime() + remaining;
        // The first tick is sent right away, so onTick fires almost immediately with the full
        // remaining time.
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    /**
     * 重新开始计时
     */
    public synchronized final void resume() {
        if (cancelled || !paused) {
            return;
        }
        paused = false;
        startTimer(pausedRemaining);
    }

    /**
     * 启动计时
     */
    public synchronized final void start() {
        startTimer(startMillis);
    }

    /**
     * 暂停计时
     */
    public synchronized final void pause() {
        if (cancelled) {
            return;
        }
        paused = true;
        // 取得停止时的倒计时剩余时长
        pausedRemaining = stopTimeMillis - SystemClock.elapsedRealtime();
        handler.removeMessages(MSG_TICK);
    }

    /**
     * 倒计时完成
     */
    public abstract void onFinish();

    /**
     * @param millisUntilFinished 剩余时长
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * A Handler built with no Looper argument attaches to the looper of the thread constructing
     * the timer, so ticks and both callbacks run on that thread.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            synchronized (CountDownTimer2.this) {
                // Drops a tick that was already being dispatched when pause or cancel ran.
                if (cancelled || paused) {
                    return;
                }

                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // 校正延迟。
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // 需要多次跳过，以减少延误
                    while (delay < 0) {
                        delay += countDownInterval;
                    }
                    // 循环调用自己，实现倒计时
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };
}
