/*
 * Stand-in for ByteDance AppLog (RangersAppLog, not served by any registry): keeps the session
 * state and every event in process, in the order they were sent. Nothing leaves the device.
 */
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AppLog {
    static final List<String> EVENTS = new ArrayList<>();
    private static long sessionStart;

    public static synchronized void onResume(Context context) {
        sessionStart = System.currentTimeMillis();
        EVENTS.add("session_start");
    }

    public static synchronized void onPause(Context context) {
        EVENTS.add("session_end duration=" + (sessionStart == 0 ? 0 : System.currentTimeMillis() - sessionStart));
        sessionStart = 0;
    }

    public static synchronized void onEvent(String event) {
        EVENTS.add(event);
    }

    public static synchronized void onEvent(String event, String value) {
        EVENTS.add(event + " " + value);
    }

    public static synchronized void onEventV3(String event, JSONObject params) {
        EVENTS.add(event + " " + params);
    }

    /** The events recorded so far (oldest first). */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}
