/*
 * Item decoration that gives every item a left gap and replaces two edge gaps with the outer
 * padding: the first item's left gap and the last item's right gap.
 */
package com.meldetra.huinongbao.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LeftRightSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;
    private int paddingLeftRight;

    public LeftRightSpaceItemDecoration(int oneLeft, int oneRight) {
        this.leftRight = oneLeft;
        this.paddingLeftRight = oneRight;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {
        // The layout manager must be a LinearLayoutManager, or this cast throws.
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        // Example with (10, 20) and three items: the offsets are left 20, then left 10, then left
        // 10 plus right 20. A single item gets 20 on both sides.
        outRect.left = leftRight;
        if (parent.getChildAdapterPosition(view) == 0) {
            //最左边。
            outRect.left = paddingLeftRight;
        }
        if (parent.getChildAdapterPosition(view) == manager.getItemCount() - 1) {
            //最后一个
            outRect.right = paddingLeftRight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
