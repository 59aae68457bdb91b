package com.meldetra.huinongbao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores swipe gestures until setAllowScroll(true) is called. Pages can still be
 * changed from code with setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isAllowScroll = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, the parent never intercepts, so child views keep every touch.
        return isAllowScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isAllowScroll && super.onTouchEvent(ev);
    }

    public void setAllowScroll(boolean allowScroll) {
        isAllowScroll = allowScroll;
    }

    /** Page whose height the pager takes (-1: the height the layout gives, the default). */
    private int heightPosition = -1;

    /** Makes the pager as high as the page at position (a pager inside a scroll view). */
    public void resetHeight(int position) {
        heightPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightPosition >= 0) {
            int pageLeft = heightPosition * (MeasureSpec.getSize(widthMeasureSpec) + getPageMargin());
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Before the first layout no page has its left yet, so the tallest page is taken.
                if (isLaidOut() && child.getLeft() != pageLeft) {
                    continue;
                }
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

}
