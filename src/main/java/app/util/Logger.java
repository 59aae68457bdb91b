/*
 * Static logging front with verbose, debug, info, warn and error methods, each with an optional
 * Throwable. Every one of these bodies is empty, so calling them has no effect. buildLogTag
 * formats a tag that names the calling class, method and line.
 */
package app.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Log output is switched off; the logging methods do nothing.
 */
public class Logger {

    private static final String LOG_TAG = "NewbieGuide";
    public static final int MAX_LENGTH = 8;
    private static final int MAX_DEPTH = 8;


    private static String buildLogTag() {
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        String fullClassName = stackTraceElement.getClassName();
        // If the name has no dot, lastIndexOf returns -1, so +1 gives 0 and the whole name is
        // kept.
        String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
        String methodName = stackTraceElement.getMethodName();
        int lineNumber = stackTraceElement.getLineNumber();
        String tag = String.format(Locale.CHINA, "%s.%s(L:%d)", className, methodName, lineNumber);
        // The prefix is added only when LOG_TAG is not empty.
        if (!TextUtils.isEmpty(LOG_TAG)) {
            tag = LOG_TAG + ':' + tag;
        }
        return tag;
    }


    public static void verbose(String message) {
    }


    public static void verbose(String message, Throwable throwable) {
    }


    public static void debug(String message) {
    }


    public static void debug(String message, Throwable throwable) {
    }


    public static void info(String message) {
    }


    public static void info(String message, Throwable throwable) {
    }


    public static void warn(String message) {
    }


    public static void warn(String message, Throwable throwable) {
    }


    public static void error(String message) {
    }


    public static void error(String message, Throwable throwable) {
    }

}
