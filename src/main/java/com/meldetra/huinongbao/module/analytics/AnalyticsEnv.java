/*
 * Process-wide singleton that stamps each lifecycle, page and event call with the current
 * wall-clock time and forwards it to the page or event manager. Every call first records the
 * caller's application context, which getContext later returns. Events are checked against an
 * in-memory set of switched-off ids before posting; the set starts empty in each process.
 */
package com.meldetra.huinongbao.module.analytics;

import android.content.Context;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.analytics2.EventInfoManager;
import com.meldetra.huinongbao.analytics2.PageInfoManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry point of the app's own analytics: sessions and page timing go to PageInfoManager, events
 * to EventInfoManager. Events switched off with {@link #setEventEnabled} are dropped.
 */
public class AnalyticsEnv {

    private static final int EVENT_TYPE = 1;
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AnalyticsEnv INSTANCE = new AnalyticsEnv();

    /**
     * A concurrent set, because switching and posting may happen on different threads. It stores
     * the ids that are off, so an id never mentioned stays on.
     */
    private final Set<String> disabledEvents = ConcurrentHashMap.newKeySet();
    /**
     * volatile, so a context stored on one thread is visible to readers on another.
     */
    private volatile Context context;

    public static AnalyticsEnv getInstance() {
        return INSTANCE;
    }

    /** The application context seen by the last call that passed one, else the application. */
    public Context getContext() {
        return context != null ? context : HnApplicationLike.getAppContext();
    }

    private void remember(Context ctx) {
        if (ctx != null) {
            // Keeps the application context rather than a screen, so a closed activity is not
            // held; falls back to ctx itself when that is null. A null ctx keeps the previous
            // value.
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public String getSessionId() {
        return PageInfoManager.sessionId;
    }

    public void onResume(Context ctx) {
        remember(ctx);
        PageInfoManager.onResume(ctx, System.currentTimeMillis());
    }

    public void onPause(Context ctx) {
        remember(ctx);
        PageInfoManager.onPause(ctx, System.currentTimeMillis());
    }

    public void onPageStart(Context ctx, String pageName) {
        remember(ctx);
        PageInfoManager.onPageStart(ctx, pageName, System.currentTimeMillis());
    }

    public void onPageEnd(Context ctx, String pageName) {
        remember(ctx);
        PageInfoManager.onPageEnd(ctx, pageName, System.currentTimeMillis());
    }

    public void setEventEnabled(String eventId, boolean enabled) {
        if (eventId == null) return;
        if (enabled) disabledEvents.remove(eventId);
        else disabledEvents.add(eventId);
    }

    private void post(Context ctx, String eventId, Map<String, String> kv, int duration) {
        remember(ctx);
        // The context is remembered even when an event is dropped, and a null id is ignored
        // without error.
        if (eventId == null || disabledEvents.contains(eventId)) return;
        EventInfoManager.postEventInfo(ctx, eventId, EVENT_TYPE, kv, duration, System.currentTimeMillis());
    }

    public void onEvent(Context ctx, String eventId) {
        post(ctx, eventId, null, 0);
    }

    public void onEventWithMap(Context ctx, String eventId, Map<String, String> map) {
        post(ctx, eventId, map, 0);
    }

    /** The label and the three counts travel as extra key/values next to the properties. */
    public void onEventWithCounts(Context ctx, String eventId, String eventLabel, int counts01, int counts02,
                                  int counts03, Map<String, String> properties) {
        // Copies the caller's map so the extra keys never alter it; null properties start from an
        // empty map.
        Map<String, String> kv = properties == null ? new HashMap<>() : new HashMap<>(properties);
        // These keys overwrite any property with the same name. A null label is replaced, and each
        // count becomes a decimal string, so 3 is sent as "3".
        kv.put("label", eventLabel == null ? "" : eventLabel);
        kv.put("counts01", String.valueOf(counts01));
        kv.put("counts02", String.valueOf(counts02));
        kv.put("counts03", String.valueOf(counts03));
        post(ctx, eventId, kv, 0);
    }

    /** An event with a duration (the delay). */
    public void onTimedEvent(Context ctx, String eventId, Map<String, String> properties, int delay) {
        post(ctx, eventId, properties, delay);
    }
}
