/*
 * Wraps the name of a page function so Java can call it later: apply turns its arguments into a
 * javascript: URL and loads it in the WebView on the main thread. The WebView is held weakly, so a
 * stored callback does not keep it alive. The applied flag stops a second call unless
 * setPermanent(true) was used.
 */
package com.meldetra.huinongbao.webview.jsbridge;

import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * 网页传给App的回调：apply时调用页面中名为 name 的js函数。
 * 字符串参数以js字符串传入，其它参数原样写入。非常驻回调只能回调一次。
 */
public class JsCallback {
    private final WeakReference<WebView> webViewRef;
    private final String name;
    private boolean permanent;
    private boolean applied;

    public JsCallback(WebView webView, String name) {
        this.webViewRef = new WeakReference<>(webView);
        this.name = name;
    }

    public void setPermanent(boolean permanent) {
        this.permanent = permanent;
    }

    /**
     * Checks run in this order: WebView, then name, then reuse, each failing with
     * JsCallbackException. applied is set before the script is built, so any call that passes the
     * checks counts as the one use.
     */
    public void apply(Object... args) throws JsCallbackException {
        final WebView webView = webViewRef.get();
        if (webView == null) {
            throw new JsCallbackException("the WebView of callback " + name + " is gone");
        }
        if (name == null || name.isEmpty()) {
            throw new JsCallbackException("callback has no js function name");
        }
        if (applied && !permanent) {
            throw new JsCallbackException("callback " + name + " was already applied");
        }
        applied = true;
        StringBuilder js = new StringBuilder("javascript:").append(name).append('(');
        // Strings become quoted JS literals; everything else is written as its String.valueOf
        // text. apply("ok", 1, null) gives name("ok",1,null), and no arguments give name().
        for (int i = 0; args != null && i < args.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            Object arg = args[i];
            js.append(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
        }
        final String script = js.append(')').toString();
        TaskExecutor.runTaskOnUiThread(() -> webView.loadUrl(script));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof JsCallback)) {
            return false;
        }
        JsCallback other = (JsCallback) o;
        // Two callbacks are equal when they refer to the same WebView instance, or have both lost
        // it, and have the same name. hashCode uses the name alone, which stays consistent with
        // this.
        return webViewRef.get() == other.webViewRef.get() && String.valueOf(name).equals(other.name);
    }

    @Override
    public int hashCode() {
        return String.valueOf(name).hashCode();
    }

    public static class JsCallbackException extends Exception {
        public JsCallbackException(String message) {
            super(message);
        }
    }
}
