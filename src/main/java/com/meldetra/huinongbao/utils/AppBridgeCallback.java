/*
 * Implements the preview screen's host callback by forwarding each request to an app helper.
 * Statistics calls go to StatisticsHelper, watermark text and images come from WaterMarkUtil, and
 * images are loaded and resolved through ImageLoadUtil and FilePrefixUtil. invokeJs picks one of
 * two paths depending on whether a WebView is supplied.
 */
package com.meldetra.huinongbao.utils;

import android.webkit.WebView;
import android.widget.ImageView;

import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.WaterMarkUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PairEvent;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.webview.jsbridge.JSBridgeClient;
import com.dalvetro.common.utils.Logger;

import app.ui.base.preview.PreviewHelper;

import java.util.Map;

public class AppBridgeCallback implements PreviewHelper.HostCallback {

    @Override
    public void sendEventWithKeyValue(String type, String key, String value) {
        StatisticsHelper.sendEventWithKeyValue(type, key, value);
    }

    @Override
    public String getTextWaterMark() {
        return WaterMarkUtil.displayTextWaterMark();
    }

    @Override
    public void onEvent(String content) {
        StatisticsHelper.onEvent(content);
    }

    @Override
    public void sendEventWithMap(String type, Map<String, String> map) {
        StatisticsHelper.sendEventWithMap(type, map);
    }

    @Override
    public String getImageWaterMark() {
        return WaterMarkUtil.displayImageWaterMark();
    }

    @Override
    public void invokeJs(WebView webView, String url, String arguments) {
        // With a WebView, the call goes straight through the JS bridge to the page. Without one,
        // the arguments travel over the event bus instead.
        if (webView != null){
            JSBridgeClient.invokeJsMethod(webView, url, arguments);
        }else {
            // Stays null when arguments is null, so the posted event then carries a null value.
            String intentArg = null;
            Logger.debug("======** args: " + (arguments != null ? arguments.replace("\\\"", "\"") : null));
            if (arguments != null) {
                // Turns escaped quotes back into plain quotes, e.g. {\"i\":2} becomes {"i":2},
                // before the string is posted.
                intentArg = arguments.replace("\\\"", "\"");
            }
            // Subscribers that listen for this key on the event bus receive the unescaped argument
            // string.
            EventBusHelper.post(new PairEvent("WXEventPVPreviewCurrentIndex", intentArg));
        }
    }

    @Override
    public void displayImage(String url, ImageView imgView) {
        ImageLoadUtil.displayImage(url, imgView);
    }

    @Override
    public String getImageUrl(String url) {
        return FilePrefixUtil.getImageUrl(url);
    }
}
