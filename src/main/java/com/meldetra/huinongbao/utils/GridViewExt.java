/*
 * A GridView that measures itself at the full height of all its rows instead of scrolling, so it
 * can sit inside a scrolling parent.
 */
package com.meldetra.huinongbao.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewExt extends GridView {

    public GridViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewExt(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large height lets GridView lay out every row. The value is shifted
        // right by two because MeasureSpec keeps its top two bits for the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
