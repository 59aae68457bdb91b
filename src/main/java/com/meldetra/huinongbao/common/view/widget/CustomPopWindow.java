/*
 * Wraps a PopupWindow whose settings the nested PopupWindowBuilder collects and create() applies
 * once through build. When dimming is enabled, both show methods dim the host activity's window
 * first. The dismiss listener set in build restores full opacity, so dimming and undimming act on
 * the same window attributes. Dimming only happens when the context is an Activity.
 */
package com.meldetra.huinongbao.common.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built with PopupWindowBuilder: content view, size, optional dimmed background and dismiss on an
 * outside touch.
 */
public class CustomPopWindow {

    /**
     * Window alpha while the popup is up; it goes back to 1 on dismiss.
     */
    private static final float DIM_ALPHA = 0.7f;

    private final Context context;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean backgroundDark;
    private boolean outsideTouchDismiss = true;
    private PopupWindow popupWindow;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    /**
     * create() must run first, because popupWindow stays null until build assigns it.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        dimBackground();
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        dimBackground();
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Does nothing when the popup was never built or is not showing. A real dismiss triggers the
     * listener that undims the window.
     */
    public void dissmiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    private void dimBackground() {
        if (backgroundDark && context instanceof Activity) {
            setWindowAlpha(DIM_ALPHA);
        }
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }

    private PopupWindow build() {
        // The last argument makes the window focusable from the start; setFocusable below then
        // follows outsideTouchDismiss.
        popupWindow = new PopupWindow(contentView, width, height, true);
        // Gives the window a background that draws nothing around the content view.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideTouchDismiss);
        popupWindow.setFocusable(outsideTouchDismiss);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (backgroundDark && context instanceof Activity) {
                    setWindowAlpha(1f);
                }
            }
        });
        return popupWindow;
    }

    /**
     * Writes straight into the private fields of a fresh CustomPopWindow. Calls can come in any
     * order before create, and anything left unset keeps its default: wrap-content size, no
     * dimming, and dismissal on an outside touch.
     */
    public static class PopupWindowBuilder {
        private final CustomPopWindow window;

        public PopupWindowBuilder(Context context) {
            window = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            window.contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            window.width = width;
            window.height = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            window.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            window.outsideTouchDismiss = dismiss;
            return this;
        }

        public CustomPopWindow create() {
            window.build();
            return window;
        }
    }
}
