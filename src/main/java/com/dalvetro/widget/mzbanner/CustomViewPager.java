/*
 * A ViewPager that draws its children by distance from its own horizontal centre on screen. The
 * nearest child is drawn last, so it overlaps its neighbours. The distances are cached in two
 * shared collections between calls.
 */
package com.dalvetro.widget.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager {

    private ArrayList<Integer> sortedOffsets = new ArrayList<>();
    private SparseArray<Integer> indexByOffset = new SparseArray<>();

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Unclipped padding lets neighbouring pages stay visible in the padding area.
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Index 0 starts a drawing pass, so the distances are rebuilt there or when the child
        // count has changed.
        if (i == 0 || indexByOffset.size() != childCount) {
            sortedOffsets.clear();
            indexByOffset.clear();
            int centerX = getCenterX(this);
            for (int j = 0; j < childCount; j++) {
                int offset = Math.abs(centerX - getCenterX(getChildAt(j)));
                // A child at the same distance as an earlier one gets its key bumped by one, so
                // the two sides of centre do not overwrite each other.
                if (indexByOffset.get(offset) != null) {
                    offset++;
                }
                sortedOffsets.add(offset);
                indexByOffset.append(offset, j);
            }
            Collections.sort(sortedOffsets);
        }
        // The ascending sort is read from the end. With distances 0, 300 and 301, draw order is
        // 301, 300, then the centred child.
        return indexByOffset.get(sortedOffsets.get(childCount - 1 - i));
    }

    private int getCenterX(View view) {
        int[] location = new int[2];
        // Screen coordinates put the pager and its scrolled children in one frame of reference.
        view.getLocationOnScreen(location);
        return location[0] + view.getWidth() / 2;
    }
}
