/*
 * Lays out one content child with a header above it and a footer below it, all moved by one
 * vertical offset. The content child is the first child that is neither header nor footer, and it
 * fills the padded area. A vertical drag that starts with the child at its top or bottom edge
 * moves the offset at half the finger's speed. On release the layout either holds the offset at
 * the header or footer height and starts a refresh or load, or snaps back to zero. The setters and
 * reset methods change the same offset and flags through setOffset, which requests a new layout.
 */
package com.dalvetro.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-down-to-refresh and push-up-to-load-more container for one scrolling child. The header view
 * sits above the child and the footer view below it; a drag past the header's (footer's) height
 * starts a refresh (load). Listeners hear the pull distance, the release state and the results.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    /**
     * Finger movement is halved: a 300 px drag moves the child 150 px.
     */
    private static final float DRAG_RATE = 0.5f;

    /**
     * While refreshing or loadMore is set, detectDrag ignores touches, so no new drag can start.
     */
    protected boolean refreshing;
    protected boolean loadMore;
    /**
     * Found by target() and kept once found.
     */
    private View target;
    private View headerView;
    private View footerView;
    private OnPullRefreshListener pullRefreshListener;
    private OnPushLoadMoreListener pushLoadMoreListener;
    private boolean pullDownRefreshEnable = true;
    private boolean pushUpLoadMoreEnable = true;
    private final int touchSlop;
    private float downY;
    /** 1 pulling down, -1 pushing up, 0 not dragging. */
    private int dragMode;
    /** Offset of the child: positive shows the header, negative the footer. */
    private int offset;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View view) {
        if (view == null) return;
        // A replaced header is removed first, so only one header child is ever in the layout.
        if (headerView != null) removeView(headerView);
        headerView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(View view) {
        if (view == null) return;
        if (footerView != null) removeView(footerView);
        footerView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushLoadMoreListener = listener;
    }

    public void setPullDownRefreshEnable(boolean enable) {
        pullDownRefreshEnable = enable;
    }

    public boolean isPullDownRefreshEnable() {
        return pullDownRefreshEnable;
    }

    public void setPushUpLoadMoreEnable(boolean enable) {
        pushUpLoadMoreEnable = enable;
    }

    /** Shows or hides the refreshing header without telling the listener. */
    public void setRefreshing(boolean refreshing) {
        // A call with the current value does nothing.
        if (this.refreshing == refreshing) return;
        this.refreshing = refreshing;
        // headerHeight reads the last measured height, so before the first measure pass the offset
        // is 0.
        setOffset(refreshing ? headerHeight() : 0);
        // Hiding also sends onPull(0), so a header that follows the pull distance is reset.
        if (!refreshing && pullRefreshListener != null) pullRefreshListener.onPull(0);
    }

    /** Shows the refreshing header and tells the listener, as a finished pull does. */
    public void startRefresh() {
        if (refreshing) return;
        refreshing = true;
        setOffset(headerHeight());
        // This is the only place that calls onRefreshStateChanged, and it always passes true.
        if (pullRefreshListener != null) pullRefreshListener.onRefreshStateChanged(true);
    }

    public void autoRefresh() {
        startRefresh();
    }

    /** Shows or hides the loading footer; hiding it ends the load. */
    public void setLoadMore(boolean loadMore) {
        if (this.loadMore == loadMore) return;
        this.loadMore = loadMore;
        setOffset(loadMore ? -footerHeight() : 0);
        // onLoadFinished runs only on the change to false.
        if (!loadMore) onLoadFinished();
    }

    /** Puts the footer back to its start state. */
    public void initFooter() {
        loadMore = false;
        // The offset is reset only while the footer is showing, so a header shown by a refresh
        // stays in place.
        if (offset < 0) setOffset(0);
        onLoadFinished();
    }

    /** Ends any refresh or load and puts the child back. */
    public void resetState() {
        refreshing = false;
        loadMore = false;
        dragMode = 0;
        setOffset(0);
        if (pullRefreshListener != null) pullRefreshListener.onPull(0);
        onLoadFinished();
    }

    /** Called when a load ends. */
    protected void onLoadFinished() {
    }

    private int headerHeight() {
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    private int footerHeight() {
        return footerView == null ? 0 : footerView.getMeasuredHeight();
    }

    /**
     * The new offset takes effect on the next layout pass, not at once.
     */
    private void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    /**
     * The result is cached only once a child is found; until then each call searches again and may
     * return null.
     */
    private View target() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View t = target();
        if (t != null) {
            // The child always gets exactly the padded size, whatever its own layout params say.
            t.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        // Header and footer get the full width and whatever height they want; headerHeight and
        // footerHeight read this result.
        int wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (headerView != null) headerView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), wrap);
        if (footerView != null) footerView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), wrap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View child = target();
        // The offset moves all three views together: with offset 120 and a header 120 tall, the
        // header spans top to top+120 and the child starts at top+120.
        if (child != null) child.layout(left, top + offset, left + width, top + offset + height);
        if (headerView != null) {
            headerView.layout(left, top + offset - headerHeight(), left + width, top + offset);
        }
        if (footerView != null) {
            // With offset -80, the footer's top is at top+height-80, so its first 80 px show at
            // the bottom.
            footerView.layout(left, top + height + offset, left + width, top + height + offset + footerHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts once detectDrag has set a drag mode, taking the rest of the gesture from the
        // child.
        return detectDrag(ev);
    }

    /** Tracks the touch and decides whether a pull down or a push up has started. */
    private boolean detectDrag(MotionEvent ev) {
        View t = target();
        // While disabled, or during a refresh or load, nothing is intercepted and the child
        // scrolls as usual.
        if (!isEnabled() || t == null || refreshing || loadMore) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Distances in onTouchEvent are measured from this down point.
                downY = ev.getY();
                dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // canScrollVertically(-1) being false means the child is at its top; the check
                // with 1 below means it is at its bottom.
                if (dy > touchSlop && pullDownRefreshEnable && pullRefreshListener != null && !t.canScrollVertically(-1)) {
                    dragMode = 1;
                } else if (dy < -touchSlop && pushUpLoadMoreEnable && pushLoadMoreListener != null && !t.canScrollVertically(1)) {
                    dragMode = -1;
                }
                break;
            default:
                break;
        }
        // Once a move sets the mode, it stays set for the gesture; a later move back does not
        // clear it.
        return dragMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag under way, the down is still claimed while enabled, so later moves reach
        // this method and can start a drag; other events are declined.
        if (dragMode == 0 && !detectDrag(ev)) return ev.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled();
        // A 240 px finger move gives a distance of 120.
        int distance = (int) ((ev.getY() - downY) * DRAG_RATE);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragMode > 0) {
                    // Moving back past the start point clamps to 0 instead of showing the other
                    // end.
                    distance = Math.max(0, distance);
                    setOffset(distance);
                    pullRefreshListener.onPull(distance);
                    // Tells the listener whether releasing now would refresh: with a 120 px
                    // header, this becomes true from a 240 px drag.
                    pullRefreshListener.onPullEnabledChanged(distance >= headerHeight());
                } else {
                    distance = Math.max(0, -distance);
                    setOffset(-distance);
                    pushLoadMoreListener.onPull(distance);
                    pushLoadMoreListener.onPullEnabledChanged(distance >= footerHeight());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The mode is cleared before acting, so the next gesture starts with no drag.
                int mode = dragMode;
                dragMode = 0;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                // A refresh needs a real release; a CANCEL always snaps back.
                if (mode > 0 && release && distance >= headerHeight()) {
                    startRefresh();
                } else if (mode < 0 && release && -distance >= footerHeight() && pushLoadMoreListener != null) {
                    // The flag is set directly, not through setLoadMore; the load is ended by
                    // setLoadMore(false), initFooter or resetState.
                    loadMore = true;
                    setOffset(-footerHeight());
                    pushLoadMoreListener.onLoadMore();
                } else {
                    // Short or cancelled drags snap back to 0 at once, with no animation.
                    setOffset(0);
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without effect.
                return true;
        }
    }

    public interface OnPullRefreshListener {
        void onPull(int distance);

        void onRefreshStateChanged(boolean isRefreshing);

        void onPullEnabledChanged(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onPull(int distance);

        void onLoadMore();

        void onPullEnabledChanged(boolean enable);
    }
}
