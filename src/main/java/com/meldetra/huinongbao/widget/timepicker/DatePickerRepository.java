/*
 * Computes the bounds of each date-picker wheel, one field at a time. A limit on a smaller field
 * applies only while every larger field sits exactly on the start or end value. For example, with
 * a start of 2024-03-15 10:30, year 2024 allows months 3 to 12, then day 15 or later, then hour 10
 * or later, then minute 30 or later. Any other year opens every month.
 */
package com.meldetra.huinongbao.widget.timepicker;

import java.util.Calendar;

/**
 * The range each wheel may show, given the values chosen on the wheels above it and the config's
 * start and end dates (month 1-12).
 */
public class DatePickerRepository {
    private final DatePickerConfig config;
    private final DateTimeValue start;
    private final DateTimeValue end;

    public DatePickerRepository(DatePickerConfig config) {
        this.config = config;
        start = config.startDate;
        end = config.endDate;
    }

    public int getMinYear() {
        return start != null ? start.year : Calendar.getInstance().get(Calendar.YEAR);
    }

    public int getMaxYear() {
        // With no end date, the range runs ten years past the minimum year, so 2024 gives 2034.
        return end != null ? end.year : getMinYear() + 10;
    }

    public boolean isMinYear(int year) {
        return start != null && year == start.year;
    }

    private boolean isMaxYear(int year) {
        return end != null && year == end.year;
    }

    public int getMinMonth(int year) {
        return isMinYear(year) ? start.month : 1;
    }

    public int getMaxMonth(int year) {
        return isMaxYear(year) ? end.month : 12;
    }

    public boolean isMinMonth(int year, int month) {
        return isMinYear(year) && month == start.month;
    }

    private boolean isMaxMonth(int year, int month) {
        return isMaxYear(year) && month == end.month;
    }

    public int getMinDay(int year, int month) {
        return isMinMonth(year, month) ? start.day : 1;
    }

    public int getMaxDay(int year, int month) {
        if (isMaxMonth(year, month)) return end.day;
        // A year or month of zero or less means no real month is chosen yet, so 31 is allowed.
        if (year <= 0 || month <= 0) return 31;
        Calendar c = Calendar.getInstance();
        // clear() resets the fields left from now. Months are 0-based in Calendar, so year 2024
        // with month 2 is set as index 1 and gives 29 days.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public boolean isMinDay(int year, int month, int day) {
        return isMinMonth(year, month) && day == start.day;
    }

    private boolean isMaxDay(int year, int month, int day) {
        return isMaxMonth(year, month) && day == end.day;
    }

    public int getMinHour(int year, int month, int day) {
        return isMinDay(year, month, day) ? start.hour : 0;
    }

    public int getMaxHour(int year, int month, int day) {
        return isMaxDay(year, month, day) ? end.hour : 23;
    }

    public boolean isMinHour(int year, int month, int day, int hour) {
        return isMinDay(year, month, day) && hour == start.hour;
    }

    public int getMinMinute(int year, int month, int day, int hour) {
        return isMinHour(year, month, day, hour) ? start.minute : 0;
    }

    public int getMaxMinute(int year, int month, int day, int hour) {
        // This check is the same as an end-hour test: the end minute caps only the last hour of
        // the end day.
        return isMaxDay(year, month, day) && hour == end.hour ? end.minute : 59;
    }

    /** The time the wheels start at: the config's selected date, else now. */
    public DateTimeValue getDefaultDate() {
        return config.selectedDate != null ? config.selectedDate : new DateTimeValue(System.currentTimeMillis());
    }
}
