/*
 * Frame layout whose height is capped by a maxHeight attribute. onMeasure() lowers the size in the
 * height spec to that cap, keeps the spec's mode, and then measures as a normal FrameLayout.
 */
package com.meldetra.huinongbao.livebroadcast.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;

public class MaxHeightFrameLayout extends FrameLayout {
    private float maxHeight;

    public MaxHeightFrameLayout(@NonNull Context context) {
        super(context);
    }

    public MaxHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightFrameLayout);
        // A missing attribute leaves maxHeight at 0, and so does the one-argument constructor,
        // which never calls this method.
        maxHeight = attributes.getDimension(0, 0);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // All three modes get the same cap. Example: EXACTLY 800 px with a 500 px cap becomes
        // EXACTLY 500, while AT_MOST 300 stays unchanged.
        if (hMode == MeasureSpec.EXACTLY && height > maxHeight) {
            height = (int) maxHeight;
        }

        if (hMode == MeasureSpec.UNSPECIFIED && height > maxHeight) {
            height = (int) maxHeight;
        }

        if (hMode == MeasureSpec.AT_MOST && height > maxHeight) {
            height = (int) maxHeight;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, hMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
