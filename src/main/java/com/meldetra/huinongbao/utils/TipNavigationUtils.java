/*
 * Opens the tip-off web page, in two cases only after a server check. openTipIfNeeded and
 * requestAndOpenTip show a loading indicator and call checkTipoffStatus with source and tipUrl on
 * io. On the main thread they hide the indicator and open the page only when the answer is false.
 * The page is a BaseWebViewActivity loaded with TIP_OFF_URL plus query parameters. openTipIfNeeded
 * sends the logged-in user's id as tipHnUserId, while requestAndOpenTip sends a given userId.
 */
package com.meldetra.huinongbao.utils;

import android.content.Intent;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.mine.model.http.MineNewApiService;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TipNavigationUtils {
    /**
     * Integer codes sent as the source parameter; none is 0, so all pass openTipPage's source
     * check.
     */
    public static int SOURCE_1 = 1;
    public static int SOURCE_2 = 2;
    public static int SOURCE_3 = 3;
    public static int SOURCE_4 = 4;
    public static int SOURCE_5 = 5;
    public static int SOURCE_6 = 6;
    public static int SOURCE_7 = 7;
    public static int SOURCE_8 = 8;
    public static int SOURCE_9 = 9;


    /**
     * 判断是否被举报过，并进行跳转
     */
    public static void openTipIfNeeded(BaseActivity activity, int source, String tipUrl) {
        // A finishing or missing activity stops the call before the loader is shown or a request
        // is sent.
        if (activity == null || activity.isFinishing()) return;
        activity.showLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("tipUrl", tipUrl);

        RequestManager.getInstance().createRequestService(MineNewApiService.class).checkTipoffStatus(params)
                .subscribeOn(Schedulers.io())
                //切换回调到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(activity) {
                    @Override
                    public void onSuccess(Boolean data) {
                        // The answer can arrive after the activity has closed; returning early
                        // then skips both hideLoading and navigation. A null or true answer only
                        // hides the loader.
                        if (activity.isFinishing()) return;
                        activity.hideLoading();
                        if (data != null && !data) {
                            TipNavigationUtils.openTipPage(activity, source, tipUrl);
                        }
                    }

                    @Override
                    public void onFail(int resultCode, String message) {
                        if (activity.isFinishing()) return;
                        // Base failure handling runs before the loader is hidden; for a finishing
                        // activity neither happens.
                        super.onFail(resultCode, message);
                        activity.hideLoading();
                    }
                });
    }

    /**
     * 打开举报页面
     */
    public static void openTipPage(BaseActivity activity, int source, String tipUrl) {
        // Returns silently when source is 0 or tipUrl is empty, unlike openWebPage, which shows a
        // toast on bad input.
        if (activity == null || source == 0 || StringUtils.isEmpty(tipUrl)) return;
        Map<String, String> params = new HashMap<>();
        // Here the reported-by id is the logged-in user's; requestAndOpenTip passes its userId
        // argument instead.
        params.put("tipHnUserId", HnUserInfoManager.getUserId());
        params.put("source", StringUtils.toSafeString(source));
        params.put("tipUrl", StringUtils.toSafeString(tipUrl));
        // The query parameters are appended to TIP_OFF_URL, and the result is handed to the web
        // view as the "url" extra.
        String url = StringUtils.appendUrlParams(ServerUrls.TIP_OFF_URL, params);
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }


    //检查举报状态后，打开举报指定用户的页面
    public static void requestAndOpenTip(BaseActivity activity, int source, String userId, String tipUrl) {
        if (activity == null || activity.isFinishing()) return;
        activity.showLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("tipUrl", tipUrl);

        RequestManager.getInstance().createRequestService(MineNewApiService.class).checkTipoffStatus(params)
                .subscribeOn(Schedulers.io())
                //切换回调到主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(activity) {
                    @Override
                    public void onSuccess(Boolean data) {
                        if (activity.isFinishing()) return;
                        activity.hideLoading();
                        if (data != null && !data) {
                            // This string map shadows the outer request map; it carries the URL
                            // parameters, while the outer map went to checkTipoffStatus.
                            Map<String, String> params = new HashMap<>();
                            params.put("tipHnUserId", StringUtils.toSafeString(userId));
                            params.put("source", StringUtils.toSafeString(source));
                            params.put("tipUrl", StringUtils.toSafeString(tipUrl));
                            TipNavigationUtils.openWebPage(activity, params);
                        }
                    }

                    @Override
                    public void onFail(int resultCode, String message) {
                        if (activity.isFinishing()) return;
                        super.onFail(resultCode, message);
                        activity.hideLoading();
                    }
                });
    }

    /**
     * Takes a raw Map so either call path can pass string parameters. Null input shows a failure
     * toast instead of navigating.
     */
    public static void openWebPage(BaseActivity activity, Map params) {
        if (activity == null || params == null) {
            UiUtil.showToast("举报失败");
            return;
        }
        String url = StringUtils.appendUrlParams(ServerUrls.TIP_OFF_URL, params);
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /** Source of tip-offs from a live replay. */
    public static int SOURCE_LIVE_REPLAY = 8;
    /** Source of tip-offs from a circle post. */
    public static int TYPE_REPORT = SOURCE_7;

    /**
     * Plain alias for openTipIfNeeded.
     */
    public static void navigate(BaseActivity activity, int source, String tipUrl) {
        openTipIfNeeded(activity, source, tipUrl);
    }
}
