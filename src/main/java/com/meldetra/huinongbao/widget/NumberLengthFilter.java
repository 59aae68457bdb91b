package com.meldetra.huinongbao.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.dalvetro.common.utils.StringUtils;

/**
 * Rejects the whole insertion once the resulting text, with the replaced range removed, would
 * exceed max. Text is never truncated to fit.
 */
public class NumberLengthFilter implements InputFilter {
    private final double mMax;

    public NumberLengthFilter(int max) {
        super();
        this.mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // The replaced range dstart..dend is not counted here.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length()).toString();
        if (StringUtils.getLength(result) > mMax) {
            return "";
        }
        return source;
    }
}
