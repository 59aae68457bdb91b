/*
 * Lets a header scroll away above a content area whose vertical RecyclerView then takes over,
 * including the rest of a fling. onFinishInflate takes the header and content as the first two
 * children of the single child, and onMeasure makes the content exactly as tall as this view. In
 * onNestedPreScroll, upward content scrolls are spent on this view until the header is hidden, and
 * a callback reports when the content top is reached. fling records the velocity and the scroll
 * listener counts the distance covered. When scrolling reaches the bottom, dispatchChildFling
 * hands the rest of the fling to the inner RecyclerView.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.utils.FlingHelper;
import com.dalvetro.common.utils.Logger;

import java.util.Objects;

public class HomeNestedScrollLayout extends NestedScrollView {

    ViewGroup mHeadView;
    ViewGroup mContentView;
    /**
     * Only a positive velocity is kept; zero means there is no pending fling to hand on.
     */
    int mVelocityY; //fling速度
    /**
     * Sum of scroll deltas since the last dispatchChildFling, which resets it to zero.
     */
    int mConsumedY; //自身已滚动的距离
    FlingHelper mFlingHelper;

    float oldScrollX;
    private boolean isFloating = false;

    public HomeNestedScrollLayout(@NonNull Context context) {
        this(context, null);
    }

    public HomeNestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Works out how far the recorded fling would travel and gives the part not yet covered to the
     * first vertical RecyclerView in the content as a new fling. State is cleared even when
     * nothing is passed on.
     */
    private void dispatchChildFling() {
        if (mVelocityY != 0) {
            double splineFlingDistance = mFlingHelper.getSplineFlingDistance(mVelocityY);
            // For example, a fling worth 1200 px after 800 px already scrolled here makes the
            // RecyclerView fling with the velocity that covers the remaining 400 px.
            if (splineFlingDistance > mConsumedY) {
                RecyclerView recyclerView = getChildRecyclerView(mContentView);
                if (recyclerView != null) {
                    recyclerView.fling(0, mFlingHelper.getVelocityByDistance(splineFlingDistance - mConsumedY));
                }
            }
        }
        mConsumedY = 0;
        mVelocityY = 0;
    }

    private void init() {
        mFlingHelper = new FlingHelper(getContext());
        // This class uses the single NestedScrollView listener slot for itself. Outside code must
        // use setCustomOnScrollChangeListener, because setOnScrollChangeListener would replace
        // this handler.
        setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The child's height minus this view's height is the largest scrollY, so this is
                // true when this view has scrolled all the way down.
                if (scrollY == getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    dispatchChildFling();
                }
                // Added after the possible reset above, so the step that reached the bottom starts
                // the next count.
                mConsumedY += (scrollY - oldScrollY);

                if(onScrollChangeListener != null){
                    onScrollChangeListener.onScrollChange(v,scrollX,scrollY,oldScrollX,oldScrollY);
                }
            }
        });
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        // A zero or negative velocity clears any pending handoff.
        if (velocityY <= 0) {
            mVelocityY = 0;
        } else {
            mVelocityY = velocityY;
        }
    }

    /**
     * Depth-first search that returns the first RecyclerView whose layout manager scrolls
     * vertically. A horizontal RecyclerView is still searched as a ViewGroup.
     * Objects.requireNonNull throws if a RecyclerView found has no layout manager.
     */
    private RecyclerView getChildRecyclerView(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) viewGroup.getChildAt(i);
                if (Objects.requireNonNull(recyclerView.getLayoutManager()).canScrollVertically()) {
                    return recyclerView;
                }
            }
            if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                RecyclerView recyclerView = getChildRecyclerView((ViewGroup) viewGroup.getChildAt(i));
                if (recyclerView != null && Objects.requireNonNull(recyclerView.getLayoutManager()).canScrollVertically()) {
                    return recyclerView;
                }
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //找到关注的两个view
        mHeadView = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(0);
        // Requires one child ViewGroup whose first two children are ViewGroups; any other layout
        // fails with a ClassCastException or a null child.
        mContentView = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(1);
    }

    int functionGridHeight = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Cached once it is non-zero. It holds the bottom of the header's functionGrid as
        // getBottom reports it.
        if(functionGridHeight == 0 && mHeadView != null && mHeadView.findViewById(R.id.functionGrid) != null){
            functionGridHeight = mHeadView.findViewById(R.id.functionGrid).getBottom();
        }
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                //记录down事件时x轴坐标
                oldScrollX=ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                //获取当前滑动的x轴坐标
                if(functionGridHeight != 0){
                    // A move below that bottom gets the normal NestedScrollView handling. A move
                    // at or above it falls through to the checks below, which return false, so
                    // this view does not take it and the touch stays with the children.
                    if((functionGridHeight - ev.getY()) < 0){
                        return super.onInterceptTouchEvent(ev);
                    }
                } else {
                    // Without a functionGrid bottom, moves are handled as usual.
                    return super.onInterceptTouchEvent(ev);
                }

                float onscrollx = ev.getX()-500;
                if(onscrollx>=oldScrollX)
                {
                    return false;
                }
                else if(onscrollx<=oldScrollX)
                {
                    return false;
                }else{
                    return super.onInterceptTouchEvent(ev);
                }
            case MotionEvent.ACTION_UP:
                //抬手时将x轴复位
                oldScrollX=0;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Depends on onFinishInflate having set mContentView. Making the content one viewport tall
        // lets it fill the screen once the header is gone.
        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        layoutParams.height = getMeasuredHeight();
        mContentView.setLayoutParams(layoutParams);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // While scrolling up the content and the header is still partly visible, this view scrolls
        // by the full dy and consumes all of it, so the child does not scroll in that step.
        boolean hideTop = dy > 0 && getScrollY() < mHeadView.getMeasuredHeight();
        if (hideTop) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
        // The callback fires only when the state flips. Without a listener, isFloating never
        // changes.
        if (mContentView != null && getScrollY() < mContentView.getTop()) {
            if (isFloating && onFloatingStateChange != null) {
                isFloating = false;
                onFloatingStateChange.onStateChange(isFloating);
                Logger.debug("onNestedPreScroll","没有悬浮");
            }
        } else {
            if (!isFloating && onFloatingStateChange != null) {
                isFloating = true;
                onFloatingStateChange.onStateChange(isFloating);
                Logger.debug("onNestedPreScroll","悬浮了");
            }
        }
    }

    /**
     * Receives every scroll change after the internal fling handling has run.
     */
    private NestedScrollView.OnScrollChangeListener onScrollChangeListener;

    public void setCustomOnScrollChangeListener(NestedScrollView.OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public interface OnFloatingStateChange {
        void onStateChange(boolean isFloating);
    }

    private OnFloatingStateChange onFloatingStateChange;

    public void setOnFloatingStateChange(OnFloatingStateChange onFloatingStateChange) {
        this.onFloatingStateChange = onFloatingStateChange;
    }
}
