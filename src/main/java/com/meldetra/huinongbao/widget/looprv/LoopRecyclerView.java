/*
 * A horizontal RecyclerView that accepts only a LoopRVAdapter and advances one item at a time on a
 * timer. A Handler reposts autoScrollRunnable every autoScrollTimeInterval milliseconds; each run
 * steps currentPosition by one through scrollTo, wraps it with the adapter's getLoopPosition and
 * smooth-scrolls there. The timer is started on attach, on setAdapter and on becoming visible, and
 * cancelled on detach or when hidden. enableAutoScroll is the shared flag that start and stop set
 * and the runnable reads to decide whether to post again; while the adapter loops, the list itself
 * declines touch events.
 */
package com.meldetra.huinongbao.widget.looprv;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.chat.kit.common.util.log.AppLog;

public class LoopRecyclerView extends RecyclerView {

    private LinearLayoutManager loopLayoutManager;

    /**
     * The no-argument Handler is tied to the looper of the thread that constructs the view, which
     * is where the scroll steps run.
     */
    private Handler handler = new Handler();

    private boolean enableAutoScroll = true;

    /**
     * Delay in milliseconds between steps; a new value applies from the next post onward.
     */
    private long autoScrollTimeInterval = 1000;

    /**
     * Virtual adapter position last scrolled to, starting at 0; only scrollTo updates it.
     */
    private int currentPosition = 0;

    /**
     * Posts itself again after each step while enableAutoScroll is true, forming the repeating
     * timer; clearing the flag ends the chain after the current run.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            AppLog.debug("loop-rv", "run...scrollToNextItem....enableAutoScroll: " + enableAutoScroll);
            scrollToNextItem();
            if (enableAutoScroll) {
                startAutoScroll();
            }
        }
    };

    private LoopRVAdapter loopRVAdapter = null;

    public LoopRecyclerView(Context context) {
        this(context, null);
    }

    public LoopRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        loopLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        // Calls super directly because this class's own setLayoutManager ignores its argument.
        super.setLayoutManager(loopLayoutManager);
    }

    // Only the horizontal layout manager set in init is used
    @Override
    @Deprecated
    public void setLayoutManager(LayoutManager layout) {
    }

    private void scrollToNextItem() {
        scrollTo(true);
    }

    /**
     * Picks a scroll method from the visible children: a target before or after the visible range
     * uses smoothScrollToPosition, while a visible target is reached by scrolling its left edge to
     * the view's left. For example, with visible positions 5 to 7 and target 6, child index 1 is
     * used and the list scrolls by that child's left offset.
     */
    private void smoothMoveToPosition(int nextMPosition) {
        // 第一个可见位置
        int firstItem = getChildLayoutPosition(getChildAt(0));
        // 最后一个可见位置
        int lastItem = getChildLayoutPosition(getChildAt(getChildCount() - 1));

        if (nextMPosition < firstItem) {
            // 如果跳转位置在第一个可见位置之前，则使用smoothScrollToPosition, 将滚动位置指定为第一个可见位置
            smoothScrollToPosition(nextMPosition);
        } else if (nextMPosition <= lastItem) {
            // 跳转位置在最后可见项之前
            int movePosition = nextMPosition - firstItem;
            if (movePosition >= 0 && movePosition < getChildCount()) {
                //得到要移动的距离
                int left = getChildAt(movePosition).getLeft();
                smoothScrollBy(left, 0);
            }
        } else {
            //如果要跳转的位置在最后可见项之后，则调用smoothScrollToPosition
            smoothScrollToPosition(nextMPosition);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (enableAutoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending step so no scroll runs after detach; enableAutoScroll is left
        // unchanged, so attaching again restarts the timer.
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false here lets touches pass to item views, so the item clicks set by the
        // adapter still work while the list does not drag.
        if (loopRVAdapter != null && loopRVAdapter.isInfiniteLoop()) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (loopRVAdapter != null && loopRVAdapter.isInfiniteLoop()) {
            return false;
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible starts the timer again even if stopAutoScroll was called earlier, and
        // any other visibility stops it and clears the flag.
        if (visibility == View.VISIBLE) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    public void scrollTo(boolean isLeftTo) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            if (getAdapter() != null) {
                int addPosition = isLeftTo ? 1 : -1;
                // With reverse layout the sign of the step is flipped; from position 4, a forward
                // step gives 5 normally and 3 when reversed.
                int targetIndex = ((LinearLayoutManager) getLayoutManager()).getReverseLayout() ? (getCurrentPosition() - addPosition) : (getCurrentPosition() + addPosition);
                // The cast holds because setAdapter accepts only LoopRVAdapter; wrapping keeps the
                // target below the top of the virtual range and not negative.
                currentPosition = ((LoopRVAdapter) getAdapter()).getLoopPosition(targetIndex);
                AppLog.info("loop-rv", "move to: " + currentPosition);
                smoothMoveToPosition(currentPosition);
            }
        }
    }

    /**
     * 滚动到上一个位置
     */
    public void scrollToPrevItem() {
        scrollTo(false);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter also fails the instanceof check, so it throws too.
        if (adapter instanceof LoopRVAdapter) {
            loopRVAdapter = (LoopRVAdapter) adapter;
            super.setAdapter(adapter);
            // Starts only if the flag is still set; startAutoScroll then clears it when the
            // adapter is not looping.
            if (enableAutoScroll) {
                startAutoScroll();
            }
        } else {
            throw new RuntimeException("only support LoopRVAdapter");
        }
    }

    public void setAutoScrollTimeInterval(long autoScrollTimeInterval) {
        this.autoScrollTimeInterval = autoScrollTimeInterval;
    }

    // 开始自动滚动
    public void startAutoScroll() {
        LoopRVAdapter adapter = (getAdapter() instanceof LoopRVAdapter) ? (LoopRVAdapter) getAdapter() : null;
        if (adapter != null && adapter.isInfiniteLoop()) {
            // Setting the flag here lets the runnable keep reposting; clearing it in the else
            // branch makes onAttachedToWindow and setAdapter skip starting later.
            enableAutoScroll = true;
            // Removing before posting keeps only one step queued when start is called several
            // times, e.g. by attach, setAdapter and visibility events.
            handler.removeCallbacks(autoScrollRunnable);
            handler.postDelayed(autoScrollRunnable, autoScrollTimeInterval);
        } else {
            enableAutoScroll = false;
        }
    }

    //停止自动滚动
    public void stopAutoScroll() {
        // Clearing the flag also stops a run that is already executing from posting again.
        enableAutoScroll = false;
        handler.removeCallbacks(autoScrollRunnable);
    }
}
