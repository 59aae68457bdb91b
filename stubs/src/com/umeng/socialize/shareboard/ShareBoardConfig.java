/*
 * Stand-in for the Umeng share SDK (not served by any registry): the look of the share board. The
 * stand-in board is one plain row without item backgrounds or page indicator, so only its
 * background colour is kept.
 */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_NONE = 0;

    int backgroundColor = 0xFFFFFFFF;

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }
}
