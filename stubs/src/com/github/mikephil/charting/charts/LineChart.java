/*
 * Stand-in for MPAndroidChart's LineChart (not served by any registry): the tree only subclasses
 * it (LineChartInViewPager) and hands it no data, so it is a plain View that draws nothing yet.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
