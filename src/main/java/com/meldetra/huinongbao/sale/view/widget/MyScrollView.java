/*
 * Extends ScrollView only to forward every scroll change, all four coordinates unchanged, to the
 * single listener last set; setting another replaces it and setting null silences it.
 */
package com.meldetra.huinongbao.sale.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change to one listener (title fades, load-more hints).
 */
public class MyScrollView extends ScrollView {

    private OnScrollChangedListener listener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListenr(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Checked on each change because the listener may be unset or cleared at any point.
        if (listener != null) {
            listener.onScrollChanged(x, y, oldx, oldy);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }
}
