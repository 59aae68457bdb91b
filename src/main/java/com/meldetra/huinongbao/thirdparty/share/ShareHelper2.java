/*
 * Shares images, videos or text with another installed app, either by firing an explicit intent at
 * a fixed package and activity or through the Umeng ShareAction API. downloadAndShare first makes
 * sure every image URL has a local file, reusing cached files and downloading the rest through
 * PicDownloader, then hands the full list to shareFilesToApp. Files are gathered in one list that
 * the static pendingFiles also points to, so cached hits and finished downloads count toward the
 * same total. For the two WEIXIN platforms, any text is also copied to the clipboard.
 */
package com.meldetra.huinongbao.thirdparty.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.utils.PicDownloader;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.Md5Util;
import com.dalvetro.common.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;

public class ShareHelper2 {

    // 微信好友
    public static final int PLATFORM_WEIXIN = 1;
    // 微信朋友圈
    public static final int PLATFORM_WEIXIN_CIRCLE = 2;
    // QQ
    public static final int PLATFORM_QQ = 3;
    // 新浪微博
    public static final int PLATFORM_WEIBO = 4;
    // 图片
    public static final int CONTENT_IMAGE = 1;
    // 视频
    public static final int CONTENT_VIDEO = 2;
    // 文字
    public static final int CONTENT_TEXT = 3;

    // 微信包名
    private static final String PACKAGE_WEIXIN = "com.tencent.mm";

    // QQ包名
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";

    // 新浪微博包名
    private static final String PACKAGE_WEIBO = "com.sina.weibo";

    // 微信分享到好友Activity
    private static final String ACTIVITY_WEIXIN_SHARE_IMG = "com.tencent.mm.ui.tools.ShareImgUI";

    // 微信分享到朋友圈
    private static final String ACTIVITY_WEIXIN_TIMELINE = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    // QQ分享入口
    private static final String ACTIVITY_QQ_JUMP = "com.tencent.mobileqq.activity.JumpActivity";

    // 新浪微博发布入口
    private static final String ACTIVITY_WEIBO_COMPOSER = "com.sina.weibo.composerinde.ComposerDispatchActivity";
    /**
     * Points at the list being filled by the latest downloadAndShare call; each call replaces it
     * with a fresh list.
     */
    static ArrayList<File> pendingFiles;

