/*
 * Static helpers for the short video screens. They compare a user id with the signed-in user,
 * clean up and format values for display, and style the status bar through ImmersionBar. They also
 * save a video into the gallery and push a view below the status bar or notch. The methods share
 * no state; each reads what it needs from HnUserInfoManager, ImmersionBar or the context passed
 * in.
 */
package com.meldetra.huinongbao.shortvideo.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.R;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.dalvetro.common.http.download.HnDownloadFile;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.Locale;


public class ShortVideoUtils {


    /**
     * Returns false when either id is empty, so two empty ids never count as a match.
     */
    public static boolean isCurrentUser(String uid) {
        String currentUserId = HnUserInfoManager.getUserId();

        if(TextUtils.isEmpty(currentUserId)||TextUtils.isEmpty(uid)){
            return false;
        }

        return currentUserId.equals(uid);
    }

    public static String stripTranscodePrefix(String url) {
        // Removes every occurrence of "transcode/" and trims the result; for example,
        // "a/transcode/b.mp4" becomes "a/b.mp4". Null or empty input comes back unchanged.
        if (!TextUtils.isEmpty(url) && url.contains("transcode/")) {
            url = url.replace("transcode/", "").trim();
        }
        return url;
    }

    // counts above 10000 are shown in units of ten thousand ("w")
    public static String formatCount(long shareCount) {
        // Exactly 10000 stays "10000". 12345 divides to 1.2345 and prints as "1.2w", rounded to
        // one decimal by String.format. Locale.ENGLISH keeps a dot as the decimal separator.
        if (shareCount > 10000) {
            float temp = (float) shareCount / 10000;
            return String.format(Locale.ENGLISH, "%.1fw", temp);
        } else {
            return String.valueOf(shareCount);
        }
    }


    /**
     * dark true gives a white status bar with content fitted below it; false gives a transparent
     * bar that content draws under. Both branches use dark status bar text.
     */
    public static void setStatusBarStyle(Activity activity, boolean dark) {

        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (dark) {
            ImmersionBar.with(activity)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, 1.0f)
                    .init();
        } else {
            ImmersionBar.with(activity)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true, 1.0f)
                    .init();
        }
    }



    public static void downloadVideo(Context context, String fileUrl){
        String url = fileUrl;
        // Paths not starting with http are expanded into full URLs by FilePrefixUtil before the
        // download starts.
        if (!url.startsWith("http")) {
            url = FilePrefixUtil.getImageUrl(url);
        }
        File pictureParentDir = new File(StorageUtils.getExternalStorageRoot() + "/DCIM",
                "抖货");
        // mkdir creates only the final folder, so this relies on DCIM already existing under the
        // storage root.
        if (!pictureParentDir.exists()) {
            pictureParentDir.mkdir();
        }
        // A millisecond timestamp in the name keeps downloads started at different moments from
        // sharing a file.
        String filename = pictureParentDir.getAbsolutePath() + "/hn_shortvideo_" + System.currentTimeMillis() + ".mp4";
        Logger.error("======filename=====" + filename);

        ToastUtils.show(context, "下载中");

        HnDownloadFile.instance().downloadFile(url, filename, new HnDownloadFile.HnDownloadFileListener() {
            @Override
            public void onStart(String url, long totalBytes) {

            }

            @Override
            public void onProgress(String url, float progress) {

            }

            @Override
            public void onFinished(String url, final String fileName) {
                Logger.error("=======fileName========" + fileName);
                // The media scanner broadcast makes the finished file show up in the gallery.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(fileName))));
                ToastUtils.show(context, "下载完成");
            }

            @Override
            public void onFailed(String url) {
                ToastUtils.show(context, "下载失败");
            }
        });
    }


    /**
     * Takes the notch height when ImmersionBar reports a notch, otherwise the status bar height,
     * and sets it as the view's top margin. The view's layout params must be MarginLayoutParams,
     * or the cast throws.
     */
    private static void applyNotchMargin(Activity activity, View topPaddingView) {

        boolean hasNotchScreen = ImmersionBar.hasNotchScreen(activity);
        int statusBarHeight;

        if (hasNotchScreen) {
            statusBarHeight = ImmersionBar.getNotchHeight(activity);
        } else {
            statusBarHeight = ImmersionBar.getStatusBarHeight(activity);
        }

        // fall back to 25dp when no height is reported
        if (statusBarHeight <= 0) {
            statusBarHeight = DensityUtils.dp2px(25.0f);
        }

        Log.i("dev--", "onAttachedToWindow: notch : " + hasNotchScreen + " | notchHeight : " + statusBarHeight);

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) topPaddingView.getLayoutParams();
        mlp.topMargin = statusBarHeight;
        topPaddingView.setLayoutParams(mlp);
    }


    /**
     * Same height logic as applyNotchMargin, but read from a fragment. The height is measured
     * before the null and finishing checks, so fragment.getActivity() must be non-null when this
     * runs.
     */
    public static void applyToolbarMargin(Fragment fragment, View rootView) {


        boolean hasNotchScreen = ImmersionBar.hasNotchScreen(fragment);
        int statusBarHeight;

        if (hasNotchScreen) {
            statusBarHeight = ImmersionBar.getNotchHeight(fragment);
        } else {
            statusBarHeight = ImmersionBar.getStatusBarHeight(fragment);
        }

        // Any non-positive height falls back to 25dp converted to pixels.
        if (statusBarHeight <= 0) {
            statusBarHeight = DensityUtils.dp2px(25.0f);
        }

        Log.i("dev--", "setToolbarMargin: notch : " + hasNotchScreen + " | notchHeight : " + statusBarHeight);

        if (rootView == null || fragment.getActivity().isFinishing()) {
            return;
        }

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        mlp.topMargin = statusBarHeight;
        rootView.setLayoutParams(mlp);
    }

}
