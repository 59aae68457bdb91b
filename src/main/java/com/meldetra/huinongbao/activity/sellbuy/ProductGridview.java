/*
 * Grid view that takes the full height of all its rows instead of scrolling inside itself, so it
 * can sit inside a scrolling parent.
 */
package com.meldetra.huinongbao.activity.sellbuy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * 名称：ProductGridview描述：重写gridview，动态展开<br>
 * 创建模块：huinognbao<br>
 */

public class ProductGridview extends GridView {

    public ProductGridview(Context context) {
        super(context);
    }

    public ProductGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductGridview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLayoutParams(AbsListView.LayoutParams params) {
        super.setLayoutParams(params);

    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.GridView#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for at most Integer.MAX_VALUE >> 2 pixels, the largest size a measure spec can hold
        // because its top two bits store the mode, so the grid reports its whole content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }


}
