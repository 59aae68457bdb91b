/*
 * GridLayoutManager that measures against a fixed AT_MOST height bound instead of the height spec
 * it receives, so the RecyclerView's height is limited only by that constant rather than by its
 * parent.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullGridLayoutManager extends GridLayoutManager {


    public FullGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FullGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Only the height spec is replaced; the width spec passes through unchanged.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                536870911, View.MeasureSpec.AT_MOST);
        super.onMeasure(recycler, state, widthSpec, expandSpec);
    }
}
