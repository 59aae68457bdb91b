package com.meldetra.huinongbao.widget.timepicker;

/**
 * Settings of the wheel date picker (made by home.utils.Builder or WheelPickerDialog.Builder).
 * Colours and sizes of 0 keep the defaults; a null format keeps the wheel's own format; null dates
 * leave the range open (this year on, ten years long) and start at now.
 */
public class DatePickerConfig {
    public WheelType type = WheelType.ALL;
    public boolean showUnit;
    public int themeColor;
    public String cancelString;
    public String sureString;
    public String title;
    public int toolBarTextColor;
    public int wheelItemTextNormalColor;
    public int wheelItemTextSelectorColor;
    public int wheelItemTextSize;
    public boolean cyclic;
    public String yearText;
    public String monthText;
    public String dayText;
    public String hourText;
    public String minuteText;
    public String yearFormat;
    public String monthFormat;
    public String dayFormat;
    public String hourFormat;
    public String minuteFormat;
    public DateTimeValue startDate;
    public DateTimeValue endDate;
    public DateTimeValue selectedDate;
    public OnDateSetListener callBack;
    public int lineColor;
}
