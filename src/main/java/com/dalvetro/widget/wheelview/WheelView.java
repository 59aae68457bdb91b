/*
 * Draws a vertical picker with the current item centred between two lines, two rows on each side,
 * and one extra row each way for a drag. Touch moves add up to a pixel offset that shifts the
 * drawing. Each full row of offset moves the current item by one through setCurrentItem, which
 * wraps or ignores out-of-range steps and tells the change listeners. Colours and text size come
 * from the adapter's config, with defaults for unset values.
 */
package com.dalvetro.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalvetro.widget.wheelview.adapters.NumericWheelAdapter;
import com.dalvetro.widget.wheelview.listener.OnWheelChangedListener;
import com.meldetra.huinongbao.widget.timepicker.DatePickerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: shows the adapter's items around the current one (in the middle, between two
 * lines); dragging moves the current item one row at a time, wrapping round when cyclic.
 */
public class WheelView extends View {
    /**
     * Rows that fit the height; itemHeight divides the view's height by this.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private NumericWheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private float lastY;
    /**
     * Pixels the rows are shifted from rest: positive when the finger moved down, and kept below
     * one row while dragging.
     */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // Pulls the current item into the new range without telling listeners: item 30 with a
        // 12-item adapter becomes 11, and an empty adapter gives 0.
        if (currentItem >= itemsCount()) currentItem = Math.max(0, itemsCount() - 1);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) return;
        if (index < 0 || index >= count) {
            if (!cyclic) return;
            // Wraps into range, so with 12 items -1 becomes 11 and 13 becomes 1; a non-cyclic
            // wheel ignores out-of-range indexes.
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        invalidate();
        // Iterates over a copy, so a listener can add listeners during the callback.
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
            l.onChanged(this, old, currentItem);
        }
    }

    /** Moves to the item (at once; the wheel does not animate). */
    public void moveToItem(int index, boolean animated) {
        setCurrentItem(index);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private int itemHeight() {
        // Before layout the height is 0, so a 40dp row is assumed; the floor of 1 keeps the drag
        // loop from stepping by zero.
        return Math.max(1, getHeight() > 0 ? getHeight() / VISIBLE_ITEMS : (int) dp(40));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five 40dp rows, 200dp in all, limited by the parent's spec.
        int h = resolveSize((int) dp(40) * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        if (count == 0) return;
        DatePickerConfig config = adapter.getConfig();
        int normal = config != null && config.wheelItemTextNormalColor != 0 ? config.wheelItemTextNormalColor : Color.GRAY;
        int selected = config != null && config.wheelItemTextSelectorColor != 0 ? config.wheelItemTextSelectorColor : Color.BLACK;
        int line = config != null && config.lineColor != 0 ? config.lineColor : Color.LTGRAY;
        // Config values of 0 fall back to defaults; the size is in sp and is turned into pixels
        // with the scaled density.
        float size = config != null && config.wheelItemTextSize != 0 ? config.wheelItemTextSize : 16;
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        int h = itemHeight();
        float center = getHeight() / 2f;
        // With five rows this runs from -3 to 3: the two rows on each side plus one extra each
        // way, which slides in during a drag.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            paint.setColor(i == 0 ? selected : normal);
            // Subtracting half of descent plus ascent moves the baseline, so the text sits
            // vertically centred on its row.
            float y = center + i * h + dragOffset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y, paint);
        }
        paint.setColor(line);
        canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, paint);
        canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                int h = itemHeight();
                while (Math.abs(dragOffset) >= h) {
                    // Dragging down shows earlier items: an offset of 170 with 80 px rows steps
                    // back twice and leaves 10.
                    int step = dragOffset > 0 ? -1 : 1;
                    int before = currentItem;
                    setCurrentItem(currentItem + step);
                    // At an end of a non-cyclic wheel the item cannot move, so the leftover offset
                    // is dropped and the rows stop sliding.
                    if (before == currentItem) {
                        dragOffset = 0;
                        break;
                    }
                    dragOffset += step * h;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Letting go past half a row snaps one more step: 50 px with 80 px rows moves one
                // item, while 30 px settles back.
                if (Math.abs(dragOffset) > itemHeight() / 2f) setCurrentItem(currentItem + (dragOffset > 0 ? -1 : 1));
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
