/*
 * Measures page render time as the span from startTiming until every listed request has reported
 * back through endRequest, then sends it as a timed statistics event. State lives in two static
 * maps keyed by resourceName. A new startTiming for the same name replaces the earlier session,
 * and discardTiming drops a session without reporting it.
 */
package com.meldetra.huinongbao.utils;

import android.text.TextUtils;

import com.meldetra.huinongbao.chat.kit.common.util.log.AppLog;
import com.meldetra.huinongbao.analytics.StatisticsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenderTimeUtils {

    private static Map<String, List<String>> pendingRequests = new HashMap<>();

    private static Map<String, Long> startTimes = new HashMap<>();

    private static final String TAG = "RenderTimeUtils";

    private RenderTimeUtils() {}

    /**
     * @param resourceName 固定值，注意命名规则，命名可以定义在常量
        * @param waitResponseTask 耗时请求接口
     */
    public static void startTiming(String resourceName, List<String> waitResponseTask) {
        if (waitResponseTask == null || TextUtils.isEmpty(resourceName)) {
            return;
        }
        // The caller's list is stored and shrunk in place by endRequest, so it must support
        // remove() and should not be shared.
        pendingRequests.put(resourceName, waitResponseTask);
        startTimes.put(resourceName, System.currentTimeMillis());
    }

    /**
     * 若接口请求完毕，调用此函数。所有请求请求完毕，自动统计页面渲染时长
     * @param resourceName 固定值
     * @param reqFlag 接口
     */
    public static void endRequest(String resourceName, String reqFlag) {
        List<String> waitResponseTask = pendingRequests.get(resourceName);
        Long startTimeLong = startTimes.get(resourceName);
        if (waitResponseTask != null && startTimeLong != null) {
            AppLog.debug(TAG, "page: "+resourceName+", reqFlag: "+reqFlag);
            // remove(Object) drops one matching entry; an unknown reqFlag changes nothing, and a
            // flag listed twice needs two calls.
            waitResponseTask.remove(reqFlag);
            if (waitResponseTask.isEmpty()) {
                long startTime = startTimeLong;
                // Example: started at 10000 ms and finished at 11250 ms gives 1250 ms, sent as an
                // int and logged as 1.25 seconds.
                long renderTime = System.currentTimeMillis() - startTime;

                StatisticsHelper.sendTimedEvent(resourceName, null, (int) renderTime);

                // Clearing both entries ends the session, so a late endRequest for this name is
                // logged as an error instead of being counted again.
                pendingRequests.remove(resourceName);
                startTimes.remove(resourceName);

                AppLog.debug(TAG, "page: "+resourceName+", renderTime: "+renderTime/1000f+"秒");
            }
        } else {
            AppLog.error(TAG, "page: " + resourceName+"需要先调用start()");
        }
    }

    /**
     * 丢弃页面渲染耗时统计
     * @param resourceName 固定值
     */
    public static void discardTiming(String resourceName) {
        if (resourceName != null) {
            startTimes.remove(resourceName);
            pendingRequests.remove(resourceName);
        }
    }

}
