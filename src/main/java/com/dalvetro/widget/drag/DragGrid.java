package com.dalvetro.widget.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView whose items can be reordered: a long press picks an item up, the finger's place when it
 * is lifted is the drop position; the listener hears both.
 */
public class DragGrid extends GridView {

    private DragCallback.OnDragItemListener onDragItemListener;
    private int dragPosition = INVALID_POSITION;

    public DragGrid(Context context) {
        this(context, null);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener((parent, view, position, id) -> {
            dragPosition = position;
            if (onDragItemListener != null) {
                onDragItemListener.onDragStart(position);
            }
            return true;
        });
    }

    public void setOnDragItemListener(DragCallback.OnDragItemListener listener) {
        this.onDragItemListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != INVALID_POSITION) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                int drop = pointToPosition((int) ev.getX(), (int) ev.getY());
                int start = dragPosition;
                dragPosition = INVALID_POSITION;
                if (action == MotionEvent.ACTION_UP && drop != INVALID_POSITION && onDragItemListener != null) {
                    onDragItemListener.onDragEnd(start, drop);
                }
                return super.onTouchEvent(ev);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
