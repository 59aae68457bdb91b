/*
 * Input filter that caps text at mMax characters and shows a toast whenever an edit is cut short.
 */
package com.meldetra.huinongbao.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.UiUtil;

/**
 * 限制文字输入长度
 */
public class LengthFilter implements InputFilter {
    private final int mMax;

    public LengthFilter(int max) {
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is the room left once the replaced range is removed. With max 10, 8 chars in dest
        // and 5 typed, keep is 2, so a toast is shown and the first 2 typed chars are kept.
        int keep = mMax - (dest.length() - (dend - dstart));
        if ((end - start) > keep) {
            UiUtil.showToast(HnApplicationLike.getAppContext().getString(R.string.max_input_tip, mMax));
        }
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            // Backs off one char so a surrogate pair is never split; if that leaves nothing, the
            // input is rejected.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }
}
