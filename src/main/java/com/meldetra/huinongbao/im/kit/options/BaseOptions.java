package com.meldetra.huinongbao.im.kit.options;

/**
 * How a screen's toolbar looks: whether it shows the back arrow, and the arrow's icon.
 */
public class BaseOptions {

    public int iconResId;

    public boolean showBackArrow;
}
