/*
 * Downloads a comma-separated list of image URLs and then either shares the saved files or opens
 * WeChat. Both public entry points first check that the activity is alive and that WeChat is
 * installed, then ask for storage permission. Only after permission is granted does downloadImages
 * start one download per URL behind a loading dialog. Successes and failures are counted in two
 * static counters. When their sum equals the number of URLs, finishDownloads dismisses the dialog
 * and acts on the saved files. A new batch resets these counters, so they track one batch at a
 * time.
 */
package com.meldetra.huinongbao.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.supply.widget.LoadingDialog;
import com.meldetra.huinongbao.thirdparty.share.ShareHelper2;
import com.meldetra.huinongbao.webview.jsbridge.DataTransferUtil;
import com.dalvetro.common.http.download.HnDownloadFile;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.Md5Util;
import com.dalvetro.common.utils.PhoneUtils;
import com.dalvetro.common.utils.StorageUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description: 分享图片助手
 */

public class ShareImageHelper {

    /**
     * Static, so every batch shares these counters.
     */
    private static volatile AtomicInteger successCount = new AtomicInteger();

    private static volatile AtomicInteger failCount = new AtomicInteger();

    /**
     * 下载图片后分享到微信
     */
    public static void shareImagesToWeChat(final Activity activity, final String imgUrls) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 判断是否安装微信
        boolean isWxInstalled = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
        if (!isWxInstalled) {
            UiUtil.showToast("");
            return;
        }

        // The storage permission is needed to write into the image directory. If it is denied,
        // PermissionHelper handles the response and no download starts.
        AndPermission.with(activity.getApplicationContext()).runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(permissions -> downloadImages(activity, imgUrls, true))
                .onDenied(permissions -> {
                    // the permission you have rejected.
                    PermissionHelper.handleDenied(activity, permissions, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE);
                })
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                .start();
    }

    /**
     * 下载图片后打开微信
     */
    public static void openWeChatWithImages(final Activity activity, final String imgUrls) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // 判断是否安装微信
        boolean isWxInstalled = UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
        if (!isWxInstalled) {
            UiUtil.showToast("");
            return;
        }

        // Same flow as shareImagesToWeChat, except that the downloads are followed by opening
        // WeChat instead of a share.
        AndPermission.with(activity.getApplicationContext()).runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(permissions -> downloadImages(activity, imgUrls, false))
                .onDenied(permissions -> {
                    // the permission you have rejected.
                    PermissionHelper.handleDenied(activity, permissions, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE);
                })
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                .start();
    }

    private static void downloadImages(final Activity activity, final String imgUrls, final boolean shareToWeChat) {
        if (TextUtils.isEmpty(imgUrls)) {
            UiUtil.showToast("图片地址为空");
            return;
        }
        // For example, "a.jpg, b.jpg" splits into two entries, and each one is trimmed before use.
        final String[] urls = imgUrls.split(",");
        final LoadingDialog dialog = new LoadingDialog(activity, "图片下载中，请稍候...");
        dialog.show();
        successCount.set(0);
        failCount.set(0);
        final List<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            String url = StringUtils.toNonNullString((Object) urls[i]).trim();
            String fileUrl = FilePrefixUtil.getImageUrl(url);
            // A URL that resolves to empty counts as a failure and starts no download, so the
            // counter sum can still reach urls.length.
            if (StringUtils.isEmpty(fileUrl)) {
                failCount.addAndGet(1);
                continue;
            }
            Logger.debug("start:  " + i + ", url: " + fileUrl);
            // The file name is the MD5 of the URL plus its extension, so the same URL always maps
            // to the same local file.
            HnDownloadFile.instance().downloadFile(fileUrl,
                    StorageUtils.getImageDir() + File.separator + Md5Util.md5(fileUrl)
                            + "." + PhoneUtils.getFileExtension(fileUrl),
                    new HnDownloadFile.HnDownloadFileListener() {
                        @Override
                        public void onStart(String fileUrl, long fileSize) {
                        }

                        @Override
                        public void onProgress(String fileUrl, float progress) {
                        }

                        @Override
                        public void onFinished(String fileUrl, String fileName) {
                            Logger.debug("onFinished old-man: failed: " + failCount.get()
                                    + ", success: " + successCount.get() + ", fileName: " + fileName);
                            // Asks the media scanner to index the saved file so gallery apps can
                            // see it.
                            UiUtil.scanMediaFile(new File(fileName));
                            imagePaths.add(fileName);
                            // addAndGet returns the count after the increment. For example, with 3
                            // URLs, 1 failure and this second success give 2 + 1 = 3, which
                            // finishes the batch.
                            if (urls.length == successCount.addAndGet(1) + failCount.get()) {
                                finishDownloads();
                            }
                        }

                        @Override
                        public void onFailed(String fileUrl) {
                            Logger.debug("onFailed old-man: failed: " + failCount.get()
                                    + ", success: " + successCount.get());
                            // Same completion rule for failures, e.g. the third failure out of 3
                            // URLs gives 0 + 3 = 3.
                            if (urls.length == failCount.addAndGet(1) + successCount.get()) {
                                finishDownloads();
                            }
                        }

                        private void finishDownloads() {
                            Logger.debug("doDownloadFinished");
                            dialog.dismiss();
                            // If nothing downloaded, only a toast is shown and no share or app
                            // launch happens.
                            if (successCount.get() <= 0) {
                                UiUtil.showToast("");
                            } else {
                                UiUtil.showToast(StringUtils.toNonNullString((Object) "图片已保存到本地"));
                                if (shareToWeChat) {
                                    ArrayList<File> files = new ArrayList<File>();
                                    for (String x : imagePaths) {
                                        files.add(new File(x));
                                    }
                                    // Every file saved in this batch is shared in one go, in the
                                    // order the downloads finished.
                                    ShareHelper2.shareFilesToApp(activity, ShareHelper2.PLATFORM_WEIXIN, ShareHelper2.CONTENT_IMAGE, null, files);
                                } else {
                                    DataTransferUtil.openWeChat(activity);
                                }
                                // The counters are cleared after a successful batch; the next
                                // downloadImages call also resets them at its start.
                                successCount.set(0);
                                failCount.set(0);
                            }
                        }
                    });
        }
    }


    /**
     * Delegates to shareImagesToWeChat, which shares the downloaded files.
     */
    public static void shareToWXFriends(Activity activity, String imgUrls) {
        shareImagesToWeChat(activity, imgUrls);
    }

    /**
     * Delegates to openWeChatWithImages, which saves the images and opens WeChat without sharing
     * them.
     */
    public static void shareToWXTimeline(Activity activity, String imgUrls) {
        openWeChatWithImages(activity, imgUrls);
    }
}
