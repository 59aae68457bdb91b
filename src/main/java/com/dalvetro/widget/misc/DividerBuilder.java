/*
 * Decorates a RecyclerView with solid lines. getItemOffsets reserves mSize pixels below or to the
 * right of each item that has a divider, and onDraw paints a rectangle of that size into the same
 * gap. Both methods ask hasDivider and listOrientation, so the space and the line match. The
 * builder methods change this object and return it, and build returns the same object.
 */
package com.dalvetro.widget.misc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView divider, set up as a builder: DividerBuilder.with(context).color(c).size(px).hideLastDivider().build().
 * Lines run across the list's scroll direction unless horizontal() or vertical() picks the lines' direction.
 */
public class DividerBuilder extends RecyclerView.ItemDecoration {
    /**
     * Marks that the line direction comes from the layout manager.
     */
    private static final int ORIENTATION_AUTO = -1;

    private final Paint mPaint = new Paint();
    private int mSize = 1;
    private boolean mShowLast = true;
    private int mOrientation = ORIENTATION_AUTO;

    private DividerBuilder(Context context) {
        mPaint.setColor(0xFFEEEEEE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public static DividerBuilder with(Context context) {
        return new DividerBuilder(context);
    }

    public DividerBuilder color(int color) {
        mPaint.setColor(color);
        return this;
    }

    public DividerBuilder size(int size) {
        mSize = size;
        return this;
    }

    public DividerBuilder hideLastDivider() {
        mShowLast = false;
        return this;
    }

    public DividerBuilder showLastDivider() {
        mShowLast = true;
        return this;
    }

    /** Horizontal lines, between the rows of a vertical list. */
    public DividerBuilder horizontal() {
        // Stores the orientation of the list the lines belong to, not the lines' own direction:
        // horizontal lines go with a VERTICAL list.
        mOrientation = LinearLayoutManager.VERTICAL;
        return this;
    }

    /** Vertical lines, between the columns of a horizontal list. */
    public DividerBuilder vertical() {
        mOrientation = LinearLayoutManager.HORIZONTAL;
        return this;
    }

    public DividerBuilder build() {
        return this;
    }

    /**
     * An explicit choice wins. Otherwise a LinearLayoutManager, GridLayoutManager included, gives
     * its orientation, and any other manager counts as vertical.
     */
    private int listOrientation(RecyclerView parent) {
        if (mOrientation != ORIENTATION_AUTO) {
            return mOrientation;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).getOrientation();
        }
        return LinearLayoutManager.VERTICAL;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        // Views with no adapter position, such as ones being removed, get neither space nor line.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (mShowLast) {
            return true;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int span = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        // Without the last divider, only the final row loses it. With count 10 and span 3, the
        // last row holds (10 - 1) % 3 + 1 = 1 item, so positions below 9 keep a line. With span 1,
        // every position but the last does.
        return position < count - span || (span > 1 && position < count - ((count - 1) % span + 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (listOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // Only the gap after an item is reserved, so in a grid the lines separate rows but not
            // columns.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = listOrientation(parent) == LinearLayoutManager.VERTICAL;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                // Decoration space lies outside the margins, so the line starts below the bottom
                // margin. Adding the translation keeps the line with an item that is being
                // animated.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(child.getLeft(), top, child.getRight(), top + mSize, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, child.getTop(), left + mSize, child.getBottom(), mPaint);
            }
        }
    }
}
