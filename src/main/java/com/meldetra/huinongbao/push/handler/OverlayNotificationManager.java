/*
 * Shows a pushed OverlayBean as a floating view added directly to the current activity's window
 * manager, and posts a system notification as well when the app is in the background. JSON enters
 * through showFromJson, is parsed, and is handed to dispatchOverlay, which defers all further work
 * to the main looper. Both the show decision and the window add read whichever activity
 * ActivityStackManager reports at that moment, and the single instance keeps no per-message state.
 */
package com.meldetra.huinongbao.push.handler;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.push.bean.OverlayBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.OverlayNewUserNotify;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.NotificationUtil;
import com.dalvetro.common.utils.StringUtils;

import org.jetbrains.annotations.NotNull;

/**
 * An eager singleton with a private constructor, so getInstance is the only way to obtain it.
 */
@Deprecated
public class OverlayNotificationManager {
    public static final String TAG = "AppFloationgNotificationManager";
    private static final OverlayNotificationManager INSTANCE = new OverlayNotificationManager();
    public static final String OVERLAY_BEAN_KEY = "INTENT_OverlayBean";
    private static final int REQUEST_CODE = 201;
    /**
     * Bound to the main looper so overlay views are created and added on the UI thread, even when
     * pushes arrive on another thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OverlayNotificationManager getInstance() {
        return INSTANCE;
    }

    private OverlayNotificationManager() {
    }

    private void dispatchOverlay(final OverlayBean overlay) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
                if (activity == null || overlay == null) {
                    return;
                }
                // tipLevel 1 shows the overlay only while the app is in the foreground and never
                // notifies. Any other level posts a notification when the app is in the background
                // and then shows the overlay either way.
                if (overlay.getTipLevel() == 1) {
                    if (!ActivityStackManager.getInstance().isAppInBackground(activity)) {
                        showOverlay(overlay);
                    }
                } else {
                    if (ActivityStackManager.getInstance().isAppInBackground(activity)) {
                        Intent intent = new Intent();
                        intent.setClass(activity, activity.getClass());
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("jsonPushMsgId", overlay.getMsgId());
                        // The fixed request code 201 with FLAG_UPDATE_CURRENT means a later
                        // notification for the same activity class updates the existing
                        // PendingIntent's message id extra instead of creating another.
                        PendingIntent pendingIntent = PendingIntent.getActivity(activity, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationUtil.showNotification(activity, R.drawable.icon, "新通知", "示例应用", StringUtils.toSafeString(overlay.getTitle()),
                                pendingIntent, 2001, "Default", "Default", true);
                    }
                    showOverlay(overlay);
                }
            }
        });
    }

    @NotNull
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.TRANSPARENT;
        // NOT_FOCUSABLE leaves key input with the activity, and NOT_TOUCH_MODAL lets touches
        // outside the overlay pass to the window behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        // Full width and pinned to the top centre, pushed 4 dp down from the top edge.
        layoutParams.y = UiUtil.dpToPx(4.0F);
        layoutParams.windowAnimations = R.style.notice_dialog_anim_bottom2top;
        return layoutParams;
    }

    public void showFromJson(String json) {
        OverlayBean peoQueryResp = null;
        // Parse failures are logged and swallowed, and a null result also stops here, so malformed
        // JSON never reaches dispatchOverlay.
        try {
            peoQueryResp = JSON.parseObject(json, new TypeReference<OverlayBean>() {
            });
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        if (peoQueryResp == null) {
            return;
        } else {
            dispatchOverlay(peoQueryResp);
        }
    }

    public void showOverlay(OverlayBean overlayBean) {
        final Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        // Nothing is shown without a live activity; the check is repeated here because showOverlay
        // is public and can be called directly.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        final WindowManager.LayoutParams layoutParams = createLayoutParams();
        OverlayNewUserNotify overlayNewUserNotify = new OverlayNewUserNotify(activity);
        overlayNewUserNotify.setOverlayBean(activity, overlayBean);
        windowManager.addView(overlayNewUserNotify, layoutParams);
    }

}
