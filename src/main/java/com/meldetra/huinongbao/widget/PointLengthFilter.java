/*
 * Limits how many digits may follow the decimal point in edited text.
 */
package com.meldetra.huinongbao.widget;

import android.text.InputFilter;
import android.text.Spanned;

//过滤器
public class PointLengthFilter implements InputFilter {

    private int DECIMAL_DIGITS = 2;

    public PointLengthFilter(int length) {
        DECIMAL_DIGITS = length;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // 删除等特殊字符，直接返回
        if ("".equals(source.toString())) {
            return null;
        }
        String dValue = dest.toString();

        // Only the text before the edit is checked. "3." splits into two parts, the second empty.
        String[] splitArray = dValue.split("\\.", -1);

        if (splitArray.length > 1 && dstart > dValue.indexOf('.')) {
            String dotValue = splitArray[1];
            // With a limit of 2, dest "3.1" and typed "45" after the point, diff is 1+2-2=1, so
            // only "4" is kept.
            int diff = dotValue.length() + (end - start) - DECIMAL_DIGITS;
            if (diff > 0) {
                return source.subSequence(start, Math.max(start, end - diff));
            }
        }
        // Returning null accepts the source unchanged.
        return null;
    }
}
