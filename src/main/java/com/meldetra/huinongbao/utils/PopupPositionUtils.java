/*
 * Computes screen coordinates for a popup anchored to a background view. calculatePopupPosition
 * asks hasSpaceBelow whether the popup fits under the anchor and places it below or above. It then
 * picks an x that centres a narrower popup on the anchor, or moves a wider one toward the screen
 * edges. Both methods measure the popup with measure(0, 0), i.e. UNSPECIFIED specs, so it reports
 * its natural size. getViewCenter returns the anchor's centre.
 */
package com.meldetra.huinongbao.utils;

import android.view.View;

import app.ui.input.DensityUtils;

/**
 * 计算悬浮窗的位置
 */
public class PopupPositionUtils {
    /**
     * mOffsetX is used as a vertical gap (added below, subtracted above), not a horizontal shift.
     * popWidth comes from the caller, not from measuring.
     */
    public static int[] calculatePopupPosition(View popupView, View bgView, int mOffsetX, int popWidth) {
        int[] location = new int[2];
        bgView.getLocationOnScreen(location);//获取当前view坐标
        int screenWidth = DensityUtils.getScreenWidth(bgView.getContext());//屏幕宽度
        int measuredHeight = bgView.getMeasuredHeight();//获取组件高度
        int measuredWidth = bgView.getMeasuredWidth();//获取组件宽度
        popupView.measure(0, 0);
        int popHeight = popupView.getMeasuredHeight();

        int[] popupCoordinate = new int[2];

        if (hasSpaceBelow(popupView, bgView, mOffsetX)) {
            //计算X轴
            if (popWidth <= measuredWidth) {
                // Example: anchor 300 wide and popup 200 wide give offsetX 50, so the popup is
                // centred under the anchor.
                int offsetX = (measuredWidth - popWidth) / 2;
                popupCoordinate[0] = location[0] + offsetX;
            } else {
                // Wider popup: near the left edge the x is half the anchor's x. With room on the
                // right, it is shifted left by half the width difference, which centres it.
                // Otherwise it is placed from the right screen edge. Example: anchor at x 100 with
                // popWidth 300 gives x 50.
                if (location[0] < popWidth) {
                    popupCoordinate[0] = location[0] / 2;
                } else if (screenWidth - location[0] > popWidth) {
                    popupCoordinate[0] = location[0] - Math.abs((popWidth - measuredWidth) / 2);
                } else {
                    popupCoordinate[0] = screenWidth - popWidth - measuredWidth / 2;
                }
            }
            //Y轴在底部
            popupCoordinate[1] = location[1] + measuredHeight + mOffsetX;
        } else {
            //计算X轴
            if (location[0] < popWidth) {
                popupCoordinate[0] = location[0] / 2;
            } else if (screenWidth - location[0] > popWidth) {
                popupCoordinate[0] = location[0] - Math.abs((popWidth - measuredWidth) / 2);
            } else {
                popupCoordinate[0] = screenWidth - popWidth - measuredWidth / 2;
            }
            //Y轴在顶部
            popupCoordinate[1] = location[1] - popHeight - mOffsetX;
        }
        return popupCoordinate;
    }

    public static int[] getViewCenter(View bgView) {
        int[] location = new int[2];
        bgView.getLocationOnScreen(location);
        int measuredHeight = bgView.getMeasuredHeight();//获取组件高度
        int measuredWidth = bgView.getMeasuredWidth();//获取组件宽度
        int viewCenterX = location[0] + measuredWidth / 2;
        int viewCenterY = location[1] + measuredHeight / 2;
        return new int[]{viewCenterX, viewCenterY};
    }

    public static boolean hasSpaceBelow(View popupView, View bgView, int mOffsetY) {
        int[] location = new int[2];
        bgView.getLocationOnScreen(location);//获取当前view坐标
        int screenHeight = DensityUtils.getScreenHeight(bgView.getContext());//屏幕高度
        int measuredHeight = bgView.getMeasuredHeight();//获取组件高度
        popupView.measure(0, 0);
        int popHeight = popupView.getMeasuredHeight();
        // Strictly greater, so an exact fit goes above. Example: screen 1920, anchor at y 1500 and
        // 100 tall leaves 320, which is more than a popup of 250 plus a gap of 20.
        return screenHeight - location[1] - measuredHeight > popHeight + mOffsetY;
    }
}
