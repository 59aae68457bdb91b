/*
 * Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd, not served by any registry). The tree
 * uses it as a WebView and talks to pages through its own JSBridgeClient, registering no bridge
 * handlers, so it is a WebView with the usual constructors.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
