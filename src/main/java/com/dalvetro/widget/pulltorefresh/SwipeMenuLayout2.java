/*
 * Wraps one list row so that a leftward drag slides the content view off to the left and pulls the
 * menu view in from the right edge. Both children move by a single offset, clamped between zero
 * and the menu width, in layoutByOffset. An outside caller must pass touch events to handleTouch,
 * which drags the row while the finger moves and opens or closes it on release. openMenu and
 * closeMenu animate with two scrollers that computeScroll steps each frame, and the state field
 * picks which scroller is read.
 */
package com.dalvetro.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.ScrollerCompat;

public class SwipeMenuLayout2 extends FrameLayout {

    /**
     * The content view keeps its own id when that id is 1 or more. The menu view always gets
     * MENU_ID.
     */
    private static final int CONTENT_ID = 1;
    private static final int MENU_ID = 2;

    private View contentView;
    private SwipeMenuView menuView;
    private int downX;

    private int position;
    private int state = STATE_CLOSED;

    private Interpolator contentInterpolator;
    private Interpolator menuInterpolator;

    private static final int STATE_CLOSED = 0;
    private static final int STATE_OPEN = 1;

    private boolean flinged;
    private GestureDetectorCompat gestureDetector;
    private GestureDetector.OnGestureListener gestureListener;
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() is usable here.
     * The velocity bound is negative because a leftward fling has a negative velocityX; at density
     * 2 the two bounds are 30 px and -1000 px/s.
     */
    private int minFlingDistance = dpToPx(15);
    private int minFlingVelocity = -dpToPx(500);

    private ScrollerCompat contentScroller;
    private ScrollerCompat menuScroller;
    /**
     * Offset at which the running close animation began; computeScroll subtracts the scroller's x
     * from it.
     */
    private int startOffset;

    public SwipeMenuLayout2(View contentView, SwipeMenuView menuView) {
        this(contentView, menuView, null, null);
    }

    public SwipeMenuLayout2(View contentView, SwipeMenuView menuView, Interpolator contentInterpolator, Interpolator menuInterpolator) {
        super(contentView.getContext());
        this.contentInterpolator = contentInterpolator;
        this.menuInterpolator = menuInterpolator;
        this.contentView = contentView;
        this.menuView = menuView;
        this.menuView.setLayout(this);
        initViews();
    }

    private SwipeMenuLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private SwipeMenuLayout2(Context context) {
        super(context);
    }

    public boolean isMenuOpen() {
        return state == STATE_OPEN;
    }

    private void initViews() {
        // AbsListView.LayoutParams because this view is a list row.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // 快速左滑时标记为 fling，抬起时直接打开菜单
        gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true keeps the detector tracking the gesture, which lets it call
                // onFling later.
                flinged = false;
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts only when the finger moved left by more than minFlingDistance and
                // faster than minFlingVelocity. At density 2, 40 px left at -1500 px/s counts, and
                // a rightward fling never does.
                if (e1.getX() - e2.getX() > minFlingDistance  &&
                        velocityX < minFlingVelocity) {
                    flinged = true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        };
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);

        if (contentInterpolator != null) {
            contentScroller = ScrollerCompat.create(getContext(), contentInterpolator);
        } else {
            contentScroller = ScrollerCompat.create(getContext());
        }
        if (menuInterpolator != null) {
            menuScroller = ScrollerCompat.create(getContext(), menuInterpolator);
        } else {
            menuScroller = ScrollerCompat.create(getContext());
        }

        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(contentParams);
        // NO_ID (-1) and 0 are both below CONTENT_ID, so they are replaced.
        if (contentView.getId() < CONTENT_ID) {
            contentView.setId(CONTENT_ID);
        }

        menuView.setId(MENU_ID);
        LayoutParams menuParams = new LayoutParams(
                -2, -2);
        menuView.setLayoutParams(menuParams);

