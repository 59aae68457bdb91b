/*
 * Keeps selection edges out of the inside of mention spans. When the selection start or end marker
 * moves strictly inside a RemindAitBean span, that edge moves to the nearer span boundary, and a
 * tie goes to the span end. selStart and selEnd remember the last handled positions, so a repeated
 * notice for the same position is skipped.
 */
package com.meldetra.huinongbao.moments.aitmanager;

import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;

public class SelectionSpanWatcher implements SpanWatcher {
    private int selStart = 0;
    private int selEnd = 0;
    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end) {

    }

    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end) {

    }

    @Override
    public void onSpanChanged(Spannable text, Object what, int ostart,
                              int oend, int nstart, int nend) {
        if (Selection.SELECTION_END == what) {
            if (this.selEnd != nstart) {
                this.selEnd = nstart;
                RemindAitBean spans[] = text.getSpans(nstart,
                        nend, RemindAitBean.class);
                if (spans != null && spans.length > 0) {
                    for (RemindAitBean span : spans) {
                        int mStart = text.getSpanStart(span);
                        int mEnd = text.getSpanEnd(span);
                        // Example with span 3..8: an end moved to 4 is 4 from 8 and 1 from 3, so
                        // it snaps to 3; an end moved to 7 snaps to 8. A span that starts or ends
                        // exactly at the position does not strictly contain it and is left alone.
                        if (mStart < nstart && mEnd > nstart) {
                            if (Math.abs(this.selEnd - mEnd) > Math.abs(this.selEnd - mStart)) {
                                mEnd = mStart;
                            }
                            // This extendSelection fires onSpanChanged again. The new position lies
                            // on a span edge, not strictly inside it, so the second call changes
                            // nothing. It moves only the end edge and keeps the selection start.
                            Selection.extendSelection(text, mEnd);
                        }
                    }
                }
            }
        }
        if (Selection.SELECTION_START == what) {
            if (selStart != nstart) {
                selStart = nstart;
                RemindAitBean spans[] = text.getSpans(nstart,
                        nend, RemindAitBean.class);
                if (spans != null && spans.length > 0) {
                    if (spans != null && spans.length > 0) {
                        for (RemindAitBean span : spans) {
                            int sStart = text.getSpanStart(span);
                            int sEnd = text.getSpanEnd(span);
                            if (sStart < nstart && sEnd > nstart) {
                                if (Math.abs(selStart - sEnd) > Math.abs(selStart - sStart)) {
                                    sEnd = sStart;
                                }
                                // Passing the current end moves only the start edge. The resulting
                                // notice lands on a span edge, so it changes nothing more.
                                Selection.setSelection(text, sEnd, Selection.getSelectionEnd(text));
                            }
                        }
                    }
                }
            }
        }
    }
}
