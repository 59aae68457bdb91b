/*
 * Works out where a child view sits inside one of its ancestors. It climbs the parent chain, adds
 * up each level's hit-rect left and top offsets, and then sizes the result with the child's
 * measured width and height. The climb stops at the given parent or at the activity window's decor
 * view, and throws when the chain ends first.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewRectUtils {
    private static final String VIEW_CLASS_NAME = "NoSaveStateFrameLayout";

    public static Rect getRelativeRect(View parentView, View childView) {
        // Both views are required. Null input throws IllegalArgumentException.
        if (childView == null || parentView == null) {
            throw new IllegalArgumentException("parent and child can not be null .");
        }
        View decorView = null;

        Context context = childView.getContext();
        if (context instanceof Activity) {
            decorView = ((Activity) context).getWindow().getDecorView();
        }

        Rect rect = new Rect();
        Rect tempRect = new Rect();

        // child 与 parent 是同一个 view 时直接返回其区域
        if (childView == parentView) {
            // For the same view, the result is its own hit rect, which is its position within its
            // own parent rather than a rect at 0,0.
            childView.getHitRect(rect);
            return rect;
        }

        View currentView = childView;
        // If childView is not inside parentView, the climb stops at the decor view, so the offsets
        // are relative to the window content.
        while (currentView != decorView && currentView != parentView) {
            currentView.getHitRect(tempRect);

            // Views whose simple class name matches VIEW_CLASS_NAME add no offset.
            if (!currentView.getClass().getSimpleName().equals(VIEW_CLASS_NAME)) {
                rect.left += tempRect.left;
                rect.top += tempRect.top;
            }

            currentView = (View) currentView.getParent();

            // A detached view runs out of parents before reaching either stop.
            if (currentView == null) {
                throw new IllegalArgumentException("the view is not showing in the window!");
            }

            // The page view directly inside a ViewPager is stepped over, so its offset is not
            // added. For example, the page at index 2 of a 1080-pixel-wide pager has a left of
            // 2160, which is left out.
            if (currentView.getParent() != null && currentView.getParent() instanceof ViewPager) {
                currentView = (View) currentView.getParent();
            }
        }


        // Uses the measured size, so the child must already have been measured, or the width and
        // height come out as 0.
        rect.right = rect.left + childView.getMeasuredWidth();
        rect.bottom = rect.top + childView.getMeasuredHeight();
        return rect;
    }


}