    /**
     * @param platform    平台，微信或者QQ或者微博。
     * @param contentType 分享的内容类型，图片、视频或文字。
     * @param text        分享的文字。
     * @param files       分享的视频、图片文件。
     */
    public static void shareFilesToApp(Activity context, int platform, int contentType, String text, ArrayList<File> files) {
        // Any exception, such as the target activity not being installed, is caught and only
        // logged, so the caller never sees an error.
        try {
            //检查微信是否已安装
            if ((platform == PLATFORM_WEIXIN || platform == PLATFORM_WEIXIN_CIRCLE) && !UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
                UiUtil.showToast("请先安装微信客户端");
                return;
            }
            // Each platform maps to a fixed package and entry activity for an explicit intent; any
            // other platform value leaves both strings empty.
            String packageName = "";
            String activity = "";
            if (platform == PLATFORM_WEIXIN) {
                packageName = PACKAGE_WEIXIN;
                activity = ACTIVITY_WEIXIN_SHARE_IMG;
            } else if (platform == PLATFORM_WEIXIN_CIRCLE) {
                packageName = PACKAGE_WEIXIN;
                activity = ACTIVITY_WEIXIN_TIMELINE;
            } else if (platform == PLATFORM_QQ) {
                packageName = PACKAGE_QQ;
                activity = ACTIVITY_QQ_JUMP;
            } else if (platform == PLATFORM_WEIBO) {
                packageName = PACKAGE_WEIBO;
                activity = ACTIVITY_WEIBO_COMPOSER;
            }

            // Non-empty text is put on the clipboard with a toast, in addition to the Kdescription
            // extra set further down.
            if (platform == PLATFORM_WEIXIN || platform == PLATFORM_WEIXIN_CIRCLE) {
                if (!TextUtils.isEmpty(text)){
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("",text));
                    UiUtil.showToast("文字已复制到手机剪切板！");
                }
            }

            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, activity));

            // The text path skips the file check, so files may be null or empty here; the intent
            // then carries the text only in Kdescription.
            if (contentType == CONTENT_TEXT) {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("text/*");
            } else {
                if (files == null || files.size() == 0) {
                    UiUtil.showToast("转发内容为空");
                    return;
                }
                ArrayList<Uri> uris = new ArrayList<>();
                for (File file : files) {
                    uris.add(Uri.fromFile(file));
                }

                // Images go out together as a Uri list in EXTRA_STREAM. A video uses ACTION_SEND
                // with only the first Uri, so with three files only files.get(0) reaches the
                // target.
                if (contentType == CONTENT_IMAGE) {
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/*");
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                } else if (contentType == CONTENT_VIDEO) {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                }
            }
            // Set on every path, null text included; no other extra carries the text.
            intent.putExtra("Kdescription", text);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error("转发视频或者图片失败");
        }

    }

    /**
     * Shares a single image through Umeng's ShareAction instead of an explicit intent. Only
     * images[0] is used, passed through FilePrefixUtil.getImageUrl, and the text is copied to the
     * clipboard but not attached to the share. Only PLATFORM_WEIXIN and PLATFORM_WEIXIN_CIRCLE do
     * anything; other platforms pass both branches and share nothing. A null or empty array
     * returns before the install check.
     */
    public static void shareByUmeng(Activity context, int platform, int contentType, String text
            , String[] images) {
        if (images == null || images.length == 0) {
            return;
        }
        try {
            //检查微信是否已安装
            if ((platform == PLATFORM_WEIXIN || platform == PLATFORM_WEIXIN_CIRCLE) && !UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
                UiUtil.showToast("请先安装微信客户端");
                return;
            }
            UMImage imgage;

            if (platform == PLATFORM_WEIXIN) {
                if (!TextUtils.isEmpty(text)){
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("",text));
                    UiUtil.showToast("文字已复制到手机剪切板！");
                }
                imgage = new UMImage(context, FilePrefixUtil.getImageUrl(images[0]));
                new ShareAction(context)
                        .withMedia(imgage)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .share();

            } else if (platform == PLATFORM_WEIXIN_CIRCLE) {
                if (!TextUtils.isEmpty(text)){
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("",text));
                    UiUtil.showToast("文字已复制到手机剪切板！");
                }
                imgage = new UMImage(context, FilePrefixUtil.getImageUrl(images[0]));
                new ShareAction(context)
                        .withMedia(imgage)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .share();
            }
        } catch (Exception e) {
            Logger.error("转发视频或者图片失败");
        }
    }

    /**
     * 先把图片下载到本地，全部就绪后再以文件方式分享
     * @param platform 平台，微信或者QQ或者微博。
     * @param contentType 分享的内容类型，图片、视频或文字。
     */
    public static void downloadAndShare(Activity context, int platform, int contentType, String text, String[] images) {
        if (images == null || images.length == 0) {
            return;
        }
        // The loading view is shown only when the caller is a BaseActivity, and every later
        // hideLoading call is guarded by the same null check.
        BaseActivity baseActivity = null;
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
            baseActivity.showLoading(true);
        }
        final BaseActivity finalBaseActivity = baseActivity;
        // callFiles and the static pendingFiles refer to the same list, so files found in the
        // cache during the loop and files reported by download callbacks add to one count; sharing
        // fires once that count equals images.length.
        final ArrayList<File> callFiles = new ArrayList<>();
        pendingFiles = callFiles;
        for (int i = 0; i < images.length; i++) {
            String url = images[i];
            // An empty URL ends the method and hides the loading view; since this entry is never
            // added, the count cannot reach images.length and the call shares nothing.
            if (StringUtils.isEmpty(url)) {
                if (finalBaseActivity != null) {
                    finalBaseActivity.hideLoading();
                }
                return;
            }
            // Cached files are keyed by the MD5 of the URL. The extension is whatever follows the
            // last '.', e.g. "x/a.jpg" gives "jpg"; with no '.' after the last '/', the text after
            // that '/' is used, as PicDownloader names the file.
            String key = Md5Util.md5(url);
            File file = new File(PicDownloader.getPicPath(key, url.substring(Math.max(url.lastIndexOf("."), url.lastIndexOf("/")) + 1)));
            // A cached file is added directly. If every URL is cached, the last pass of the loop
            // brings the count to images.length and shares at once: two cached URLs give sizes 1
            // then 2, and the share happens on the second pass.
            if (file.exists()) {
                pendingFiles.add(file);
                if (pendingFiles != null && pendingFiles.size() == images.length) {
                    shareFilesToApp(context, platform, contentType, text, pendingFiles);
                    if (finalBaseActivity != null) {
                        finalBaseActivity.hideLoading();
                    }
                }
                continue;
            }
            // An uncached URL is downloaded under the same MD5 key, and the saved path is appended
            // in whatever order callbacks arrive, so the shared list follows completion order, not
            // the order of images. With URL A cached and URL B downloaded, the count is 1 after
            // the loop; B's onSuccess makes it 2 and triggers the share.
            PicDownloader.downloadPicture(images[i], key, new PicDownloader.DownloadCallback() {
                @Override
                public void onSuccess(String path) {
                    File file = new File(path);
                    callFiles.add(file);
                    if (callFiles.size() == images.length) {
                        shareFilesToApp(context, platform, contentType, text, callFiles);
                        if (finalBaseActivity != null) {
                            finalBaseActivity.hideLoading();
                        }
                    }
                }

                // A failed download adds nothing, so the count never reaches images.length and
                // this call shares nothing; the loading view is hidden.
                @Override
                public void onFailure(String message) {
                    if (finalBaseActivity != null) {
                        finalBaseActivity.hideLoading();
                    }
                }
            });
        }
    }
}
