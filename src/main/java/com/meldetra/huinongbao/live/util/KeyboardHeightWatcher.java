/*
 * Detects the soft keyboard appearing and disappearing by watching the decor view's visible
 * display frame height on every global layout pass. It reports the change to a KeyboardListener.
 * The constructor registers the layout listener, and release must be called to remove it.
 */
package com.meldetra.huinongbao.live.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {

    private View rootView;
    /**
     * Zero means no height has been recorded yet. The first layout pass stores the height without
     * comparing it.
     */
    int lastVisibleHeight;
    private KeyboardListener listener;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        int visibleHeight = r.height();//响应变化后的rootView高度


        System.out.println("dev-" + visibleHeight);

        Log.i("dev--", "rootViewVisibleHeight: "  + lastVisibleHeight);
        Log.i("dev--", "visibleHeight"  + visibleHeight);
        Log.i("dev--","getRootView"+rootView.getRootView().getHeight());

        // On the first pass the reported keyboard height is always 0, since the stored and current
        // heights are equal at that point.
        if (lastVisibleHeight == 0){
            lastVisibleHeight = visibleHeight;
            if (listener != null){
                listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
            }
            return;
        }

        if (lastVisibleHeight == visibleHeight){
            return;
        }


        // Changes of 50 pixels or less are ignored. For example, a drop from 2000 to 1200 reports
        // a shown keyboard of height 800.
        if (lastVisibleHeight - visibleHeight > 50) {
            if (listener != null){
                listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
            }

            lastVisibleHeight = visibleHeight;
            return;

        }

        // A rise of more than 50 pixels is reported as hidden, with the amount the visible area
        // grew.
        if (visibleHeight - lastVisibleHeight> 50){
            if (listener != null){
                listener.onKeyboardHidden(visibleHeight- lastVisibleHeight);
            }
            lastVisibleHeight = visibleHeight;
        }
    };

    public KeyboardHeightWatcher(Activity activity) {

        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Without this call the layout listener stays attached to the decor view and keeps its
     * reference to this watcher.
     */
    public void release(){
        if (rootView != null && layoutListener!= null){
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    public interface KeyboardListener{
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden(int keyboardHeight);
    }
}
