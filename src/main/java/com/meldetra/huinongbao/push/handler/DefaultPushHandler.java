/*
 * Turns an incoming push payload, either a JSON object or the first element of a JSON array, into
 * an OverlayBean and decides how to present it against the activity that ActivityStackManager
 * currently tracks. An in-app overlay popup is tried first, and a system notification is
 * considered only when the popup is ruled out, so one message never yields both. Both decisions
 * depend on whether that activity's class is the top activity of the most recent task, on a
 * preference switch, and on whether a notice window is already visible.
 */
package com.meldetra.huinongbao.push.handler;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.notice.NoticeWindowManager;
import com.meldetra.huinongbao.notice.PushListener;
import com.meldetra.huinongbao.popup.OverlayPopup;
import com.meldetra.huinongbao.push.bean.OverlayBean;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.NotificationUtil;
import com.dalvetro.common.utils.PrefsUtils2;

import java.util.List;

public class DefaultPushHandler implements PushListener {
    private final String logTag = "DefaultPushHandler";

    @Override
    public void onObjectMessage(String message) {
        OverlayBean bean = JSON.parseObject(message, OverlayBean.class);
        if (bean != null) {
            dispatchMessage(bean);
        }
    }

    @Override
    public void onArrayMessage(String message) {
        // Only the first element is presented and any others are dropped; a null or empty list
        // does nothing.
        List<OverlayBean> arr = JSON.parseArray(message, OverlayBean.class);
        if (arr != null && arr.size() > 0) {
            dispatchMessage(arr.get(0));
        }
    }

    private void dispatchMessage(OverlayBean bean) {
        if (bean == null) {
            return;
        }
        // Without a tracked activity there is no host for a popup and no class for the
        // notification to reopen, so the message is dropped.
        Activity context = ActivityStackManager.getInstance().getCurrentActivity();
        if (context == null) {
            return;
        }
        Logger.debug(logTag, bean.toString());
        if (shouldShowDialog(context, bean)) {
            showDialog(context, bean);
        } else if (shouldShowNotification(context, bean)) {
            // Tapping the notification reopens the current activity's class, and SINGLE_TOP
            // delivers the intent to an instance already on top instead of stacking a new one; the
            // message id travels in the "jsonPushMsgId" extra.
            Intent intent = new Intent();
            intent.setClass(context, context.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("jsonPushMsgId", bean.getMsgId());
            // The fixed request code 201 with FLAG_UPDATE_CURRENT makes a later message for the
            // same activity class reuse the existing PendingIntent and overwrite its message id
            // extra.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 201, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationUtil.showNotification(context, R.drawable.icon, "新通知", bean.getTitle(), bean.getBody(),
                    pendingIntent, 2001, "Default", "Default", true);
        }
    }

    private boolean shouldShowNotification(Context context, OverlayBean bean) {
        // A notification is due when the activity is not on top, or when msgHandle is nonzero even
        // if it is; for example, on top with msgHandle 0 gives false.
        return !isContextOnTop(context) || bean.msgHandle != 0;
    }

    /**
     * Checks run in order: the "float_dialog_sitch" preference (true when unset), then the
     * activity being on top, then whether a notice window is already visible. With such a window
     * visible only msgType 0 gets a popup, so msgType 1 falls through to the notification check.
     */
    private boolean shouldShowDialog(Context context, OverlayBean bean) {
        if (!(boolean) PrefsUtils2.getValue(context, "float_dialog_sitch", true)) {
            return false;
        } else if (!isContextOnTop(context)) {
            return false;
        } else if (NoticeWindowManager.hasVisibleWindow()) {
            return bean.msgType == 0;
        } else {
            return true;
        }
    }

    private void showDialog(Activity context, OverlayBean bean) {
        // If shouldShowDialog returned true but alertTemplate is not 0, neither a popup nor a
        // notification appears; msgType 0 makes the popup auto-hide.
        if (bean.alertTemplate == 0) {
            // 只对这种类型进行显示
            new OverlayPopup.Builder2(context)
                    .setOverlayBean(bean)
                    .setAutoHide(bean.msgType == 0)
                    .show();
        }
    }

    private boolean isContextOnTop(Context context) {
        return isClassNameOnTop(context, context.getClass().getName());
    }

    private boolean isClassNameOnTop(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is fetched, and a match needs its top activity to have exactly
        // the given class name.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo != null && taskInfo.size() > 0) {
            ComponentName componentName = taskInfo.get(0).topActivity;
            if (className.equals(componentName.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
