/*
 * Extends ScrollView to pass each vertical scroll offset to one listener and to signal the two
 * ends. onReachTop fires on every change that lands at offset 0 or less; onReachBottom fires only
 * while scrolling down once the view's bottom edge meets the end of its first child.
 */
package com.meldetra.huinongbao.sale.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position and when it reaches the top or the bottom (load more comments).
 */
public class CommentScrollView extends ScrollView {

    private ScrollBoundaryListener listener;

    public CommentScrollView(Context context) {
        super(context);
    }

    public CommentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollBoundaryListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        listener.onScrolled(t);
        // Uses <= so an overscroll to a negative offset also counts as the top.
        if (t <= 0) {
            listener.onReachTop();
        }
        // Without a child there is no content end to test, so the bottom check is skipped.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        // t > oldt stops an upward scroll near the end from firing again; e.g. child 2000, view
        // 800, paddings 0: moving down to t 1200 gives 2000 >= 2000 and fires.
        if (content != null && t + getHeight() >= content.getHeight() + getPaddingTop() + getPaddingBottom() && t > oldt) {
            listener.onReachBottom();
        }
    }

    public interface ScrollBoundaryListener {
        void onScrolled(int scrollY);

        void onReachTop();

        void onReachBottom();
    }
}
