/*
 * Turns a list-item click bean into a request parameter map and sends it once through the
 * `reportClick` API. Optional fields are added only when they hold a value. The request runs on
 * the shared request thread pool, and its result is only logged, on the main thread.
 */
package com.meldetra.huinongbao.home.utils;

import android.text.TextUtils;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.home.model.bean.PostItemClickParamBean;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PostItemClickParamsUtil {

    /**
     * Event id constants; `postClickLog` does not read them.
     */
    public static final String EVENTID_BUYLIST_CLICK = "buylist_click";
    public static final String EVENTID_SUPPLYLIST_CLICK = "supplylist_click";
    public static final String EVENTID_SELLLIST_CLICK = "selllist_click";
    public static final String EVENTID_PLIST_CLICK = "plist_click";

    public static final String EVENTID_RCLICK = "rclick";

    /**
     * 上报点击事件
     *
     * @param bean
     * */
    public static void postClickLog(PostItemClickParamBean bean) {
        // The item id is the one required field; without it nothing is sent.
        if (bean == null || StringUtils.isEmpty(bean.getItemId())) {
            return;
        }

        // Optional strings are added only when non-empty, and optional numbers only when greater
        // than 0, so a 0 or negative value is left out of the request.
        Map<String, Object> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(bean.getSearchId())) {
            paramsMap.put("searchId", StringUtils.toStringValue((Object) bean.getSearchId()));
        }
        if (!TextUtils.isEmpty(bean.getId())) {
            paramsMap.put("id", StringUtils.toStringValue((Object) bean.getId()));
        }
        if (bean.getNum() > 0) {
            paramsMap.put("num", bean.getNum());
        }
        if (bean.getType() > 0) {
            paramsMap.put("type", bean.getType());
        }
        // `sfrom` is always sent, whatever its value.
        paramsMap.put("sfrom", bean.getSfrom());
        if (!StringUtils.isEmpty(bean.getOrd())) {
            paramsMap.put("ord", bean.getOrd());
        }
        paramsMap.put("itemId", bean.getItemId());
        if (bean.getAbtest() > 0) {
            paramsMap.put("abtest", bean.getAbtest());
        }
        if (bean.getFrom() > 0) {
            paramsMap.put("from", bean.getFrom());
        }
        if (!StringUtils.isEmpty(bean.getAd_ch())) {
            paramsMap.put("ad_ch", bean.getAd_ch());
        }
        if (!StringUtils.isEmpty(bean.getAdWord())) {
            paramsMap.put("adWord", StringUtils.toStringValue((Object) bean.getAdWord()));
        }
        if (!StringUtils.isEmpty(bean.getAdType())) {
            paramsMap.put("adType", bean.getAdType());
        }
        // Sent once without retry; success and failure only write a log line with the `clicklog`
        // tag.
        RequestManager.getInstance().createRequestService(ApiService.class)
                .reportClick(paramsMap)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.POST_ITEM_CLICK_LOG.tagName) {
                    @Override
                    public void onSuccess(Object resultBean) {
                        Logger.log("clicklog", "success");
                    }

                    @Override
                    public void onFail(int code, String message) {
                        Logger.log("clicklog", "code = " + code + "   message" + message);
                    }
                });
    }
}
