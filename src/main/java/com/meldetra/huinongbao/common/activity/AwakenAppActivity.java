/*
 * Handles an external link that opens the app. It sends the user to the page the link's Uri names,
 * or home when there is no intent or no Uri. It then reports a "browser_wake" statistics event
 * carrying fromPageId and the path plus query parameters, and finishes at once, since it has no
 * screen of its own.
 */
package com.meldetra.huinongbao.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.im.kit.common.util.log.LogUtils;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AwakenAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults stay empty when no Uri is present, so the event still has both keys.
        String fromPageId = "";
        String param = "";
        String pageType;
        Intent intent = getIntent();
        if (intent == null) {
            RedirectActivityUtil.redirectHome(this, "browser");
            LogUtils.info(TAG, "外部唤醒：" + " = " + "browser");
            // pageType records why no page could be read; it is sent as the event's page value.
            pageType = "Intent = null，没有参数";
        } else {
            Uri uri = intent.getData();
            if (uri != null) {
                pageType = "";
                // In the outer try, a failure resets only fromPageId. The inner try keeps any path
                // and parameters already read when a later step fails.
                try {
                    fromPageId = uri.getQueryParameter("fromPageId");
                    try {
                        pageType = uri.getPath();
                        Set<String> names = uri.getQueryParameterNames();
                        if (names != null) {
                            StringBuffer buffer = new StringBuffer();
                            // Each query pair is written as quoted name and value, e.g. ?a=1&b=2
                            // gives "a":"1","b":"2", once the trailing comma is removed.
                            for (String name : names) {
                                buffer.append(String.format("\"%s\"", name));
                                buffer.append(":");
                                buffer.append(String.format("\"%s\"", uri.getQueryParameter(name)));
                                buffer.append(",");
                            }
                            // With no parameters the buffer is empty and param stays "".
                            if (buffer.length() > 0) {
                                param = buffer.substring(0, buffer.length() - 1);
                            }
                        }
                    } catch (Exception e) {
                        // 保留已读取到的内容
                    }
                } catch (Exception e) {
                    fromPageId = "";
                }
                // The redirect happens even when reading the parameters failed.
                RedirectActivityUtil.redirectActivity(this, uri);
                LogUtils.info(TAG, "外部唤醒：" + " = " + StringUtils.nullToEmpty((Object) pageType));
            } else {
                RedirectActivityUtil.redirectHome(this, "browser");
                LogUtils.info(TAG, "外部唤醒：" + " = " + "browser");
                pageType = "uri = null，没有参数";
            }
        }
        Map<String, String> map = new HashMap<>(2);
        map.put("fromPageId", StringUtils.nullToEmpty((Object) fromPageId));
        // The page value joins path and parameters with "&", e.g. /goods with id=5 gives
        // /goods&"id":"5".
        map.put("page", pageType + "&" + param);
        StatisticsHelper.sendEventWithMap("browser_wake", map);
        finish();
    }
}
