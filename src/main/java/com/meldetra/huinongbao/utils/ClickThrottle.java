/*
 * Debounces taps using two separate static timestamps. isFastClick uses a fixed 1500 ms window and
 * isFastClickWithin uses a window the caller supplies. Each call records its own time even when it
 * reports a fast click, so a steady run of quick taps keeps being reported as fast.
 */
package com.meldetra.huinongbao.utils;

public class ClickThrottle {

    private static final int CLICK_INTERVAL_MS = 1500;
    private static long lastClickTime;
    private static long lastCheckTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        long delta = now - lastClickTime;
        boolean fast = delta <= CLICK_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }

    public static void reset() {
        lastClickTime = 0L;
    }

    public static synchronized boolean isFastClickWithin(int thresholdMs) {
        long now = System.currentTimeMillis();
        long delta = now - lastCheckTime;
        boolean fast = delta <= thresholdMs;
        lastCheckTime = now;
        return fast;
    }
}
