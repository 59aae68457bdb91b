/*
 * Static facade over the AnalyticsEnv singleton for page start and end and for plain, keyed,
 * mapped, counted and timed events, with pause and resume also forwarded to MobclickAgent. Event
 * methods use the application context from HnApplicationLike, while page and lifecycle methods
 * take the caller's Context. The methods from onEvent(String, String, String) onward are aliases:
 * five delegate to sendEventWithKeyValue, five to sendEventWithMap and two to the page methods.
 */
package com.meldetra.huinongbao.analytics;

import android.content.Context;
import android.util.Log;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.module.analytics.AnalyticsEnv;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class StatisticsHelper {
    private static String tag = "StatisticsHelper";

    public static void pauseStatistics(Context context) {
        // Both backends are paused together, and resumeStatistics forwards to the same two in the
        // same order.
        AnalyticsEnv.getInstance().onPause(context);
        MobclickAgent.onPause(context);
    }

    public static void resumeStatistics(Context context) {
        AnalyticsEnv.getInstance().onResume(context);
        MobclickAgent.onResume(context);
    }

    public static void onEvent(String eventId) {
        AnalyticsEnv.getInstance().onEvent(HnApplicationLike.getAppContext(), eventId);
    }

    public static void recordPageEnd(Context context, String pageName) {
        // Logged with android.util.Log at info level with no build check, unlike the rest of the
        // class, so page names always reach logcat.
        Log.i(tag, "onPageEnd: pageName : " + pageName);
        AnalyticsEnv.getInstance().onPageEnd(context, pageName);
    }

    public static void recordPageStart(Context context, String pageName) {
        Log.i(tag, "onPageStart: pageName : " + pageName);
        AnalyticsEnv.getInstance().onPageStart(context, pageName);
    }

    public static void setReportEnabled(String eventId, boolean enabled) {
        AnalyticsEnv.getInstance().setEventEnabled(eventId, enabled);
    }

    public static void sendEventWithKeyValue(String eventId, String key, String value) {
        // Wraps one pair in a new HashMap, which accepts a null key or value, so such nulls reach
        // AnalyticsEnv unchanged.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        AnalyticsEnv.getInstance().onEventWithMap(HnApplicationLike.getAppContext(), eventId, map);
    }

    public static void sendEventWithMap(String eventId, Map<String, String> map) {
        AnalyticsEnv.getInstance().onEventWithMap(HnApplicationLike.getAppContext(), eventId, map);
    }

    public static void sendEventWithCounts(String eventId, String eventLabel, int counts01, int counts02, int counts03, Map<String, String> properties) {
        AnalyticsEnv.getInstance().onEventWithCounts(HnApplicationLike.getAppContext(), eventId, eventLabel, counts01, counts02, counts03, properties);
    }

    public static void sendTimedEvent(String eventId, Map<String, String> properties, int delay) {
        AnalyticsEnv.getInstance().onTimedEvent(HnApplicationLike.getAppContext(), eventId, properties, delay);
    }

    public static void onEvent(String eventId, String key, String value) { sendEventWithKeyValue(eventId, key, value); }

    public static void sendEvent(String eventId, String key, String value) { sendEventWithKeyValue(eventId, key, value); }

    public static void sendEventWithType(String eventId, String key, String value) { sendEventWithKeyValue(eventId, key, value); }

    public static void trackEvent(String eventId, String key, String value) { sendEventWithKeyValue(eventId, key, value); }

    public static void trackValue(String eventId, String key, String value) { sendEventWithKeyValue(eventId, key, value); }

    /**
     * The only two-argument onEvent overload takes a Map, so a two-argument call always takes the
     * map path, while three String arguments go through sendEventWithKeyValue.
     */
    public static void onEvent(String eventId, Map<String, String> map) { sendEventWithMap(eventId, map); }

    public static void onEventWithParams(String eventId, Map<String, String> map) { sendEventWithMap(eventId, map); }

    public static void trackEvent(String eventId, Map<String, String> map) { sendEventWithMap(eventId, map); }

    public static void trackEventWithMap(String eventId, Map<String, String> map) { sendEventWithMap(eventId, map); }

    public static void track(String eventId, Map<String, String> map) { sendEventWithMap(eventId, map); }

    public static void onPageStart(Context context, String pageName) { recordPageStart(context, pageName); }

    public static void onPageEnd(Context context, String pageName) { recordPageEnd(context, pageName); }
}
