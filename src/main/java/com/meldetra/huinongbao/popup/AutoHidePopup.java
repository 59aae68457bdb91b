/*
 * Base class for a short-lived notice window. A subclass sets a content view, and show() then
 * passes the popup to NoticeWindowManager on the main thread. Unless autoHide is true, show() also
 * schedules hideRunnable to dismiss the popup three seconds later. hide() and an upward swipe on
 * the content view post the same runnable. The shown flag only changes inside these main-thread
 * runnables, and show() throws if no activity or content view is set.
 */
package com.meldetra.huinongbao.popup;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meldetra.huinongbao.notice.NoticeWindowManager;

/**
 * 定义为一个临时的弹出层
 */
public abstract class AutoHidePopup {
    private Activity activity;

    /**
     * Bound to the main looper, so showing, hiding and the shown flag change on the UI thread
     * whichever thread calls in.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private boolean shown = false;

    private View contentView;

    //自动隐藏，延迟时间
    private static final long AUTO_HIDE_DELAY_MS = 3000;

    //为true时不会延迟自动隐藏
    private boolean autoHide = false;

    private OnPopupClickListener clickListener;

    private float downX = 0;
    private float downY = 0;
    private float upX = 0;
    private float upY = 0;

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    upX = x;
                    upY = y;
                    // A release above the press point counts as an upward swipe, e.g. down at
                    // y=120 and up at y=40 hides the popup; a press at x or y exactly 0 is
                    // ignored.
                    if (downX != 0 && downY != 0 && downY > upY) {
                        //向上滑动
                        hide();
                    }

                    break;
            }
            // The event is not consumed, so the click listener set in show() still fires.
            return false;
        }
    };

    private Runnable hideRunnable = new Runnable() {

        @Override
        public void run() {
            shown = false;
            NoticeWindowManager.dismissWindow(AutoHidePopup.this);
        }
    };

    public AutoHidePopup(Activity activity) {
        this(activity, false);
    }

    public AutoHidePopup(Activity activity, boolean autoHide) {
        this.autoHide = autoHide;
        this.activity = activity;
    }

    public boolean isShown() {
        return this.shown;
    }

    public void show() {
        if (activity == null) {
            throw new RuntimeException("activity bindded is null");
        }

        if (this.contentView == null) {
            throw new RuntimeException("content view is null");
        }

        contentView.setOnTouchListener(touchListener);

        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onPopupClick(AutoHidePopup.this);

                }
            }
        });

        handler.post(new Runnable() {

            @Override
            public void run() {
                shown = true;
                NoticeWindowManager.showWindow(AutoHidePopup.this);
                // The timed hide tagged with this popup is removed before rescheduling, so a
                // repeated show() restarts the delay; e.g. a show at uptime 10000 hides at 13000.
                handler.removeCallbacks(hideRunnable, AutoHidePopup.this);
                if (!autoHide) {
                    handler.postAtTime(hideRunnable, AutoHidePopup.this,
                            SystemClock.uptimeMillis() + AUTO_HIDE_DELAY_MS);
                }
            }
        });
    }

    public Activity getActivity() {
        return activity;
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isAutoHide() {
        return autoHide;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setOnPopupClickListener(OnPopupClickListener clickListener) {

        this.clickListener = clickListener;

    }

    public void hide() {
        // Nothing happens before a content view is set; the dismissal is posted, so it runs after
        // any show already queued.
        if (contentView != null) {
            handler.post(hideRunnable);
        }
    }

    public static interface OnPopupClickListener {
        void onPopupClick(AutoHidePopup popup);
    }
}
