/*
 * Keeps a RelativeLayout square by setting its height to the width from the parent's spec after
 * normal measuring.
 */
package com.dalvetro.widget.photovideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    private static final String TAG = "SquareRelativeLayout";

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Children stay measured against the original height spec, because setMeasuredDimension
        // does not measure them again.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }
}
