/*
 * Thin wrappers over android.util.Log; log writes at info level, the same as info.
 */
package com.meldetra.huinongbao.chat.kit.common.util.log;

import android.util.Log;

/**
 * Logcat output of the IM kit.
 */
public class AppLog {

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
