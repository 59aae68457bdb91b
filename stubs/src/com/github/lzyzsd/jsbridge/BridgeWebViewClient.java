/*
 * Stand-in for JsBridge's BridgeWebViewClient (not served by any registry): the WebViewClient of
 * a BridgeWebView. No bridge handlers are registered in this tree, so page loads and URL loading
 * take WebViewClient's default course; callers override what they need.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView bridgeWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.bridgeWebView = webView;
    }
}
