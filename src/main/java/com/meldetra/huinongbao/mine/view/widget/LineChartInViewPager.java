/*
 * LineChart that asks its parent not to intercept touch events, so drags on the chart stay with
 * the chart rather than with a scrolling or paging container. dispatchTouchEvent repeats the
 * request for each event that reaches this view. onTouchEvent records the down point and repeats
 * the request on horizontal moves while the view is scaled up. Every event is then handed to
 * LineChart's own handling.
 */
package com.meldetra.huinongbao.mine.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

public class LineChartInViewPager extends LineChart {

    public LineChartInViewPager(Context context) {
        super(context);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sent before the chart handles the event, so the request is renewed on each event
        // throughout a gesture.
        getParent().requestDisallowInterceptTouchEvent(true);

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Down position used in ACTION_MOVE to measure horizontal travel.
     */
    PointF touchDownPoint = new PointF();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint.x = event.getX();
                touchDownPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("getScrollX ", "" + getScrollX());
                // Uses the View scaleX property: it must be above 1 and the finger more than 5 px
                // horizontally from the down point, e.g. down at x=100 and move to x=106
                // qualifies.
                if (getScaleX() > 1f && Math.abs(event.getX() - touchDownPoint.x) > 5) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        // The chart still receives every action, including ones this switch ignores.
        return super.onTouchEvent(event);
    }
}
