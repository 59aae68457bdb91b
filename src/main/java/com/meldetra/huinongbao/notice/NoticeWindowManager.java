/*
 * Shows popup notice windows over the current activity through WindowManager and tracks them in
 * one static list. showWindow removes every tracked window before adding the new one, so a
 * successful show leaves exactly one entry. dismissWindow removes a view only if that popup is in
 * the list. Any exception in either method clears the list. The query methods all read this shared
 * list.
 */
package com.meldetra.huinongbao.notice;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.popup.AutoHidePopup;
import com.meldetra.huinongbao.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeWindowManager {


    /**
     * Shared by every call. Membership is the only test dismissWindow uses to decide whether
     * removeView may be called.
     */
    private static List<AutoHidePopup> windows = new ArrayList<>();

    private static final int DEFAULT_TYPE = 0;
    private static final int DEFAULT_FLAGS = 0;

    public static void dismissWindow(AutoHidePopup popup) {
        try {
            Activity activity = popup.getActivity();
            // When the popup's activity is gone or finishing, nothing is removed and the list
            // keeps the popup.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            // An untracked popup is skipped, so dismissing twice or dismissing a popup that was
            // never shown does nothing.
            if (wm != null && popup.getContentView() != null && isWindowAdded(popup)) {
                wm.removeView(popup.getContentView());
                windows.remove(popup);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting the list makes isWindowAdded false for every popup afterwards, even if its
            // view is still attached.
            windows.clear();
        }
    }

    public static void showWindow(AutoHidePopup popup) {
        try {
            if (popup == null || popup.getContentView() == null) {
                return;
            }
            Activity activity = ActivityStackManager.getInstance().getCurrentActivity();//获取当前的activity
            if (activity == null || activity.isFinishing()) {
                return;
            }
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams lp = createLayoutParams();
            // iterate over a copy so removing from the list does not break the loop
            for (AutoHidePopup w : new ArrayList<>(windows)) {
                // removeViewImmediate removes synchronously, so the old view is gone before the
                // new one is added.
                wm.removeViewImmediate(w.getContentView());
                windows.remove(w);
            }
            wm.addView(popup.getContentView(), lp);
            windows.add(popup);
        } catch (Exception e) {
            e.printStackTrace();
            windows.clear();
        }
    }

    /**
     * Only popups reporting isAutoHide count here. A tracked popup that is not auto-hide makes
     * hasWindows true but this false.
     */
    public static boolean hasVisibleWindow() {
        for (AutoHidePopup window : windows) {
            if (window.isAutoHide()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the static list itself, so callers that change it change the tracking used by show
     * and dismiss.
     */
    public List getWindows() {
        return windows;
    }

    public static boolean isWindowAdded(AutoHidePopup popup) {
        return windows.contains(popup);
    }

    private static WindowManager.LayoutParams createLayoutParams() {

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Together these flags keep focus and input with the activity and let touches outside the
        // notice reach the activity below.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.x = 0;
        params.y = 0;
        // Width is the shorter screen side minus a 24dp margin, so it stays the same in portrait
        // and landscape. For example, on a 1080x2340 screen where 24dp is 72px, the width is
        // 1008px.
        params.width = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()) - UiUtil.dpToPx(24.0F);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSPARENT;
        params.windowAnimations = R.style.notice_dialog_anim_bottom2top;
        params.format = PixelFormat.TRANSPARENT;


        return params;
    }

    public static boolean hasWindows() {
        return !windows.isEmpty();
    }


}
