/*
 * Fluent builder that fills in a DatePickerConfig for the time-picker wheel. Each setter writes
 * one field of the config and returns the builder, so calls can be chained. build() returns the
 * config object the builder holds. The millisecond setters wrap their values in DateTimeValue for
 * the selected, minimum and maximum dates.
 */
package com.meldetra.huinongbao.home.utils;

import com.meldetra.huinongbao.widget.timepicker.DatePickerConfig;
import com.meldetra.huinongbao.widget.timepicker.DateTimeValue;
import com.meldetra.huinongbao.widget.timepicker.OnDateSetListener;
import com.meldetra.huinongbao.widget.timepicker.WheelType;

public class Builder {
    /**
     * One config is created per builder, and build() returns that same instance each time. Setter
     * calls made after build() still change a config already handed out.
     */
    DatePickerConfig mPickerConfig = new DatePickerConfig();

    public DatePickerConfig build() {
        return mPickerConfig;
    }

    public Builder lineColor(int lineStringColor) {
        // Stores the color int as given, with no conversion from a resource id.
        mPickerConfig.lineColor = lineStringColor;
        return this;
    }

    public Builder setCallBack(OnDateSetListener callBack) {
        mPickerConfig.callBack = callBack;
        return this;
    }

    /**
     * The String is stored directly as the cancel text.
     */
    public Builder setCancelStringId(String cancelStringId) {
        mPickerConfig.cancelString = cancelStringId;
        return this;
    }

    /**
     * Stored as selectedDate. For example, 0 becomes a DateTimeValue for the epoch instant.
     */
    public Builder setCurrentMillseconds(long currentMillSeconds) {
        mPickerConfig.selectedDate = new DateTimeValue(currentMillSeconds);
        return this;
    }

    /**
     * Stored as given. The builder applies no default.
     */
    public Builder setCyclic(boolean cyclic) {
        mPickerConfig.cyclic = cyclic;
        return this;
    }

    public Builder setDayFormat(String dayFormat) {
        mPickerConfig.dayFormat = dayFormat;
        return this;
    }

    public Builder setDayText(String dayText) {
        mPickerConfig.dayText = dayText;
        return this;
    }

    public Builder setHourFormat(String hourFormat) {
        mPickerConfig.hourFormat = hourFormat;
        return this;
    }

    public Builder setHourText(String hourText) {
        mPickerConfig.hourText = hourText;
        return this;
    }

    /**
     * This and setMinMillseconds set endDate and startDate independently. Nothing here checks that
     * the minimum is below the maximum, or that the selected date lies between them.
     */
    public Builder setMaxMillseconds(long maxMillseconds) {
        mPickerConfig.endDate = new DateTimeValue(maxMillseconds);
        return this;
    }

    public Builder setMinMillseconds(long minMillseconds) {
        mPickerConfig.startDate = new DateTimeValue(minMillseconds);
        return this;
    }

    public Builder setMinuteFormat(String minuteFormat) {
        mPickerConfig.minuteFormat = minuteFormat;
        return this;
    }

    public Builder setMinuteText(String minuteText) {
        mPickerConfig.minuteText = minuteText;
        return this;
    }

    public Builder setMonthFormat(String monthFormat) {
        mPickerConfig.monthFormat = monthFormat;
        return this;
    }

    public Builder setMonthText(String monthText) {
        mPickerConfig.monthText = monthText;
        return this;
    }

    /**
     * The String is stored directly as the confirm text.
     */
    public Builder setSureStringId(String sureStringId) {
        mPickerConfig.sureString = sureStringId;
        return this;
    }

    public Builder setThemeColor(int themeColor) {
        mPickerConfig.themeColor = themeColor;
        return this;
    }

    /**
     * setTitle and setTitleStringId write the same title field, so whichever is called last wins.
     */
    public Builder setTitle(String title) {
        mPickerConfig.title = title;
        return this;
    }

    public Builder setTitleStringId(String title) {
        mPickerConfig.title = title;
        return this;
    }

    public Builder setToolBarTextColor(int toolBarTextColor) {
        mPickerConfig.toolBarTextColor = toolBarTextColor;
        return this;
    }

    /**
     * Chooses the WheelType stored in the config.
     */
    public Builder setType(WheelType type) {
        mPickerConfig.type = type;
        return this;
    }

    public Builder setWheelItemTextNormalColor(int wheelItemTextNormalColor) {
        mPickerConfig.wheelItemTextNormalColor = wheelItemTextNormalColor;
        return this;
    }

    public Builder setWheelItemTextSelectorColor(int wheelItemTextSelectorColor) {
        mPickerConfig.wheelItemTextSelectorColor = wheelItemTextSelectorColor;
        return this;
    }

    /**
     * Stored as a raw int. No unit conversion happens here.
     */
    public Builder setWheelItemTextSize(int wheelItemTextSize) {
        mPickerConfig.wheelItemTextSize = wheelItemTextSize;
        return this;
    }

    public Builder setYearFormat(String yearFormat) {
        mPickerConfig.yearFormat = yearFormat;
        return this;
    }

    public Builder setYearText(String yearText) {
        mPickerConfig.yearText = yearText;
        return this;
    }

    /**
     * Stored as a flag on the config.
     */
    public Builder showUnit(boolean showUnit) {
        mPickerConfig.showUnit = showUnit;
        return this;
    }
}
