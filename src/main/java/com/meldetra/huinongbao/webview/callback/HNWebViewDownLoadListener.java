/*
 * Handles WebView download requests by logging every parameter and handing the URL to whichever
 * app can view it, through an ACTION_VIEW intent. The activity is looked up only when a download
 * starts. If it has been reclaimed, the request is dropped; if no app can handle the URI, the
 * failure is only logged.
 */
package com.meldetra.huinongbao.webview.callback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.dalvetro.common.utils.Logger;

import java.lang.ref.SoftReference;

public class HNWebViewDownLoadListener implements DownloadListener {

    /**
     * Held softly so the listener does not keep the activity strongly reachable after it finishes.
     */
    private SoftReference<Activity> activity;

    public HNWebViewDownLoadListener(Activity activity){
        this.activity = new SoftReference<Activity>(activity);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Logger.info("HNWeb", "url=" + url);
        Logger.info("HNWeb", "userAgent=" + userAgent);
        Logger.info("HNWeb", "contentDisposition=" + contentDisposition);
        Logger.info("HNWeb", "mimetype=" + mimetype);
        Logger.info("HNWeb", "contentLength=" + contentLength);

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        Activity act = activity.get();
        if (act == null) {
            return;
        }
        try {
            act.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.info("HNWeb", "no activity for url=" + url);
        }
    }
}
