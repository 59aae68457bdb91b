/*
 * Collects up to six characters in a buffer and mirrors the buffer's length onto six equal-width
 * boxes, with a dot in each filled box. append marks only the box at the new last index.
 * deleteLast removes from the end, and clearText empties everything. The listener is called only
 * from append, on the call that brings the length to six.
 */
package com.dalvetro.widget.paykeyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes showing a pay password as dots. Digits come from a KeyboardLayout through append; the
 * listener hears the whole password when the sixth digit is typed.
 */
public class PayEditTextLayout extends LinearLayout {

    private static final int LENGTH = 6;

    private final StringBuilder text = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private OnInputFinishedListener listener;

    public PayEditTextLayout(Context context) {
        this(context, null);
    }

    public PayEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(22);
            boxes[i].setTextColor(Color.BLACK);
            // Width 0 with weight 1 splits the row evenly across the six boxes.
            addView(boxes[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void append(String value) {
        // Once six characters are held, further input is dropped, so the listener cannot fire
        // again until a character is removed.
        if (value == null || value.isEmpty() || text.length() >= LENGTH) {
            return;
        }
        text.append(value);
        // The box index is the new length minus one, so the first digit marks box 0 and the sixth
        // marks box 5.
        boxes[text.length() - 1].setText("●");
        if (text.length() == LENGTH && listener != null) {
            listener.onInputFinished(text.toString());
        }
    }

    public void deleteLast() {
        if (text.length() == 0) {
            return;
        }
        // The box is cleared before the buffer shrinks, while length minus one still points at it.
        boxes[text.length() - 1].setText("");
        text.deleteCharAt(text.length() - 1);
    }

    /**
     * Empties the buffer and every box without calling the listener.
     */
    public void clearText() {
        text.setLength(0);
        for (TextView box : boxes) {
            box.setText("");
        }
    }

    public String getText() {
        return text.toString();
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.listener = listener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String text);
    }
}
