/*
 * Holds a year, month, day and a type value for a date choice, plus flags for the start, middle
 * and end of a month and for showing the year. Its one piece of logic, isNotCurrent, tells whether
 * a given time falls outside the stored year, month and month third.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.Calendar;

public class DateBean extends Entity {
    private int year;
    private int month;
    private int day;
    /**
     * isNotCurrent reads 1 as days 1–10, 2 as days 11–20 and 3 as day 21 onward. Any other value
     * makes it return true.
     */
    private int type;
    private boolean monthStartIsChecked;
    private boolean monthMiddleChecked;
    private boolean monthEndChecked;
    private boolean isShowYear;

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getType() {
        return type;
    }

    public int getYear() {
        return year;
    }

    public boolean isMonthEndChecked() {
        return monthEndChecked;
    }

    public boolean isMonthMiddleChecked() {
        return monthMiddleChecked;
    }

    public boolean isMonthStartIsChecked() {
        return monthStartIsChecked;
    }

    /**
     * 是否不在给定时间（为空时取当前时间）所在的上/中/下旬
     */
    public boolean isNotCurrent(Long current) {
        // Calendar.getInstance uses the default time zone and locale. A null argument keeps the
        // current time.
        Calendar calendar = Calendar.getInstance();
        if (current != null) {
            calendar.setTimeInMillis(current);
        }
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so adding 1 makes it 1–12. The stored month must use that
        // same 1-based range, or every call returns true.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);

        // A mismatch in year or month alone settles the answer. The stored day field is never
        // compared.
        if (year != this.year) {
            return true;
        }
        if (month != this.month) {
            return true;
        }
        // For example, if the stored type is 2 in the same year and month, day 15 gives false
        // (current) and day 21 gives true.
        if ((type == 1 && day < 11) || (type == 2 && day >= 11 && day < 21)
                || (type == 3 && day >= 21)) {
            return false;
        }
        return true;

    }

    public boolean isShowYear() {
        return isShowYear;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setMonthEndChecked(boolean monthEndChecked) {
        this.monthEndChecked = monthEndChecked;
    }

    public void setMonthMiddleChecked(boolean monthMiddleChecked) {
        this.monthMiddleChecked = monthMiddleChecked;
    }

    public void setMonthStartIsChecked(boolean monthStartIsChecked) {
        this.monthStartIsChecked = monthStartIsChecked;
    }

    public void setShowYear(boolean isShowYear) {
        this.isShowYear = isShowYear;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // isShowYear is left out of this text.
        return "DateBean{" + "" + year + "-" + month + "-" + day
                + ", type=" + type + ", monthStartIsChecked="
                + monthStartIsChecked + ", monthMiddleChecked="
                + monthMiddleChecked + ", monthEndChecked=" + monthEndChecked
                + '}';
    }
}
