/*
 * A ViewPager whose swipe handling can be switched off. While it is off, the pager neither
 * intercepts nor consumes touches, so events reach the pages' own children and no drag scrolls the
 * pager.
 */
package com.dalvetro.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 通过此ViewPager开关，可以关闭或开启Banner的用户滚动的行为，默认开启
 */
public class BViewPager extends ViewPager {

    private boolean allowUserScrollable = true;

    public BViewPager(Context context) {
        super(context);
    }

    public BViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (allowUserScrollable) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false leaves the gesture to child views instead of taking it for paging.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (allowUserScrollable) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setAllowUserScrollable(boolean allowUserScrollable) {
        this.allowUserScrollable = allowUserScrollable;
    }

}
