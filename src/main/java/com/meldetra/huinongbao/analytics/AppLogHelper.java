package com.meldetra.huinongbao.analytics;

import android.content.Context;

import com.bytedance.applog.a_2;
import com.bytedance.applog.b_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thin pass-through wrappers; only startSession and endSession guard against a null context.
 */
public class AppLogHelper {
    public static void startSession(Context context) {
        if (context == null) {
            return;
        }
        a_2.b(context);
    }

    public static void endSession(Context context) {
        if (context == null) {
            return;
        }
        a_2.c(context);
    }

    public static void onEvent(String eventName) {
        a_2.onEvent(eventName);
    }

    public static void setEventEnabled(String eventName, boolean enable) {
        b_2.c(eventName, enable);
    }

    public static void setEventFlag(String eventName, boolean disableThisHour) {
        b_2.d(eventName, disableThisHour);
    }

    public static void recordEvent(String id, String category, String event, int num,
                                   String user, boolean replaceBySrv, int outInterval) {
        // Exceptions from the call are printed and swallowed, so a failed record never reaches the
        // caller.
        try {
            b_2.a(id, category, event, num, user, "\u00a5", replaceBySrv, outInterval);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void sendEventWithKeyValue(String eventId, String key, String value) {
        JSONObject jsonObject = new JSONObject();
        // If put throws, the event is still sent, with an empty object.
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        a_2.a(eventId, jsonObject);
    }

    public static void sendEventWithJson(String eventId, JSONObject json) {
        a_2.a(eventId, json);
    }

    public static void sendEventWithValue(String eventId, String value) {
        a_2.a(eventId, value);
    }
}
