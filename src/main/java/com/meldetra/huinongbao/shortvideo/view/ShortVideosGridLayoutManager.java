/*
 * GridLayoutManager that catches an IndexOutOfBoundsException thrown while laying out children and
 * prints its stack trace instead of letting it propagate. All other behaviour is inherited
 * unchanged.
 */
package com.meldetra.huinongbao.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShortVideosGridLayoutManager extends GridLayoutManager {
    public ShortVideosGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ShortVideosGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ShortVideosGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // When the exception is caught, this layout pass ends early and the children stay in
            // whatever state the pass had reached.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
