/*
 * Stops a fling-driven (non-touch) nested scroll as soon as the app bar reaches fully expanded or
 * fully collapsed. Each nested scroll callback first lets the superclass move the bar and then
 * checks the offset, so the check always sees the position after this step.
 */
package com.meldetra.huinongbao.moments.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(parent, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        fixViewOnScroll(dyUnconsumed, child, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        fixViewOnScroll(dy, child, target, type);
    }

    /**
     * Stops a non-touch (fling) nested scroll once the app bar has reached its top or bottom edge.
     */
    private void fixViewOnScroll(int dy, AppBarLayout child, View target, int type) {
        // 1: non-touch scroll
        if (type == 1) {
            int topAndBottomOffset = getTopAndBottomOffset();
            // An offset of 0 means fully expanded and minus the total scroll range means fully
            // collapsed. For example, with a range of 300, an offset of -300 and dy 5 stops the
            // scroll, and an offset of 0 with dy -5 also stops it.
            if (dy < 0 && topAndBottomOffset == 0 || (dy > 0 && topAndBottomOffset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, 1);
            }
        }
    }
}
