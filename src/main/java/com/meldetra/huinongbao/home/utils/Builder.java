package com.meldetra.huinongbao.home.utils;

import d.f.b.e.c.b_2;
import d.f.b.e.e.a_2;

/**
 * All setters write into one config instance, and build returns that same instance. Calling a
 * setter after build still changes the returned object.
 */
public class Builder {
    b_2 mPickerConfig = new b_2();

    public b_2 build() {
        return mPickerConfig;
    }

    public Builder lineColor(int lineStringColor) {
        mPickerConfig.z = lineStringColor;
        return this;
    }

    public Builder setCallBack(a_2 callBack) {
        mPickerConfig.y = callBack;
        return this;
    }

    /**
     * The argument is stored as given. It is a String, not a resource id.
     */
    public Builder setCancelStringId(String cancelStringId) {
        mPickerConfig.d_4 = cancelStringId;
        return this;
    }

    /**
     * Each time setter wraps the millisecond value in a new object. Calling it again replaces the
     * earlier one.
     */
    public Builder setCurrentMillseconds(long currentMillSeconds) {
        mPickerConfig.x = new d.f.b.e.d.b_2(currentMillSeconds);
        return this;
    }

    public Builder setCyclic(boolean cyclic) {
        mPickerConfig.k = cyclic;
        return this;
    }

    public Builder setDayFormat(String dayFormat) {
        mPickerConfig.s = dayFormat;
        return this;
    }

    public Builder setDayText(String dayText) {
        mPickerConfig.n = dayText;
        return this;
    }

    public Builder setHourFormat(String hourFormat) {
        mPickerConfig.t = hourFormat;
        return this;
    }

    public Builder setHourText(String hourText) {
        mPickerConfig.o = hourText;
        return this;
    }

    public Builder setMaxMillseconds(long maxMillseconds) {
        mPickerConfig.w = new d.f.b.e.d.b_2(maxMillseconds);
        return this;
    }

    public Builder setMinMillseconds(long minMillseconds) {
        mPickerConfig.v = new d.f.b.e.d.b_2(minMillseconds);
        return this;
    }

    public Builder setMinuteFormat(String minuteFormat) {
        mPickerConfig.u = minuteFormat;
        return this;
    }

    public Builder setMinuteText(String minuteText) {
        mPickerConfig.p = minuteText;
        return this;
    }

    public Builder setMonthFormat(String monthFormat) {
        mPickerConfig.r = monthFormat;
        return this;
    }

    public Builder setMonthText(String monthText) {
        mPickerConfig.m = monthText;
        return this;
    }

    public Builder setSureStringId(String sureStringId) {
        mPickerConfig.e = sureStringId;
        return this;
    }

    public Builder setThemeColor(int themeColor) {
        mPickerConfig.c = themeColor;
        return this;
    }

    /**
     * setTitle and setTitleStringId write the same field, so whichever is called last wins.
     */
    public Builder setTitle(String title) {
        mPickerConfig.f = title;
        return this;
    }

    public Builder setTitleStringId(String title) {
        mPickerConfig.f = title;
        return this;
    }

    public Builder setToolBarTextColor(int toolBarTextColor) {
        mPickerConfig.g = toolBarTextColor;
        return this;
    }

    public Builder setType(d.f.b.e.d.a_2 type) {
        mPickerConfig.b = type;
        return this;
    }

    public Builder setWheelItemTextNormalColor(int wheelItemTextNormalColor) {
        mPickerConfig.h = wheelItemTextNormalColor;
        return this;
    }

    public Builder setWheelItemTextSelectorColor(int wheelItemTextSelectorColor) {
        mPickerConfig.i = wheelItemTextSelectorColor;
        return this;
    }

    public Builder setWheelItemTextSize(int wheelItemTextSize) {
        mPickerConfig.j = wheelItemTextSize;
        return this;
    }

    public Builder setYearFormat(String yearFormat) {
        mPickerConfig.q = yearFormat;
        return this;
    }

    public Builder setYearText(String yearText) {
        mPickerConfig.l = yearText;
        return this;
    }

    public Builder showUnit(boolean showUnit) {
        mPickerConfig.a = showUnit;
        return this;
    }
}
