/*
 * Records a custom event as a JSON log entry and then asks for pending logs to be uploaded.
 * postEventInfo builds the entry with buildEventJson and stores it with AnalyticsManager.addLog
 * under "event" on the AnalyticsExecutors executor. Once addLog's result is emitted,
 * uploadLogs(context) runs on that same executor. The sid comes from PageInfoManager.sessionId, so
 * events recorded while it is null have no sid field, because JSONObject.put with a null value
 * stores nothing.
 */
package com.meldetra.huinongbao.analytics2;

import android.content.Context;

import com.meldetra.huinongbao.module.analytics.AnalyticsExecutors;
import com.meldetra.huinongbao.analytics.core.AnalyticsUtils;
import com.meldetra.huinongbao.analytics.upload.AnalyticsManager;
import com.dalvetro.common.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventInfoManager {
    private static final String TAG = "EventInfoManager";

    /**
     * Returns immediately, before the entry is built. An exception thrown while building or adding
     * the entry goes to the error consumer, which only logs it, and then no upload is requested.
     */
    public static void postEventInfo(final Context context, final String id, final int type, final Map<String, String> kv, final int du, final long et) {

        Logger.info(TAG, "Call postEventInfo()");
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                JSONObject json = buildEventJson(context, id, type, kv, du, et);
                Boolean result = AnalyticsManager.getInstance().addLog("event", json.toString());
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.from(AnalyticsExecutors.executor))
                .observeOn(Schedulers.from(AnalyticsExecutors.executor))
                .subscribe(new Consumer<Boolean>() {
                    // This runs after the emission whatever Boolean addLog returned, so an upload
                    // is requested even when adding reports false.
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
     * et is written as time and du as value. The page name is derived from the context.
     */
    public static JSONObject buildEventJson(Context context, String id, int type, Map<String, String> kv, int du, long et) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("time", et);
        json.put("id", id);
        json.put("value", du);
        json.put("sid", PageInfoManager.sessionId);
        json.put("pn", AnalyticsUtils.getPageName(context));
        // When toJsonArray returns null, kv becomes an empty string rather than an array, so
        // readers of the log must accept both types.
        JSONArray kvarr = AnalyticsUtils.toJsonArray(kv);
        if (kvarr != null) {
            json.put("kv", kvarr);
        } else {
            json.put("kv", "");
        }
        return json;
    }

}
