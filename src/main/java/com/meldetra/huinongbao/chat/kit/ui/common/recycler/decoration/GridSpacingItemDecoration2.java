/*
 * Gives each grid cell left, right, top and bottom offsets based on its column and on whether it
 * is in the first row, so columns end up evenly spaced. Any other layout manager is treated as a
 * single column.
 */
package com.meldetra.huinongbao.chat.kit.ui.common.recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing between the cells of a grid or staggered grid: horizontalSpacing between columns,
 * verticalSpacing between rows, and the same around the outside when includeEdge.
 */
public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration2(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        int column = 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (lm instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) lm).getSpanCount();
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // A cell counts as first row when its adapter position is below the span count, which
        // holds only while each item takes one span.
        boolean firstRow = parent.getChildAdapterPosition(view) < spanCount;
        if (includeEdge) {
            // Splits the spacing so every cell gets the same total width. With 3 columns and
            // spacing 30, columns 0, 1 and 2 get left 30, 20, 10 and right 10, 20, 30, so each gap
            // is 10 + 20 = 30 and both outer edges get 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            outRect.top = firstRow ? verticalSpacing : 0;
            outRect.bottom = verticalSpacing;
        } else {
            // Without edges the outer sides get nothing. With 3 columns and spacing 30, left is 0,
            // 10, 20 and right is 20, 10, 0, so each inner gap is 20 + 10 = 30.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            // Rows are separated by spacing above every row but the first; this mode sets no
            // bottom offset.
            outRect.top = firstRow ? 0 : verticalSpacing;
        }
    }
}
