/*
 * Puts work on the main thread through MainHandler, either at once or after a delay, for callers
 * such as the JS bridge that run off it.
 */
package com.meldetra.huinongbao.webview.jsbridge;

import com.dalvetro.common.utils.MainHandler;

/**
 * 在主线程执行任务（js桥的调用来自js线程）
 */
public class TaskExecutor {

    /**
     * 在主线程上立即执行；不在主线程时投递到主线程
     */
    public static void runTaskOnUiThread(Runnable task) {
        MainHandler.runOnMainThread(task);
    }

    /**
     * 延迟 delayMillis 毫秒后在主线程执行
     */
    public static void scheduleTaskOnUiThread(long delayMillis, Runnable task) {
        MainHandler.getInstance().postDelayed(task, delayMillis);
    }
}
