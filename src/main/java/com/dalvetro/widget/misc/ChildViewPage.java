/*
 * A ViewPager whose height follows the page view registered for the current position. onMeasure
 * measures that view with unbounded height and forces the pager to exactly that height.
 * setCurrentPosition pushes the cached height into the layout params to request a new layout.
 * Paging by touch can be switched off.
 */
package com.dalvetro.widget.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

/**
 * Child view page
 * 包含子视图的Page
 */
public class ChildViewPage extends ViewPager {

    private boolean scrollable = true;

    private int childHeight = 0;

    private HashMap<Integer, View> pageViews = new HashMap<>();

    private int currentPosition;

    public ChildViewPage(Context context) {
        super(context);
    }

    public ChildViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPageView(View view, int position) {
        pageViews.put(position, view);
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        // The count of registered views is the bound, so positions should run from 0 without gaps.
        // The height used is the one cached by the last measure, and the cast requires
        // LinearLayout params.
        if (pageViews.size() > currentPosition) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, childHeight);
            } else {
                params.height = childHeight;
            }
            setLayoutParams(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no view for the position, the previous height is reused, which is 0 before any
        // measure.
        if (pageViews.size() > currentPosition && pageViews.get(currentPosition) != null) {
            View child = pageViews.get(currentPosition);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED));
            childHeight = child.getMeasuredHeight();
        }

        int mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, mHeightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only touch handling here is blocked; events are consumed without paging.
        if (!scrollable) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollabe(boolean scrollabe) {
        this.scrollable = scrollabe;
    }
}
