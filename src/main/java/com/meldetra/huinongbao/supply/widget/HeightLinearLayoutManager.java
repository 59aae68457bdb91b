/*
 * LinearLayoutManager that can cap its height. When it is built with a non-zero fixedHeight,
 * setMeasuredDimension replaces the height spec with AT_MOST fixedHeight, so the list grows with
 * its children up to that many pixels.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class HeightLinearLayoutManager extends LinearLayoutManager {


    /**
     * Zero means no cap. It stays zero for every constructor except the (Context, int) one.
     */
    private int fixedHeight;

    public HeightLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
        // Example: fixedHeight 600 caps the measured height at 600 px, however much hSpec allowed,
        // while a shorter list keeps its own height.
        if (fixedHeight != 0) {
            super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(fixedHeight, View.MeasureSpec.AT_MOST));
        } else {
            super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
        }
    }

    public HeightLinearLayoutManager(Context context, int fixedHeight) {
        super(context);
        this.fixedHeight = fixedHeight;
    }


    public HeightLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public HeightLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


}
