/*
 * Wraps a PopupWindow around a layout inflated from a resource ID. The window is focusable, can be
 * dismissed by an outside touch, and has a translucent dark background. getInflatedView returns
 * the inflated root so callers can look up its child views.
 */
package com.meldetra.huinongbao.user.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class InflatedPopupWindow extends PopupWindow {

    private View contentView;

    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public View getInflatedView() {
        return contentView;
    }

    public InflatedPopupWindow(Context ctx, int layout) {
        inflateContent(ctx, layout);
    }

    /**
     * Field initializers run first, so these assignments replace the default width and height
     * before inflateContent applies them.
     */
    public InflatedPopupWindow(Context ctx, int layout,int width,int height) {
        this.width = width;
        this.height = height;
        inflateContent(ctx, layout);
    }

    private void inflateContent(Context ctx, int layout) {
        LayoutInflater inflator = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root's layout width and height are not applied. The window size
        // comes only from setWidth and setHeight.
        contentView = inflator.inflate(layout, null);
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }
}
