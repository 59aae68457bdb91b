/*
 * Turns raw touches on a RecyclerView into per-item single-tap and long-press callbacks. Every
 * event the RecyclerView passes to this listener goes to one gesture detector. The detector's
 * handler finds the child view under the touch point and hands that child's ViewHolder to the
 * abstract callbacks, which a subclass implements.
 */
package com.dalvetro.widget.photovideo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 点击监听事件
 * 长按点击事件
 */
public abstract class GestureRecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public abstract void onItemSingleTap(RecyclerView.ViewHolder viewHolder);
    public abstract void onItemLongPress(RecyclerView.ViewHolder viewHolder);
    public GestureRecyclerTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The detector is built once from the RecyclerView's context; the handler later uses the
        // same recyclerView field to map touch coordinates to a child.
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new SimpleGestureHandler());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, so item views and scrolling keep receiving the
        // events; the detector still sees each one here.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    /**
     * 长按事件
     * 点击事件
     */
    private class SimpleGestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent e) {
            // A long press over empty space or the gap between items finds no child, so no
            // callback fires.
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                onItemLongPress(viewHolder);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(childView);
                onItemSingleTap(viewHolder);
            }
            // Returns true whether or not a child was found, so the detector treats the tap as
            // handled either way.
            return true;
        }
    }
}
