/*
 * LinearLayout that can take over a gesture from its children after the gesture has started.
 * ACTION_DOWN is never intercepted, so children always see the start of each gesture. Later events
 * are intercepted while interceptTouch is true; the children then receive a cancel, and the rest
 * of the gesture goes to this layout's onTouchEvent.
 */
package com.meldetra.huinongbao.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ShortVideosTouchLinearLayout extends LinearLayout {
    private boolean interceptTouch;

    public ShortVideosTouchLinearLayout(Context context) {
        super(context);
    }

    public ShortVideosTouchLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortVideosTouchLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return false;
            default:
                return interceptTouch;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setInterceptTouchEvent(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }
}
