package com.meldetra.huinongbao.widget.timepicker;

/** Which wheels a date picker shows. */
public enum WheelType {
    ALL, YEAR_MONTH_DAY, YEAR_MONTH, HOURS_MINS, YEAR_MONTH_DAY_HOUR, YEAR, MONTH_DAY_HOUR_MIN
}
