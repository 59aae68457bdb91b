/*
 * Tracks app sessions and time spent on pages, keeping timestamps and names in preferences between
 * lifecycle callbacks. When a new session starts, onResume creates the session id and posts a
 * start record at once, falling back to addLog on failure. Every resume also saves the visible
 * time and page name. onPause reads these back, computes the stay and queues a page record unless
 * the page is on a skip list. onPageStart/onPageEnd and onWebPage time named sub-pages and web
 * pages; all of them end in postPageInfo, which stores a "page" log on the analytics executor and
 * requests an upload.
 */
package com.meldetra.huinongbao.analytics2;

import android.content.Context;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.UploadDeviceInfo;
import com.meldetra.huinongbao.module.analytics.AnalyticsExecutors;
import com.meldetra.huinongbao.analytics.core.AnalyticsUtils;
import com.meldetra.huinongbao.analytics.upload.AnalyticsManager;
import com.meldetra.huinongbao.location.LocationManager2;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.NotificationUtil;
import com.dalvetro.common.utils.PrefsUtils;
import com.dalvetro.common.utils.PrefsUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageInfoManager {
    private static final String TAG = "PageInfoManager";
    /**
     * Null until onResume starts a session or buildPageJson creates one for an early page record.
     */
    public static String sessionId = null;

    /**
     * 手工埋点：在 Activity 的 onResume() 中调用；新会话开始时生成一次新的 sessionId 并上报启动信息。
     *
     * @param context 页面上下文环境。
     */
    public static void onResume(final Context context, long systemTimeMillis) {
        Logger.info(TAG, "Call onResume()");
        if (context == null) {
            return;
        }
        // AnalyticsUtils.isNewSession decides whether the per-session reset below runs. Otherwise
        // only the two steps after this block run.
        if (AnalyticsUtils.isNewSession(context)) {
            AnalyticsUtils.updateSessionCount(context);
            // The previous session's start and end times are read before last_start_time is
            // overwritten, so the start record can report both. Both are 0 when nothing was
            // stored.
            final long lastStartTime = (long) PrefsUtils2.getValue(context, "last_start_time", 0L);
            final long lastEndTime = (long) PrefsUtils2.getValue(context, "last_end_time", 0L);
            Long nowTimeInMillis = systemTimeMillis;
            PrefsUtils2.putValueCommit(context, "last_start_time", (long) nowTimeInMillis);
            // Clearing from_page gives the new session's first page record an empty pf. Clearing
            // current_web_page and its saved time makes the next onWebPage begin timing instead of
            // closing a page from the old session.
            PrefsUtils2.remove2(context, "from_page");
            PrefsUtils2.remove2(context, "current_web_page");
            AnalyticsUtils.clearWebSessionSaveTime(context);
            JSONObject json = null;
            try {
                // The id must be set before buildStartJson, which copies sessionId into the
                // record. If createSessionId throws ParseException, sessionId keeps its old value
                // and no start record is sent.
                sessionId = AnalyticsUtils.createSessionId(context, nowTimeInMillis);
                Logger.info(TAG, "New Sessionid is " + sessionId);
                final JSONObject startJson = buildStartJson(context, lastStartTime, lastEndTime, nowTimeInMillis);

                if (startJson != null) {
                    json = new JSONObject();
                    JSONArray array = new JSONArray();
                    array.put(startJson);
                    json.put("start", array);
                    // The tag ends with the current clock time, so each start post gets its own
                    // tag.
                    AnalyticsManager.getInstance().postPayload(json.toString(), new BaseHttpObserver(AppConstants.RequestTag.POST_START_DATA.tagName + System.currentTimeMillis()) {
                        @Override
                        public void onFail(int code, String msg) {
                            // On failure the same start record is passed to addLog under "start"
                            // instead of being dropped.
                            AnalyticsManager.getInstance().addLog("start", startJson.toString());
                            Logger.error(msg);
                        }
                        @Override
                        public void onSuccess(Object o) {
                            Logger.verbose(TAG, "postAppStartInfo success");
                        }
                    });
                }
            } catch (JSONException e) {
                Logger.error(TAG, e.getMessage());
            } catch (ParseException e) {
                Logger.error(TAG, e.getMessage());
            }
        }
        // This runs on every resume. It marks when the current page became visible, which onPause
        // uses as the stay's start.
        AnalyticsUtils.setSessionSaveTime(context, systemTimeMillis);
        // onPause reports this stored name.
        PrefsUtils2.putValueCommit(context, "current_page", AnalyticsUtils.getPageName(context));
    }

    /**
     * Returns immediately. Building the record, which also advances from_page, and adding it as a
     * "page" log both run on the AnalyticsExecutors executor. An upload request follows once
     * addLog's result is emitted, and errors are only logged.
     */
    public static void postPageInfo(final Context context, final long startTime, final long endTime, final long duration, final String pageName) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                JSONObject json = buildPageJson(context, startTime, endTime, duration, pageName);
                Boolean result = AnalyticsManager.getInstance().addLog("page", json.toString());
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.from(AnalyticsExecutors.executor))
                .observeOn(Schedulers.from(AnalyticsExecutors.executor))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        //send data
                        AnalyticsManager.getInstance().uploadLogs(context);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Logger.error(TAG, throwable.getMessage());

                    }
                });
    }

    /**
     * 手工埋点：在 Activity 的 onPause() 中调用，记录页面统计。
     *
     * @param context 页面上下文环境
     */
    public static void onPause(final Context context, final long systemTimeMillis) {
        Logger.info(TAG, "Call onPause()");
        if (context == null) {
            return;
        }
        // This is the name saved by onResume, or "" if none was saved.
        final String pageName = (String) PrefsUtils2.getValue(context, "current_page", "");
        // This is the time stored by onResume, or the time a previous onPause moved it to.
        final long startTime = AnalyticsUtils.getSessionSaveTime(context);
        Long endTime = systemTimeMillis;
        final long duration = endTime - startTime;
        // A negative stay drops the report and leaves both stored times unchanged; for example, a
        // stored start of 5000 and a systemTimeMillis of 4000 give -1000.
        if (duration < 0) {
            return;
        }
        PrefsUtils2.putValueCommit(context, "last_end_time", (long) endTime);
        // Moving the saved time to endTime means a second onPause without a resume in between
        // measures only from this pause.
        AnalyticsUtils.setSessionSaveTime(context, endTime);
        // The skip list is checked against the page name derived from the context now, while the
        // reported name is the one stored at resume. Only WeexPageActivity is compared ignoring
        // case.
        String lastPageName = AnalyticsUtils.getPageName(context);
        if (!("HomeActivity".equals(lastPageName) || "HomeActivity0".equals(lastPageName) || "HomeActivity1".equals(lastPageName) || "HomeActivity2".equals(lastPageName) || "HomeActivity3".equals(lastPageName) || "BaseWebViewActivity".equals(lastPageName) || "OnlineUserActivity".equals(lastPageName) || "WeexPageActivity".equalsIgnoreCase(lastPageName))) {
            postPageInfo(context, startTime, endTime, duration, pageName);
        }
    }

    /**
     * @param pageName 需要统计的页面名称
     * @param context  页面上下文环境
     * @param endTime  页面结束时间
     */
    public static void onPageEnd(Context context, String pageName, long endTime) {
        Logger.info(TAG, "Call onPageEnd()");
        if (pageName == null || context == null) {
            return;
        }
        // This is the time saved by onPageStart. 0 means there was no matching start, so nothing
        // is reported.
        long entryTime = (long) PrefsUtils2.getValue(context, pageName + "_start_time", 0L);
        // The entry is removed before the duration check, so a negative duration still uses it up
        // and a repeated onPageEnd reports nothing.
        PrefsUtils2.remove2(context, pageName + "_start_time");
        if (entryTime != 0) {
            // For example, an entry of 1000 and an endTime of 4500 give a du of 3500.
            long du = endTime - entryTime;
            if (du < 0)
                return;

            postPageInfo(context, entryTime, endTime, du, pageName);
        }
    }

    /**
     * @param pageName  需要统计的页面名称
     * @param context   页面上下文环境
     * @param startTime 页面开始时间
     */
    public static void onPageStart(Context context, String pageName, long startTime) {
        Logger.info(TAG, "Call onPageStart()");
        if (pageName != null && context != null) {
            // A second start for the same name before its end overwrites the earlier time.
            PrefsUtils2.putValueCommit(context, pageName + "_start_time", startTime);
        }
    }

    /**
     * 统计网页页面的停留时长；isclose 为 true 时结束当前网页页面的统计。
     */
    public static void onWebPage(Context context, String pageName, long currentTime, boolean isclose) {
        // current_web_page holds the web page being timed; an empty value means none is open.
        String pageWeb = (String) PrefsUtils2.getValue(context, "current_web_page", "");
        if (pageWeb.equals("")) {
            // The first call only begins timing and reports nothing, even when isclose is true.
            PrefsUtils2.putValueCommit(context, "current_web_page", pageName);
            AnalyticsUtils.setWebSessionSaveTime(context, currentTime);
        } else {
            // Each later call reports the previously open page from its saved time to currentTime;
            // for example, 2000 and 9000 give a du of 7000.
            long lastTime = AnalyticsUtils.getWebSessionSaveTime(context);
            long du = currentTime - lastTime;
            if (isclose) {//关闭
                PrefsUtils2.remove2(context, "current_web_page");
            } else {
                // If the page is not closing, timing switches to the new pageName from
                // currentTime, so successive calls report each page in turn.
                PrefsUtils2.putValue(context, "current_web_page", pageName);
                AnalyticsUtils.setWebSessionSaveTime(context, currentTime);
            }
            postPageInfo(context, lastTime, currentTime, du, pageWeb);
        }
    }

    private static JSONObject buildPageJson(Context context, long startTime, long endTime, long duration, String pageName) throws JSONException {
        JSONObject json = new JSONObject();
        // A record built before any session exists gets an id from its end time, and later page,
        // event and search records reuse it. If createSessionId throws, sid is left out.
        if (sessionId == null) {
            try {
                sessionId = AnalyticsUtils.createSessionId(context, endTime);
            } catch (ParseException e) {
                Logger.error(TAG, e.getMessage());
            }
        }
        json.put("sid", sessionId);
        json.put("st", startTime);
        json.put("et", endTime);
        json.put("du", duration);
        json.put("pn", pageName);
        // pf is the previous record's page name, and this pn becomes the next record's pf, so
        // records form a from-to path that restarts when onResume clears from_page.
        json.put("pf", (String) PrefsUtils2.getValue(context, "from_page", ""));
        PrefsUtils2.putValue(context, "from_page", pageName);
        return json;
    }

    /**
     * lst and let describe the previous session, while st and sid describe the new one. areaId,
     * like the other location fields, appears only when a last location exists.
     */
    private static JSONObject buildStartJson(Context context, long lastStartTime, long lastEndTime, long nowTimeInMillis) throws JSONException {
        JSONObject startJson = new JSONObject();
        startJson.put("lst", lastStartTime);
        startJson.put("let", lastEndTime);
        startJson.put("st", nowTimeInMillis);
        startJson.put("sid", sessionId);
        LocationDTO lastLocation = LocationManager2.getInstance().getLastLocation();
        if (lastLocation != null) {
            startJson.put("longitude", lastLocation.getLng());
            startJson.put("latitude", lastLocation.getLat());
            startJson.put("location", lastLocation.getProvinceName() + lastLocation.getCityName() + lastLocation.getAreaName());
            startJson.put("areaId", lastLocation.getAreaId());
        }
        startJson.put("network", DeviceUtils.getNetworkType(context));
        startJson.put("getuiId", PrefsUtils.getString4(context, "gtclientid", ""));
        startJson.put("umengId", UploadDeviceInfo.getUmengClientId());
        boolean notificationsEnabled = NotificationUtil.areNotificationsEnabled(context);
        // notify is sent as 1 or 0 rather than as a boolean.
        startJson.put("notify", notificationsEnabled ? 1 : 0);
        return startJson;
    }
}
