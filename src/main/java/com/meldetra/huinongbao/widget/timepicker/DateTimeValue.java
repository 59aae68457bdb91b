/*
 * Splits epoch milliseconds into picker fields in the device's default time zone; seconds are
 * dropped.
 */
package com.meldetra.huinongbao.widget.timepicker;

import java.util.Calendar;

/** A point in time split into the wheels' fields (month 1-12). */
public class DateTimeValue {
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;

    public DateTimeValue(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        year = c.get(Calendar.YEAR);
        // Calendar counts months from 0, so adding 1 gives the 1-12 range the repository expects.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
    }
}
