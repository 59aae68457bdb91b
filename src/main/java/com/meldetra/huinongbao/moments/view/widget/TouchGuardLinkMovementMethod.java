package com.meldetra.huinongbao.moments.view.widget;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 未允许滑动时拦截 MOVE 事件的 LinkMovementMethod
 */

public class TouchGuardLinkMovementMethod extends LinkMovementMethod {
    private static TouchGuardLinkMovementMethod sharedInstance;
    private static Object noCopySpanTag = new NoCopySpan.Concrete();

    public static MovementMethod getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new TouchGuardLinkMovementMethod();
        }

        return sharedInstance;
    }

    /**
     * This is static, so one switch governs every TextView that uses this method.
     */
    public static boolean allowTouchMove=false;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Consuming MOVE keeps drags away from link handling. DOWN and UP still reach super, so
        // link taps keep working.
        if (event.getAction() == MotionEvent.ACTION_MOVE && !allowTouchMove) {
            return true;
        } else {
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
