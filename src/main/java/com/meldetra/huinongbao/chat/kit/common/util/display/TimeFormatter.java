package com.meldetra.huinongbao.chat.kit.common.util.display;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the chat: message times, durations and countdowns.
 */
public class TimeFormatter {

    /**
     * Today: "HH:mm"; yesterday: "昨天 HH:mm"; this year: "M月d日 HH:mm"; older: "yyyy年M月d日 HH:mm".
     * With abbreviate the time of day is left out except for today.
     */
    public static String format(long millis, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
        if (sameDay(now, then)) {
            return time;
        }
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String day;
        if (sameDay(yesterday, then)) {
            day = "昨天";
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            day = new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date(millis));
        } else {
            day = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date(millis));
        }
        return abbreviate ? day : day + " " + time;
    }

    public static String formatTime(long millis, boolean abbreviate) {
        return format(millis, abbreviate);
    }

    public static String formatDisplayTime(long millis, boolean abbreviate) {
        return format(millis, abbreviate);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Milliseconds to whole seconds, rounded half up.
     */
    public static long toSeconds(long millis) {
        return (millis + 500) / 1000;
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    public static String formatRecordTime(long seconds) {
        return formatDuration(seconds);
    }

    public static String formatCountdown(long seconds) {
        return formatDuration(seconds);
    }
}
