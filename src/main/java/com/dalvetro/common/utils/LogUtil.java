/*
 * Sends messages to Logcat at debug, info or error level, under the shared tag or a caller's tag.
 * Each message passes through toSafeString, so null logs as an empty string. The one-letter and
 * WithTag names only forward.
 */
package com.dalvetro.common.utils;

import android.util.Log;

/**
 * Logcat wrapper.
 */
public class LogUtil {

    private static final String TAG = "HN";

    /**
     * makeLogTag("Home") gives "HN_Home".
     */
    public static String makeLogTag(String name) { return TAG + "_" + name; }

    public static void debug(String msg) { Log.d(TAG, StringUtils.toSafeString(msg)); }

    public static void debug(String tag, String msg) { Log.d(tag, StringUtils.toSafeString(msg)); }

    public static void debugWithTag(String tag, String msg) { debug(tag, msg); }

    public static void info(String msg) { Log.i(TAG, StringUtils.toSafeString(msg)); }

    public static void info(String tag, String msg) { Log.i(tag, StringUtils.toSafeString(msg)); }

    public static void i(String tag, String msg) { info(tag, msg); }

    public static void error(String msg) { Log.e(TAG, StringUtils.toSafeString(msg)); }

    public static void error(String tag, String msg) { Log.e(tag, StringUtils.toSafeString(msg)); }

    public static void e(String tag, String msg) { error(tag, msg); }

    /**
     * Logs a fixed message with the throwable's stack trace under the shared tag.
     */
    public static void printException(Throwable t) { Log.e(TAG, "exception", t); }
}
