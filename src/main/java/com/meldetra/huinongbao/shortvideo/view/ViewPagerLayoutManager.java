/*
 * Linear layout manager that pages through a list. A PagerSnapHelper makes scrolling settle on one
 * item, and page events go to an optional PageEventListener. Init fires when a child attaches
 * while it is the only child, and release fires on every detach. Select fires when scrolling goes
 * idle, with the snapped position and whether it is last. The drift field, set in both scroll
 * methods, lets release report whether the last move went forward.
 */
package com.meldetra.huinongbao.shortvideo.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.meldetra.huinongbao.shortvideo.listener.PageEventListener;

/**
 * 整页滑动的列表布局：每次停在一项上，并回调页面的初始化、释放与选中
 */
public class ViewPagerLayoutManager<K extends BaseViewHolder2> extends LinearLayoutManager {

    /**
     * Attached to the RecyclerView in onAttachedToWindow; onScrollStateChanged uses it to find the
     * item that scrolling settled on.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private PageEventListener<K> pageEventListener;
    private RecyclerView recyclerView;
    /** 最近一次滑动的距离，大于等于 0 表示向下一页 */
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // Fires only while exactly one child is attached, as when the first page is
                    // laid out.
                    if (pageEventListener != null && getChildCount() == 1) {
                        pageEventListener.onInitComplete(holderOf(view));
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (pageEventListener != null) {
                        // drift starts at 0, so a release before any scroll counts as forward.
                        pageEventListener.onPageRelease(drift >= 0, getPosition(view), holderOf(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setPageEventListener(PageEventListener<K> pageEventListener) {
        this.pageEventListener = pageEventListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // holderOf depends on this field, so no page callback can resolve a holder before this
        // manager is attached.
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state reports a selection, so a fling that passes several pages reports
        // just the page it settles on.
        if (state == RecyclerView.SCROLL_STATE_IDLE && pageEventListener != null) {
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                int position = getPosition(view);
                // The last flag compares with the item count; with 10 items, a snap to position 9
                // passes true.
                pageEventListener.onPageSelected(position, holderOf(view), position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stores the signed scroll delta before scrolling; in vertical mode a positive dy moves
        // toward later items.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @SuppressWarnings("unchecked")
    private K holderOf(View view) {
        // Unchecked cast: the adapter's holders must really be K, or callers get a
        // ClassCastException where they use the value.
        return (K) recyclerView.getChildViewHolder(view);
    }
}
