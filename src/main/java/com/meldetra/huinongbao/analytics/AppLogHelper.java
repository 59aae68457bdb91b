/*
 * Static pass-throughs to the AppLog SDK: session start and end tied to a Context, plain and
 * parameterised events, and three GameReportHelper calls. Null contexts are ignored for sessions,
 * and the other methods forward their arguments unchanged.
 */
package com.meldetra.huinongbao.analytics;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLogHelper {
    public static void startSession(Context context) {
        if (context == null) {
            return;
        }
        AppLog.onResume(context);
    }

    public static void endSession(Context context) {
        if (context == null) {
            return;
        }
        AppLog.onPause(context);
    }

    public static void onEvent(String eventName) {
        AppLog.onEvent(eventName);
    }

    /**
     * Forwards both arguments as given to GameReportHelper.onEventLogin.
     */
    public static void setEventEnabled(String eventName, boolean enable) {
        GameReportHelper.onEventLogin(eventName, enable);
    }

    public static void setEventFlag(String eventName, boolean disableThisHour) {
        GameReportHelper.onEventRegister(eventName, disableThisHour);
    }

    public static void recordEvent(String id, String category, String event, int num,
                                   String user, boolean replaceBySrv, int outInterval) {
        try {
            // Inserts a fixed string constant as the sixth argument. Any exception is printed and
            // swallowed, so a failed event is dropped without the caller knowing.
            GameReportHelper.onEventPurchase(id, category, event, num, user, "\u00a5", replaceBySrv, outInterval);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void sendEventWithKeyValue(String eventId, String key, String value) {
        JSONObject jsonObject = new JSONObject();
        // If put fails, the event is still sent, with an empty JSON object.
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.onEventV3(eventId, jsonObject);
    }

    public static void sendEventWithJson(String eventId, JSONObject json) {
        AppLog.onEventV3(eventId, json);
    }

    public static void sendEventWithValue(String eventId, String value) {
        AppLog.onEvent(eventId, value);
    }
}
