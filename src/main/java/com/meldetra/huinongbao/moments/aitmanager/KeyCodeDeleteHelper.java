/*
 * Static form of AitManager's delete-key check. When a RemindAitBean span ends at the selection
 * start, the selection widens to cover that span, so the following delete removes the whole
 * mention. It returns true only when this happens from a collapsed cursor; a range selection is
 * still widened, but false is returned.
 */
package com.meldetra.huinongbao.moments.aitmanager;

import android.text.Selection;
import android.text.Spannable;

public class KeyCodeDeleteHelper {
    /**
     * 监听删除事件
     */
    public static boolean onDelDown(Spannable text) {
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);

        boolean event = false;

        RemindAitBean[] singleSpans = text.getSpans(start, end,
                RemindAitBean.class);

        if (singleSpans != null && singleSpans.length > 0) {

            for (RemindAitBean singleSpan : singleSpans) {
                int singleSpanEnd = text.getSpanEnd(singleSpan);
                if (singleSpanEnd == start) {
                    event = true;
                    Selection.setSelection(text,
                            text.getSpanStart(singleSpan),
                            text.getSpanEnd(singleSpan));
                    break;
                }
            }

        }

        if (event) {
            if (start == end) {
                event =  true;
            } else {
                event = false;
            }
        }

        return event;

    }
}
