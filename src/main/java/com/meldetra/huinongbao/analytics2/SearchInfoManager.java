/*
 * Records a search action as a "searchevent" log and then requests an upload. postSearchInfo
 * builds the entry with buildSearchJson and passes it to AnalyticsManager.addLog. Once the result
 * is emitted, it calls uploadLogs(context). Both steps run on RxJava's io scheduler, not on the
 * AnalyticsExecutors executor used for page and event records.
 */
package com.meldetra.huinongbao.analytics2;

import android.content.Context;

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

public class SearchInfoManager {
    private static final String TAG = "SearchInfoManager";


    /**
     * 构建搜索事件的JSONObject
     */
    private static JSONObject buildSearchJson(String id, String searchId, int sFrom, int type, int du, Map<String, String> kv, long et) throws JSONException {
        JSONObject json = new JSONObject();
        //搜索ID，在搜索事件关联
        json.put("searchId", searchId);
        json.put("sFrom", sFrom);
        json.put("type", type);

        json.put("time", et);
        json.put("id", id);
        json.put("num", du);
        json.put("sid", PageInfoManager.sessionId);

        // A null array from toJsonArray makes kv an empty string, as in event records.
        JSONArray kvarr = AnalyticsUtils.toJsonArray(kv);
        if (kvarr != null) {
            json.put("kv", kvarr);
        } else {
            json.put("kv", "");
        }

        return json;
    }

    /**
     * 提交搜索事件
     *
     * @param id       发起搜索的控件ID
     * @param searchId 搜索ID
     * @param sFrom    搜索来源
     * @param kv       搜索事件自定义属性
     * @param type     搜索操作类型
     * @param du       搜索结果数量
     * @param et       事件发生的时间
     */
    public static void postSearchInfo(final Context context, final String id, final String searchId, final int sFrom, final int type, final int du, final Map<String, String> kv, final long et) {
        // Returns immediately. An exception while building or adding the entry is only logged by
        // the error consumer, and then no upload is requested.
        Logger.info(TAG, "Call postEventInfo()");
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                JSONObject json = buildSearchJson(id, searchId, sFrom, type, du, kv, et);
                Boolean result = AnalyticsManager.getInstance().addLog("searchevent", json.toString());
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // This runs whatever Boolean addLog returned.
                        AnalyticsManager.getInstance().uploadLogs(context);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Logger.error(TAG, throwable.getMessage());
                    }
                });
    }

}
