/*
 * Connects Java and page script both ways. registerJSBridge exposes an object's annotated methods
 * under a global name. invokeJsMethod runs a page function with one string argument, on the main
 * thread.
 */
package com.meldetra.huinongbao.webview.jsbridge;

import android.annotation.SuppressLint;
import android.webkit.WebView;

/**
 * App与网页之间的js桥：注入App对象，调用页面的js方法
 */
public class JSBridgeClient {

    /**
     * 以 name 为名把 api 中带 @JavascriptInterface 的方法提供给页面（window.name）
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void registerJSBridge(WebView webView, Object api, String name) {
        // Script must be enabled, or the page can't reach the injected object at all.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(api, name);
    }

    /**
     * 调用页面的js方法 method，参数放在单引号的js字符串中
     */
    public static void invokeJsMethod(final WebView webView, String method, String argument) {
        if (webView == null || method == null || method.isEmpty()) {
            return;
        }
        // Backslashes are escaped first so the backslashes added for quotes and line breaks are
        // not doubled. Example: it's becomes it\'s inside the single-quoted literal; a null
        // argument becomes an empty string.
        String arg = argument == null ? "" : argument.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        final String script = "javascript:" + method + "('" + arg + "')";
        TaskExecutor.runTaskOnUiThread(() -> webView.loadUrl(script));
    }
}
