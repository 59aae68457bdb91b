/*
 * Entry point for links opened from outside the app. onCreate records a "short_code_wake" event
 * with the URI path, then takes one of three routes. A missing URI goes to home. A URI on one of
 * the listed short-link hosts is resolved through the jump-parameter API by getRawUri. Any other
 * URI is rebuilt into the app's own scheme by doParseAndJump. The missing-URI and direct routes
 * finish at once, while the short-link route keeps the activity alive behind a loading view until
 * the request callback redirects and finishes.
 */
package com.meldetra.huinongbao.common.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.kit.common.util.log.AppLog;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 短链跳转中间页：
 * 解析uri，然后重定向到其他activity
 */
public class SchemeDispatcherActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        Uri uri = getIntent().getData();
        AppLog.log("bad-boy", "SchemeDispatcherActivity.onCreate, uri: " + uri);
        if (uri == null) {
            onEventAppStart("uri = null，没有参数");
            RedirectActivityUtil.redirectHome(this, "browser");
            return;
        }

        onEventAppStart(uri.getPath());
        // Lowercasing lets the host prefix checks below match a link written in any case.
        String uriStr = uri.toString().toLowerCase();
        // 如果是短域名，需要调接口获取
        if (uriStr.startsWith("http://" + "i.agrimarket.example".toLowerCase())
                || uriStr.startsWith("https://" + "i.agrimarket.example".toLowerCase())
                || uriStr.startsWith("http://" + "i.shortcode.example".toLowerCase())
                || uriStr.startsWith("https://" + "i.shortcode.example".toLowerCase()))
        {
            getRawUri(uri);
            // Returns without finish() because the activity must survive until the asynchronous
            // response arrives.
            return;
        }

        doParseAndJump(uri);
        finish();
    }

    /**
     * 重定向
     */
    private void doParseAndJump(Uri uri) {
        // The "name" query value becomes the path of the in-app URI and every other parameter is
        // copied over, re-encoded. For example, ?name=goods&id=7 turns into .../goods?id=7.
        StringBuilder sb = new StringBuilder("huinongwang://com.meldetra.huinongbao/");
        String page = uri.getQueryParameter("name");
        sb.append(page);
        Set<String> names = uri.getQueryParameterNames();
        if (names != null) {
            // "?" is added whenever the name set is non-null, so a URI whose only parameter is
            // "name" ends in a bare "?".
            sb.append("?");
            boolean isFirst = true;
            for (String name : names) {
                if ("name".equalsIgnoreCase(name)) {
                    continue;
                }
                // isFirst puts "&" only between copied pairs, never before the first one.
                if (isFirst) {
                    isFirst = false;
                } else {
                    sb.append("&");
                }
                sb.append(Uri.encode(name)).append("=").append(Uri.encode(uri.getQueryParameter(name)));
            }
        }
        Uri target = Uri.parse(sb.toString());
        AppLog.log("bad-boy", "SchemeDispatcherActivity uri to web wake: " + target.toString());
        // 重定向到跳转页
        RedirectActivityUtil.redirectActivity(this, target);
    }

    private void getRawUri(Uri uri) {

        String path = uri.getPath();

        AppLog.log("bad-boy", "path: " + path);
        // The path without its leading slash is the short code. For example, "/aB3" becomes "aB3",
        // which is URL-decoded and sent as "key".
        if (path != null && path.startsWith("/")) {
            path = path.substring(1);
        }


        Map<String, Object> param = new HashMap<>(2);
        param.put("key", Uri.decode(path));
        // The loading view shown here is hidden in both callbacks below.
        showLoading(false, false, true);

        RequestManager.getInstance().createRequestService(ApiService.class)
                .getJumpParam(param)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onFail(int code, String msg) {
                        AppLog.log("bad-boy", "code: " + code + ", msg: " + msg);
                        // If the user already left while the request was pending, neither the
                        // redirect nor a second finish happens.
                        if (!SchemeDispatcherActivity.this.isFinishing()) {
                            SchemeDispatcherActivity.this.hideLoading();

                            RedirectActivityUtil.redirectHome(SchemeDispatcherActivity.this, "browser");
                            SchemeDispatcherActivity.this.finish();
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (!SchemeDispatcherActivity.this.isFinishing()) {
                            SchemeDispatcherActivity.this.hideLoading();

                            // An exception while parsing or redirecting only prints its stack
                            // trace; finish() below still runs, so the screen never hangs.
                            try {
                                Uri uri = Uri.parse(data);
                                AppLog.log("bad-boy", "SchemeDispatcherActivity uri to web wake: " + uri.toString());
                                // 重定向到跳转页
                                RedirectActivityUtil.redirectActivity(SchemeDispatcherActivity.this, uri);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SchemeDispatcherActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * 统计短链唤起事件
     */
    private void onEventAppStart(String msg) {
        AppLog.log(TAG, "onEventAppStart" + msg);
        Map<String, String> hashMap = new HashMap<String, String>();
        // "page" holds either the URI path or the no-parameter message passed by onCreate.
        hashMap.put("page", StringUtils.toSafeString((Object) msg));
        StatisticsHelper.sendEventWithMap("short_code_wake", hashMap);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
}
