package com.meldetra.huinongbao.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.dalvetro.common.utils.StringUtils;

/**
 * Rejects the whole insertion once the current text plus all of source would exceed max. Text is
 * never truncated to fit.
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
        // The replaced range dstart..dend is still counted here.
        if (StringUtils.getLength(dest.toString() + source.toString()) > mMax) {
            return "";
        }
        return source;
    }
}
