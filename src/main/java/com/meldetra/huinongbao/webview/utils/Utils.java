/*
 * Small WebView helpers: the user-agent suffix, cache cleanup and opening the dialer.
 */
package com.meldetra.huinongbao.webview.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.common.utils.FileUtils;

import java.io.File;

/**
 * WebView 相关的小工具
 */
public class Utils {

    /**
     * 追加到 WebView UserAgent 后面的App标识，页面据此判断运行在App中
     */
    public static String getUserAgent(Context context) {
        // The leading space lets the caller append this straight onto the existing user agent.
        return " hnw/" + AppInfoUtil.getVersionName(context);
    }

    /**
     * 清除 WebView 的缓存文件和数据库
     */
    public static void clearWebViewCache(Context context) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        // Both the Chromium WebView cache folder and the webviewCache folder are removed, along
        // with the two databases.
        FileUtils.deleteFile(new File(context.getCacheDir(), "org.chromium.android_webview"));
        FileUtils.deleteFile(new File(context.getCacheDir(), "webviewCache"));
    }

    /**
     * 打开拨号界面，url 为 tel: 链接
     */
    public static void telephoning(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        // NEW_TASK is needed when context is not an Activity. ACTION_DIAL only prefills the
        // number; it does not place the call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
