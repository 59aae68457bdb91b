/*
 * Draws horizontal divider lines between the rows of a grid-style RecyclerView. getItemOffsets
 * reserves mDividerHeight pixels under every item, and onDraw paints mDivider into the gap above
 * each visible item that is not in the first row. Both methods cast the layout manager to
 * GridLayoutManager, so any other layout manager fails with ClassCastException.
 */
package com.meldetra.huinongbao.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridView分割线
 */
public class GridItemDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mDividerHeight;

    public GridItemDividerDecoration(Drawable divider, int dividerHeight) {
        mDivider = divider;
        mDividerHeight = dividerHeight;
    }

    //获取分隔条
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int itemPosition = parent.getChildAdapterPosition(view);
        int spanCount = gridLayoutManager.getSpanCount();

        outRect.bottom = this.mDividerHeight;
    }

    //添加分隔条
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = gridLayoutManager.getSpanCount();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            int bottomDecorationHeight = gridLayoutManager.getBottomDecorationHeight(child);
            // The division is done on ints before the float conversion. With no other decorations
            // the bottom decoration equals mDividerHeight, e.g. 4, so this gives (4 + 1 - 4) / 2 =
            // 0.
            float backgroundAdj = (bottomDecorationHeight + 1 - this.mDividerHeight) / 2;

            // 不是第一行的都需要画顶部分隔线
            boolean showTopLine = (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) != 0);
            // The span group index is the row number counting span sizes: with 3 spans of size 1,
            // positions 0 to 2 form row 0 and get no line.
            if (showTopLine) {
                final int left = gridLayoutManager.getLeftDecorationWidth(child);
                final int right = parent.getWidth() - gridLayoutManager.getLeftDecorationWidth(child);
                // Example: with backgroundAdj 0, a child top of 200 and a height of 4, the line
                // spans 196 to 200, inside the gap reserved under the row above.
                final int top = (int) (child.getTop() - backgroundAdj) - this.mDividerHeight;
                final int bottom = top + this.mDividerHeight;
                // The drawable is pulled in by 28 pixels (48 - 20) on each side.
                mDivider.setBounds(left + 48 - 20, top, right - 48 + 20, bottom);
                mDivider.draw(c);
            }
        }
    }
}
