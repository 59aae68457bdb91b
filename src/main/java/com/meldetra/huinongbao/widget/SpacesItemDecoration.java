/*
 * Adds gaps between RecyclerView cells and paints them. The offsets give every cell an equal share
 * of the column gap, plus a top gap from the second row on; onDraw fills the gap strips with the
 * divider. Both callbacks go through one lazily built GridEntrust. Its span count comes from the
 * layout manager at first use, or is 1 for anything that is not a GridLayoutManager.
 */
package com.meldetra.huinongbao.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between RecyclerView cells (leftRight between columns, topBottom between rows), with the
 * gaps filled in color. The work is done by a SpacesItemDecorationEntrust for the layout manager
 * (grid or plain list).
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;
    private final int color;
    private SpacesItemDecorationEntrust entrust;

    public SpacesItemDecoration(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.color = color;
    }

    /**
     * Built on first use and then kept, so the span count read here is fixed; a later change of
     * layout manager or span count is not seen.
     */
    private SpacesItemDecorationEntrust entrust(RecyclerView parent) {
        if (entrust == null) {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            entrust = new GridEntrust(leftRight, topBottom, color, lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1);
        }
        return entrust;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        entrust(parent).getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        entrust(parent).onDraw(c, parent, state);
    }

    private static class GridEntrust extends SpacesItemDecorationEntrust {
        private final int spanCount;

        GridEntrust(int leftRight, int topBottom, int color, int spanCount) {
            super(leftRight, topBottom, color);
            this.spanCount = spanCount;
        }

        @Override
        void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            // Each cell gives up leftRight/spanCount of width in total, so the columns stay equal.
            // Example with spanCount 3 and leftRight 30: column 0 gets left 0 and right 20, column
            // 1 gets 10 and 10, column 2 gets 20 and 0. Integer division can shift a pixel when
            // leftRight is not a multiple of spanCount.
            outRect.left = column * leftRight / spanCount;
            outRect.right = leftRight - (column + 1) * leftRight / spanCount;
            // Cells in the first row get no top gap; every later row gets topBottom.
            outRect.top = position >= spanCount ? topBottom : 0;
        }

        @Override
        void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Without mDivider nothing is painted, but the offsets still apply.
            if (mDivider == null) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // First comes the strip to the right of the child, from the top gap down to its
                // bottom. Then comes the band across the top gap, widened by leftRight on both
                // sides so the corners are covered.
                mDivider.setBounds(child.getRight(), child.getTop() - topBottom, child.getRight() + leftRight, child.getBottom());
                mDivider.draw(c);
                mDivider.setBounds(child.getLeft() - leftRight, child.getTop() - topBottom, child.getRight() + leftRight, child.getTop());
                mDivider.draw(c);
            }
        }
    }
}
