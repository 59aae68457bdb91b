/*
 * Tab row whose tabs come straight from an array of titles, passed as a fixed-size list view to
 * the shared strip, which rebuilds every tab.
 */
package com.dalvetro.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * Tab row built from plain titles.
 */
public class SegmentTabLayout extends TabStripLayout {

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        setTitleList(Arrays.asList(titles));
    }
}
