package com.dalvetro.widget.drag;

/** Listeners the photo/video grid adapters keep for dragging their items. */
public interface DragCallback {

    /** Hears items being dragged; the adapters only keep it. */
    interface OnDragItemListener {
    }

    /** Hears dragging being switched on or off. */
    interface OnDragStartListener {
        void onDragEnabledChanged();
    }
}