        addView(contentView);
        addView(menuView);
    }

    public void openWithoutAnimation() {
        if (state == STATE_CLOSED) {
            state = STATE_OPEN;
            layoutByOffset(menuView.getWidth());
        }
    }

    @Override
    public void computeScroll() {
        // Runs during draw. While the menu is open, the scroller's x is the offset itself; while
        // it closes, the offset is startOffset minus x. postInvalidate asks for another frame
        // until the scroller finishes.
        if (state == STATE_OPEN) {
            if (menuScroller.computeScrollOffset()) {
                layoutByOffset(menuScroller.getCurrX());
                postInvalidate();
            }
        } else {
            if (contentScroller.computeScrollOffset()) {
                layoutByOffset(startOffset - contentScroller.getCurrX());
                postInvalidate();
            }
        }
    }

    public void closeMenu() {
        state = STATE_CLOSED;
        // The content's left edge is minus the current offset. A left edge of -120 gives
        // startOffset 120, and as x goes from 0 to 120 over 350 ms, the offset falls from 120 to
        // 0.
        startOffset = -contentView.getLeft();
        contentScroller.startScroll(0, 0, startOffset, 0, 350);
        postInvalidate();
    }

    public void openMenu() {
        state = STATE_OPEN;
        // Starts at the current offset and moves a full menu width, which passes the open
        // position. layoutByOffset clamps the result: from 40 with a 200 px menu, x runs from 40
        // to 240 and the row stops at 200.
        menuScroller.startScroll(-contentView.getLeft(), 0, menuView.getWidth(), 0, 350);
        postInvalidate();
    }

    public View getContentView() {
        return contentView;
    }

    public SwipeMenuView getMenuView() {
        return menuView;
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places both children for offset zero: the content across the full width and the menu
        // just past the right edge, both as tall as the content.
        contentView.layout(0, 0, getMeasuredWidth(),
                contentView.getMeasuredHeight());
        menuView.layout(getMeasuredWidth(), 0, getMeasuredWidth() + menuView.getMeasuredWidth(), contentView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An UNSPECIFIED width lets the menu take the sum of its item widths, while its height is
        // forced to this row's height.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setMenuHeight(int px) {
        Log.i("byz", "pos = " + position + ", height = " + px);
        LayoutParams params = (LayoutParams) menuView.getLayoutParams();
        if (params.height != px) {
            params.height = px;
            menuView.setLayoutParams(menuView.getLayoutParams());
        }
    }

    public void setPosition(int position) {
        this.position = position;
        menuView.setPosition(position);
    }

    private void layoutByOffset(int offset) {
        // With a 200 px menu, 250 becomes 200 and -30 becomes 0. The widths read here come from
        // the last layout, so the row must already be laid out.
        if (offset > menuView.getWidth()) {
            offset = menuView.getWidth();
        }
        if (offset < 0) {
            offset = 0;
        }
        contentView.layout(-offset, contentView.getTop(),
                contentView.getWidth() - offset, getMeasuredHeight());
        menuView.layout(contentView.getWidth() - offset, menuView.getTop(),
                contentView.getWidth() + menuView.getWidth() - offset, menuView.getBottom());
    }

    public boolean handleTouch(MotionEvent ev) {
        // Each event reaches the detector first, so onFling can set flinged before the ACTION_UP
        // branch reads it.
        gestureDetector.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downX = (int) ev.getX();
                flinged = false;

                break;
            case MotionEvent.ACTION_MOVE:

                // The value is positive when the finger is left of where it went down. An open row
                // adds the menu width, so the drag starts from fully open.
                int offset = (int) (downX - ev.getX());
                if (state == STATE_OPEN) {
                    offset += menuView.getWidth();
                }
                layoutByOffset(offset);

                break;
            case MotionEvent.ACTION_UP:

                // Only the raw drag is tested here. With a 200 px menu, 120 px left opens the row
                // and 80 px closes it, and a rightward drag on an open row closes it unless
                // flinged. The close branch returns false, and every other path returns true,
                // including unlisted actions.
                if (flinged || (downX - ev.getX() > menuView.getWidth() / 2)) {
                    openMenu();
                } else {
                    closeMenu();
                    return false;
                }

                break;
        }
        return true;
    }

    public void abortScroll() {
        // Stops a running close animation or resets an open row, and in either case snaps the row
        // to offset zero.
        boolean restLayout = false;
        if (contentScroller.computeScrollOffset()) {
            contentScroller.abortAnimation();
            restLayout = true;
        }
        if (state == STATE_OPEN) {
            state = STATE_CLOSED;
            layoutByOffset(0);
        }
        if (restLayout) {
            layoutByOffset(0);
        }
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
