/*
 * Mirrors debug, info and warn messages to logcat. Once init has set a directory, it also appends
 * a line with time, level letter and tag to that day's file. Before init, or after init with a
 * null dir, only logcat is written. d and log forward to debug and info.
 */
package com.meldetra.huinongbao.im.kit.common.util.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * IM log: writes to logcat and, after init, appends to a daily file in the log directory.
 * Files older than the kept number of days are removed by init.
 */
public class LogUtils {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static String logDir;

    public static void init(String dir, int keepDays) {
        if (dir == null) {
            return;
        }
        logDir = dir;
        // A missing or unreadable directory makes listFiles return null. Cleanup is then skipped,
        // but logDir is already set, so writing still tries it.
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        // DAY_MILLIS is a long, so the product does not overflow int. For example, keepDays 7
        // removes files not modified in the last 604,800,000 ms. A keepDays of 0 or less removes
        // every file.
        long oldest = System.currentTimeMillis() - keepDays * DAY_MILLIS;
        for (File file : files) {
            // Only plain files are removed, whatever their name. Subdirectories stay.
            if (file.isFile() && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }

    public static String getLogFileName(String prefix) {
        // Uses the device time zone, e.g. prefix "im_" gives "im_", eight digits of year, month
        // and day, then ".log".
        return prefix + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + ".log";
    }

    public static void debug(String tag, String msg) {
        // String.valueOf makes a null message print as "null" in logcat. The file line shows the
        // same text.
        Log.d(tag, String.valueOf(msg));
        write("D", tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        write("W", tag, msg);
    }

    /**
     * Synchronized so lines from concurrent threads do not interleave. The file is reopened in
     * append mode for each message, and I/O errors are ignored, so a failed write loses only that
     * line.
     */
    private static synchronized void write(String level, String tag, String msg) {
        if (logDir == null) {
            return;
        }
        File dir = new File(logDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        try (FileWriter writer = new FileWriter(new File(dir, getLogFileName("")), true)) {
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
