/*
 * Scales sizes from a 750-pixel-wide design to the device's actual screen width.
 */
package com.meldetra.huinongbao.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenAdapter {
    public static final int DESIGN_WIDTH = 750;
    public static final int DESIGN_HEIGHT = 1334;

    public static final float DESIGN_WIDTH_F = 750f;
    public static final float DESIGN_HEIGHT_F = 1334f;
    public static float scaleRatio = 1.0f;

    // 按设计稿宽度750换算到屏幕宽度，不大于4的尺寸保持不变
    public static int scaleSize(Context context, int size) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // scaleRatio is stored statically as a side effect. A 1080-pixel-wide screen gives 1.44,
        // so size 30 becomes ceil(43.2) = 44.
        scaleRatio = (float) dm.widthPixels / DESIGN_WIDTH;
        if (size > 4)
            return (int) Math.ceil(size * scaleRatio);
        else
            return size;
    }
}
