package com.dalvetro.widget.paykeyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number pad for pay passwords and check codes: the keys set with setKeyboardKeys are laid out
 * three to a row; a key click reports its position and text. An empty key at the last position
 * is drawn as the delete key.
 */
public class KeyboardLayout extends LinearLayout {

    private static final int COLUMNS = 3;

    private OnClickKeyboardListener listener;

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setKeyboardKeys(String[] keys) {
        removeAllViews();
        if (keys == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            final String value = keys[i] == null ? "" : keys[i];
            TextView key = new TextView(getContext());
            key.setGravity(Gravity.CENTER);
            key.setTextSize(22);
            key.setTextColor(Color.BLACK);
            key.setPadding(0, 24, 0, 24);
            key.setText(value.isEmpty() && i == keys.length - 1 ? "删除" : value);
            key.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onKeyClick(position, value);
                }
            });
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        this.listener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
