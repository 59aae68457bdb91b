/*
 * Maps wheel indexes 0..count-1 to the numbers minValue..maxValue and formats each as text; it
 * also carries the picker config that WheelView reads for colours and text size.
 */
package com.dalvetro.widget.wheelview.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.meldetra.huinongbao.widget.timepicker.DatePickerConfig;

import java.util.Locale;

/** Items minValue..maxValue of a wheel, each shown with a format such as "%02d月". */
public class NumericWheelAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;
    private DatePickerConfig config;

    /** customFormat, when set, replaces the default format. */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format, String customFormat) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        // An empty or null custom format keeps the given one.
        this.format = TextUtils.isEmpty(customFormat) ? format : customFormat;
    }

    public void setConfig(DatePickerConfig config) {
        this.config = config;
    }

    public DatePickerConfig getConfig() {
        return config;
    }

    public int getItemsCount() {
        // The range is inclusive, so 1..12 gives 12; a max below min gives 0 rather than a
        // negative count.
        return Math.max(0, maxValue - minValue + 1);
    }

    public String getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) return "";
        int value = minValue + index;
        // Index 2 with minValue 1 formats 3; a null format gives the plain number, and otherwise
        // the default locale drives the formatting.
        return format == null ? String.valueOf(value) : String.format(Locale.getDefault(), format, value);
    }
}
