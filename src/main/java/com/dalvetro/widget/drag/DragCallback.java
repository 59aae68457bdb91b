package com.dalvetro.widget.drag;

/** Listeners of a drag-to-reorder grid (DragGrid) and of the adapters that switch dragging on. */
public interface DragCallback {

    /** Hears an item picked up and dropped. */
    interface OnDragItemListener {
        void onDragStart(int position);

        void onDragEnd(int startPosition, int endPosition);
    }

    /** Hears dragging being switched on or off. */
    interface OnDragStartListener {
        void onDragEnabledChanged();
    }
}
