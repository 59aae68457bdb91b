/*
 * Resizes an activity's content view so the soft keyboard doesn't squeeze it. While the keyboard
 * takes more than a quarter of the root view, the view height is set to the visible window height;
 * otherwise it goes back to the full root height. A global layout listener drives
 * adjustContentHeight, which edits the view's existing layout params and requests a new layout.
 * Call getInstance, then addListener, and removeListener when done.
 */
package com.meldetra.huinongbao.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 功 能：软键盘将 Activity 挤压变形工具类
 */
public class SoftKeyboardResizer {
    /**
     * Built from the Activity passed in; a later call with a different content view replaces it.
     */
    private static SoftKeyboardResizer instance;
    private View contentView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    private SoftKeyboardResizer(Activity activity) {
        // setContentView must already have run, because the first child of the content frame is
        // the view that gets resized.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        };
    }

    // call method  in onGlobalLayout() OnGlobalLayoutListener listener
    private void adjustContentHeight() {
        // Example: a root height of 2000 and a visible frame of 1200 give a difference of 800,
        // which is above 500, so the height becomes 1200. A visible frame of 1900 gives 100, and
        // the full 2000 is restored. Nothing changes while the frame height stays the same.
        int state = getVisibleHeight();
        if (state != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int visibleHeight = rootViewHeight - state;
            if (visibleHeight > rootViewHeight / 4) {
                contentLayoutParams.height = rootViewHeight - visibleHeight;
            } else {
                contentLayoutParams.height = rootViewHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = state;
        }

    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    public void addListener() {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    // 单例模式，使用时优先 addListener，使用后 removeListener
    public static SoftKeyboardResizer getInstance(Activity activity) {
        View content = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (null == instance || instance.contentView != content) {
            synchronized (SoftKeyboardResizer.class) {
                instance = new SoftKeyboardResizer(activity);
            }
        }
        return instance;
    }

    public void removeListener() {
        // removeOnGlobalLayoutListener exists from API 16; older versions use the earlier method
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        } else {
            contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
        }
    }

}
