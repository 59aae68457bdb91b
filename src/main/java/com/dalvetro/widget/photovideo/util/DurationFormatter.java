/*
 * Turns a count of seconds into a clock string with each part padded to two digits.
 */
package com.dalvetro.widget.photovideo.util;

/**
 * Formats a duration in seconds as mm:ss, or hh:mm:ss from one hour on.
 */

public class DurationFormatter {
    public static String formatDuration(long duration) {
        String data = "00:00";
        if (duration <= 0) {
            return data;
        }
        long minute = duration / 60;
        if (minute < 60) {
            long second = duration % 60;
            data = padTwoDigits(minute) + ":" + padTwoDigits(second);
        } else {
            long hour = minute / 60;
            // Output is capped at two-digit hours; for example 360000 seconds (100 hours) returns
            // "99:59:59".
            if (hour > 99) {
                return "99:59:59";
            }
            minute = minute % 60;
            // Example: 3725 seconds gives 62 minutes, so hour 1 and minute 2; second = 3725 - 3600
            // - 120 = 5, producing "01:02:05".
            long second = duration - hour * 3600 - minute * 60;
            data = padTwoDigits(hour) + ":" + padTwoDigits(minute)
                    + ":" + padTwoDigits(second);
        }
        return data;
    }

    public static String padTwoDigits(long mCount) {
        // Only values 0 to 9 get a leading zero; negative values and values of 10 or more are
        // printed unchanged.
        return mCount >= 0 && mCount < 10 ? "0" + Long.toString(mCount) : mCount + "";
    }
}
