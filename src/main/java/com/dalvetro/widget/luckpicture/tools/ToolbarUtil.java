package com.dalvetro.widget.luckpicture.tools;

import android.content.Context;

/** Status bar height, for pages that draw under the status bar. */
public final class ToolbarUtil {
    private ToolbarUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
