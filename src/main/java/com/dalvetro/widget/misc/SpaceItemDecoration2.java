/*
 * Gives each RecyclerView item fixed offsets. The offsets are turned from dp into pixels once,
 * when a setter is called. getItemOffsets copies the item space into the offsets. With edges on,
 * the first item's top and the last item's bottom take the edge values, and every item's left and
 * right take the edge left and right.
 */
package com.dalvetro.widget.misc;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around list items, in dp: setSpace gives each item's left, top, right and bottom space;
 * setEdge, when on, gives the list's outer edges their own space instead.
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
    private final float density;
    private final Rect space = new Rect();
    private final Rect edge = new Rect();
    private boolean edgeOn;

    public SpaceItemDecoration2(Context context) {
        // Density is read once here, and each setter converts its values with it at the time of
        // the call.
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setEdge(boolean on, int left, int top, int right, int bottom) {
        edgeOn = on;
        edge.set(px(left), px(top), px(right), px(bottom));
    }

    public void setSpace(int left, int top, int right, int bottom) {
        space.set(px(left), px(top), px(right), px(bottom));
    }

    private int px(int dp) {
        // Rounds to the nearest pixel: 5 dp at density 2.75 is 13.75, which gives 14 px.
        return Math.round(dp * density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space);
        if (!edgeOn) return;
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) outRect.top = edge.top;
        // A one-item list is both first and last, so that item gets both the edge top and the edge
        // bottom.
        if (position == state.getItemCount() - 1) outRect.bottom = edge.bottom;
        outRect.left = edge.left;
        outRect.right = edge.right;
    }
}
