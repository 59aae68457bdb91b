/*
 * Static helpers that send MobclickAgent events. Apart from sendEvent, which takes the caller's
 * Context, each method uses ActivityStackManager's last listed activity as the Context. The event
 * is silently dropped when there is no such activity, when it is finishing, or when the id is
 * empty. The checked variants can limit sending to when DateUtils2.isSameDay matches the current
 * user's create time with now.
 */
package com.meldetra.huinongbao.analytics;

import android.app.Activity;
import android.content.Context;

import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.Map;

/**
 * Umeng统计助手类
 */
public class MobclickAgentHelper {
    public static void sendEvent(Context context, String eventId) {
        if (context == null || StringUtils.isEmpty(eventId)) {
            return;
        }
        Logger.debug("MobclickAgentHelper", eventId);
        MobclickAgent.onEvent(context, eventId);
    }

    public static void sendEventWithMap(String eventId, Map params) {
        // getActivity returns the last entry even when it is finishing, hence the isFinishing
        // check; with no listed activity, such as before the first one is created, the event is
        // lost.
        Activity activity = ActivityStackManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing() || StringUtils.isEmpty(eventId)) {
            return;
        }
        Logger.debug("MobclickAgentHelper", eventId);
        MobclickAgent.onEvent(activity, eventId, params);
    }

    public static void onEvent(String eventId) {
        Activity activity = ActivityStackManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing() || StringUtils.isEmpty(eventId)) {
            return;
        }
        Logger.debug("MobclickAgentHelper", eventId);
        MobclickAgent.onEvent(activity, eventId);
    }

    public static void sendEventWithMapFiltered(String eventId, Map params, boolean checkFirst) {
        Activity activity = ActivityStackManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing() || StringUtils.isEmpty(eventId)) {
            return;
        }
        Logger.debug("MobclickAgentHelper", eventId);
        if (checkFirst) {
            // With checkFirst, nothing is sent when getCurrentUser is null or DateUtils2.isSameDay
            // rejects the create time against the current time.
            if (HnUserInfoManager.getCurrentUser() != null &&
                    DateUtils2.isSameDay(HnUserInfoManager.getCurrentUser().getCreateTime(),
                            System.currentTimeMillis())) {
                MobclickAgent.onEvent(activity, eventId, params);
            }
        } else {
            MobclickAgent.onEvent(activity, eventId, params);
        }
    }

    public static void sendEventChecked(String eventId, boolean checkFirst) {
        Activity activity = ActivityStackManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing() || StringUtils.isEmpty(eventId)) {
            return;
        }
        Logger.debug("MobclickAgentHelper", eventId);
        if (checkFirst) {
            if (HnUserInfoManager.getCurrentUser() != null &&
                    DateUtils2.isSameDay(HnUserInfoManager.getCurrentUser().getCreateTime(),
                            System.currentTimeMillis())) {
                MobclickAgent.onEvent(activity, eventId);
            }
        } else {
            MobclickAgent.onEvent(activity, eventId);
        }
    }

    public static String[] getDeviceIds(Context context) {
        // Index 0 holds the device id and index 1 the MAC; both stay null when context is null or
        // DeviceConfig throws, since the exception is swallowed.
        String[] strings = new String[2];
        try {
            if (context != null) {
                String deviceId = DeviceConfig.getDeviceIdForGeneral(context);
                strings[0] = deviceId;
                strings[1] = DeviceConfig.getMac(context);
            }
        } catch (Exception e) {

        }
        return strings;
    }

    public static void report(String eventId, boolean checkFirst) {
        // Behaves exactly like sendEventChecked.
        sendEventChecked(eventId, checkFirst);
    }
}
