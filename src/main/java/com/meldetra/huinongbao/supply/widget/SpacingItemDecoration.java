package com.meldetra.huinongbao.supply.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives items of view type 2 a left inset of spacing pixels, plus an equal bottom inset from bottomStartPosition
 * onward. Other view types keep the zero offsets set by super.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int bottomStartPosition;

    public SpacingItemDecoration(int spacing, int bottomStartPosition) {
        this.spacing = spacing;
        this.bottomStartPosition = bottomStartPosition;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(position);

        if (viewType == 2) {
            outRect.left = spacing;
            // Items before bottomStartPosition get the left inset only.
            if (position >= bottomStartPosition) {
                outRect.bottom = spacing;
            }
        }
    }
}
