/*
 * Is the object the page calls to reach the app. Each request is forwarded to DataTransferUtil
 * together with the activity; async requests also get a JsCallback built on the stored WebView.
 */
package com.meldetra.huinongbao.webview.jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 注入网页的App对象（window.HnJsBridge），把页面的请求交给 DataTransferUtil。
 * 这些方法在js线程上被调用，界面操作转到主线程。
 */
public class JsBridgeApi {
    private final WebView webView;
    private final Activity activity;

    public JsBridgeApi(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    @JavascriptInterface
    public void doAction(final String dataType, final String extra) {
        // The request is posted to the main thread, so the page's call returns before the action
        // runs.
        TaskExecutor.runTaskOnUiThread(() -> DataTransferUtil.doAction(activity, dataType, extra));
    }

    /**
     * callback 为页面中的js函数名，结果通过它回传
     */
    @JavascriptInterface
    public boolean doAsyncAction(String dataType, String callback, String extra) {
        // Runs on the calling thread, not the main thread, because DataTransferUtil's boolean goes
        // back to the page synchronously. Each call wraps the function name in a new one-shot
        // JsCallback.
        return DataTransferUtil.doAsyncAction(activity, dataType, new JsCallback(webView, callback), extra);
    }

    @JavascriptInterface
    public String getData(String dataType, String extra) {
        // Also runs on the calling thread, so the value can be returned to the page directly.
        return DataTransferUtil.getData(dataType, extra);
    }

    @JavascriptInterface
    public void putData(final String dataType, final String extra) {
        TaskExecutor.runTaskOnUiThread(() -> DataTransferUtil.putData(activity, dataType, extra));
    }

    @JavascriptInterface
    public void gotoNative(final String targetUrl, final String extra) {
        TaskExecutor.runTaskOnUiThread(() -> DataTransferUtil.gotoNative(activity, targetUrl, extra));
    }
}
