/*
 * Hands out one lazily created Handler on the main looper and uses it to post work to the UI
 * thread; runOnMainThread skips the queue when the caller is already there.
 */
package com.dalvetro.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the main looper.
 */
public class MainHandler {

    private static volatile Handler handler;

    public static Handler getInstance() {
        if (handler == null) {
            synchronized (MainHandler.class) {
                // Double-checked under the class lock; the volatile field makes the finished
                // Handler visible to other threads.
                if (handler == null) handler = new Handler(Looper.getMainLooper());
            }
        }
        return handler;
    }

    public static Handler getHandler() { return getInstance(); }

    public static Handler get() { return getInstance(); }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** True when called on the main thread, where UI work may run. */
    public static boolean isActive() { return isMainThread(); }

    public static void post(Runnable r) { getInstance().post(r); }

    public static void runOnMainThread(Runnable r) {
        // On the main thread the work runs inline and finishes before this returns; from other
        // threads it is queued and runs later.
        if (isMainThread()) r.run();
        else post(r);
    }
}
