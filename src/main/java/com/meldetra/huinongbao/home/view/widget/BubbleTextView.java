/*
 * Text view that shows a bubble message and hides itself three seconds later. The view is its own
 * Runnable: showBubbleInMinutes sets the text, cancels any pending hide and posts itself with a
 * 3000 ms delay. run then hides the view and notifies the optional dismiss listener. Detaching
 * from the window cancels a pending hide.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class BubbleTextView extends AppCompatTextView implements Runnable {

    private DismissLisenter dismissLisenter;

    public DismissLisenter getDismissLisenter() {
        return dismissLisenter;
    }

    public void setDismissLisenter(DismissLisenter dismissLisenter) {
        this.dismissLisenter = dismissLisenter;
    }

    public interface DismissLisenter {
        void onDismiss();
    }

    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created with the view, so it binds to the looper of the constructing thread; getHandler
     * returns it in place of the attached view's handler.
     */
    Handler handler = new Handler();

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        setVisibility(View.GONE);
        if(dismissLisenter != null) {
            dismissLisenter.onDismiss();
        }
    }

    public void showBubbleInMinutes(String text) {
        if (text == null) {
            text = "";
        }
        setText(text);
        // Removing first restarts the delay, so repeated calls hide three seconds after the last
        // one.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 3000L);
        setVisibility(View.VISIBLE);
    }
}
