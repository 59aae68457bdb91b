/*
 * LinearLayoutManager whose onMeasure passes the width and height specs it receives straight to
 * the superclass, so its measuring behaves as in LinearLayoutManager. Its constructors only
 * forward to the matching superclass constructors.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class  FullLinearLayoutManager extends LinearLayoutManager {


    public FullLinearLayoutManager(Context context) {
        super(context);
    }

    public FullLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FullLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int expandSpec = View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST);
        super.onMeasure(recycler, state, widthSpec, heightSpec);

    }
}
