/*
 * Drives a share board for a page. Each constructor runs the link through processUrl, records
 * where the thumbnail comes from (URL, drawable or bitmap) in shareType, and ends with
 * initShareBoard, which sets up platform config, a loading dialog, a five-platform board and a
 * ShareResultListener. showShareBoard or a shareWith* method then installs a board click callback
 * that builds a UMWeb with per-platform texts and a thumbnail and hands it to doShare. doShare
 * checks that the client app is installed and sends a mini-program (WEIXIN, when title and
 * description are set), image plus text (SINA) or the web page. The listener toggles the dialog,
 * shows a toast for each platform and reports success or error to the page through callbackJs.
 */
package com.meldetra.huinongbao.thirdparty.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.entity.Entity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.widget.LoadingDialog;
import com.meldetra.huinongbao.utils.ShareBoardAction;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.webview.jsbridge.JsCallback;
import com.meldetra.huinongbao.webview.jsbridge.TaskExecutor;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.umeng.socialize.utils.SocializeUtils;
import com.yanzhenjie.permission.AndPermission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShareUtils {
    /**
     * Values stored in shareType that tell the showShareBoard callback which field to read for the
     * thumbnail: imageUrl, thumbResId or thumbBitmap. The initial 0 matches none of them, so no
     * thumbnail is set.
     */
    private static final int TYPE_URL = 1;
    private static final int TYPE_RESOURCE = 2;
    private static final int TYPE_BITMAP = 3;
    private Activity activity;
    private List<String> titles;
    private List<String> descriptions;
    private String shareUrl;
    private String imageUrl;
    private int shareType = 0;
    /**
     * Set only by the video/file constructor. When it is non-empty, picking WEIXIN_CIRCLE goes to
     * the download-and-share path instead of doShare.
     */
    private String[] filePaths;
    private String filePath;
    /**
     * title and description are set only by the first constructor. doShare requires both to be
     * non-empty before it sends a WEIXIN mini-program.
     */
    private String title;
    private String description;
    /**
     * Only the last constructor can set this to false; the listener then never shows or closes the
     * loading dialog.
     */
    private boolean showDialog = true;
    private Dialog dialog;
    private ShareBoardConfig boardConfig;
    private JsCallback jsCallback = null;
    /**
     * Created in initShareBoard and passed as the callback to every ShareAction that doShare
     * builds.
     */
    UMShareListener shareListener;
    /**
     * This board action is opened by showShareBoard and each shareWith* method. Each of them
     * replaces the click callback, so the most recent call decides what a click on the board
     * shares.
     */
    private ShareAction shareAction;
    private int thumbResId;//缩略图id
    private Bitmap thumbBitmap;

    /**
     * A non-static inner class, so it reads showDialog, dialog and jsCallback from the enclosing
     * instance at the moment each event arrives.
     */
    private class ShareResultListener implements UMShareListener {
        private WeakReference<Activity> activityRef;

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Logger.debug("dove", "onStart");
            // The show call is wrapped so that a failure to display the dialog is only printed and
            // does not abort the start event.
            try {
                if (showDialog) {
                    SocializeUtils.safeShowDialog(dialog);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (showDialog) {
                SocializeUtils.safeCloseDialog(dialog);
            }
            Logger.debug("dove", "onResult");
            // Only the five board platforms count as success. A result from any other platform is
            // reported to the page as an error.
            boolean isSuccess = false;
            if (platform == SHARE_MEDIA.WEIXIN) {
                UiUtil.showToast(R.string.ShareSuccessWX);
                isSuccess = true;
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                UiUtil.showToast(R.string.ShareSuccessWXCircle);
                isSuccess = true;

            } else if (platform == SHARE_MEDIA.SINA) {
                UiUtil.showToast(R.string.ShareSuccessSina);
                isSuccess = true;

            } else if (platform == SHARE_MEDIA.QZONE) {
                UiUtil.showToast(R.string.ShareSuccessQZone);
                isSuccess = true;
            } else if (platform == SHARE_MEDIA.QQ) {
                UiUtil.showToast(R.string.ShareSuccessQQ);
                isSuccess = true;
            }
            callbackJs(isSuccess);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (showDialog) {
                SocializeUtils.safeCloseDialog(dialog);
            }
            Logger.debug("dove", "platform:" + platform + "-throw:" + (t != null ? t.getMessage() : null));
            // The page is told of the failure before any toast. The per-platform toast appears
            // only when a throwable is present.
            callbackJs(false);
            if (t != null) {
                if (platform == SHARE_MEDIA.WEIXIN) {
                    UiUtil.showToast(R.string.ShareFailWX);
                } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    UiUtil.showToast(R.string.ShareFailWXCircle);
                } else if (platform == SHARE_MEDIA.SINA) {
                    UiUtil.showToast(R.string.ShareFailSina);
                } else if (platform == SHARE_MEDIA.QZONE) {
                    UiUtil.showToast(R.string.ShareFailQZone);
                } else if (platform == SHARE_MEDIA.QQ) {
                    UiUtil.showToast(R.string.ShareFailQQ);
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancel sends nothing through callbackJs, unlike onResult and onError.
            Logger.debug("dove", "onCancel");
            if (showDialog) {
                SocializeUtils.safeCloseDialog(dialog);
            }
            if (platform == SHARE_MEDIA.WEIXIN) {
                UiUtil.showToast(R.string.ShareCancelWX);
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                UiUtil.showToast(R.string.ShareCancelWXCirle);
            } else if (platform == SHARE_MEDIA.SINA) {
                UiUtil.showToast(R.string.ShareCancelSina);
            } else if (platform == SHARE_MEDIA.QZONE) {
                UiUtil.showToast(R.string.ShareCancelQzone);
            } else if (platform == SHARE_MEDIA.QQ) {
                UiUtil.showToast(R.string.ShareCancelQQ);
            }
        }

        /**
         * Keeps the activity only through a WeakReference.
         */
        private ShareResultListener(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    public ShareUtils(Activity activity, String title, String description, String shareUrl, List<String> titles, List<String> descriptions, String imageUrl) {
        this.activity = activity;
        // This reassigns the parameter, so the next line stores the processed link: a nested url=
        // value is unwrapped and, for a logged-in user, a user id parameter is appended.
        shareUrl = processUrl(shareUrl);
        this.shareUrl = shareUrl;
        this.titles = titles;
        this.descriptions = descriptions;
        this.title = title;
        this.description = description;
        // An empty image URL falls back to the app icon and TYPE_RESOURCE.
        if (TextUtils.isEmpty(imageUrl)) {
            this.thumbResId = R.drawable.icon;
            this.shareType = TYPE_RESOURCE;
        } else {
            // A relative path gets the server image base prefixed, e.g. "a/b.jpg" becomes
            // imageBaseUrl + "a/b.jpg". A value that starts with http(s) or already contains the
            // base is kept as it is. The test uses the trimmed text, but the stored value is not
            // trimmed.
            if (!imageUrl.trim().startsWith("http://") && !imageUrl.trim().startsWith("https://") && !imageUrl.trim().contains(ServerUrls.imageBaseUrl)) {
                this.imageUrl = ServerUrls.imageBaseUrl + imageUrl;
            } else {
                this.imageUrl = imageUrl;
            }
            this.shareType = TYPE_URL;
        }
        initShareBoard(activity);
    }

    public ShareUtils(Activity activity, String url, List<String> titles, List<String> descriptions, String imageUrl, String videoUrl, String fileUrl, JsCallback jsCallback) {
        this.activity = activity;
        // The parameter is named url, so this assigns the field directly.
        shareUrl = processUrl(url);
        this.titles = titles;
        this.descriptions = descriptions;
        this.jsCallback = jsCallback;
        // The video URL is kept in filePath and later passed to downloadAndShare together with
        // filePaths.
        this.filePath = videoUrl;
        // The file list is comma separated, e.g. "a.jpg,b.jpg" gives two paths. An empty fileUrl
        // leaves filePaths null, which disables the file path.
        if (!TextUtils.isEmpty(fileUrl))
            filePaths = fileUrl.split(",");

        if (TextUtils.isEmpty(imageUrl)) {
            this.thumbResId = R.drawable.icon;
            this.shareType = TYPE_RESOURCE;
        } else {
            if (!imageUrl.trim().startsWith("http://") && !imageUrl.trim().startsWith("https://") && !imageUrl.trim().contains(ServerUrls.imageBaseUrl)) {
                this.imageUrl = ServerUrls.imageBaseUrl + imageUrl;
            } else {
                this.imageUrl = imageUrl;
            }
            this.shareType = TYPE_URL;
        }
        initShareBoard(activity);
    }

    public ShareUtils(Activity activity, String url, List<String> titles, List<String> descriptions, String imageUrl, JsCallback jsCallback) {
        this.activity = activity;
        shareUrl = processUrl(url);
        this.titles = titles;
        this.descriptions = descriptions;
        this.jsCallback = jsCallback;
        if (TextUtils.isEmpty(imageUrl)) {
            this.thumbResId = R.drawable.icon;
            this.shareType = TYPE_RESOURCE;
        } else {
            if (!imageUrl.trim().startsWith("http://") && !imageUrl.trim().startsWith("https://") && !imageUrl.trim().contains(ServerUrls.imageBaseUrl)) {
                this.imageUrl = ServerUrls.imageBaseUrl + imageUrl;
            } else {
                this.imageUrl = imageUrl;
            }
            this.shareType = TYPE_URL;
        }
        initShareBoard(activity);
    }

    /**
     * Uses an explicit drawable as the thumbnail. showShareBoard attaches it only when the id is
     * positive.
     */
    public ShareUtils(Activity activity, String url, List<String> titles, List<String> descriptions, int thumbResId) {
        this.activity = activity;
        shareUrl = processUrl(url);
        this.titles = titles;
        this.descriptions = descriptions;
        this.thumbResId = thumbResId;
        this.shareType = TYPE_RESOURCE;
        initShareBoard(activity);
    }

    /**
     * Uses a caller-supplied bitmap as the thumbnail. A null bitmap leaves the web share without a
     * thumbnail.
     */
    public ShareUtils(Activity activity, String url, List<String> titles, List<String> descriptions, Bitmap thumbBitmap) {
        this.activity = activity;
        this.shareUrl = processUrl(url);
        this.titles = titles;
        this.descriptions = descriptions;
        this.thumbBitmap = thumbBitmap;
        this.shareType = TYPE_BITMAP;
        initShareBoard(activity);
    }

    /**
     * Same as the drawable constructor, but also lets the caller turn off the loading dialog.
     */
    public ShareUtils(Activity activity, String url, List<String> titles, List<String> descriptions, int thumbResId, boolean showDialog) {
        this.activity = activity;
        this.shareUrl = processUrl(url);
        this.titles = titles;
        this.descriptions = descriptions;
        this.thumbResId = thumbResId;
        this.shareType = TYPE_RESOURCE;
        this.showDialog = showDialog;
        initShareBoard(activity);
    }

    private void initShareBoard(Activity activity) {
        // Registers the Weixin credentials and file-provider authority in the global
        // PlatformConfig again each time an instance is built.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.meldetra.huinongbao.fileprovider");
        // The dialog is created with the application context rather than the activity.
        dialog = new LoadingDialog(HnApplicationLike.getAppContext(), R.style.Dialog_ContentOverlay);
        boardConfig = new ShareBoardConfig();
        boardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        boardConfig.setShareboardBackgroundColor(Color.parseColor("#F8F8F8"));
        boardConfig.setIndicatorVisibility(false);
        // The board offers exactly these five platforms. They are also the five that
        // ShareResultListener and setWebTexts handle.
        shareAction = new ShareBoardAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ);
        shareListener = new ShareResultListener(activity);
    }

    /**
     * WEIXIN, QQ and QZONE take index 0 of both lists. WEIXIN_CIRCLE takes titles.get(1) as both
     * title and description. Any other platform, SINA included, gets no texts here. The lists must
     * be long enough for the chosen platform, or get throws IndexOutOfBoundsException.
     */
    private void setWebTexts(SHARE_MEDIA platform, UMWeb umWeb, List<String> titles, List<String> descriptions) {
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            umWeb.setTitle(titles.get(0));
            umWeb.setDescription(descriptions.get(0));
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            umWeb.setTitle(titles.get(1));
            umWeb.setDescription(titles.get(1));
        }
    }

    public void showShareBoard() {
        new UMImage(activity, "").asUrlImage();
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // shareUrl was already processed in the constructor, so it is used as it is.
                UMWeb web = new UMWeb(shareUrl);
                setWebTexts(share_media, web, titles, descriptions);
                UMImage image = null;
                switch (shareType) {
                    case TYPE_URL:
                        // TYPE_URL is set only when the image URL was non-empty, so imageUrl is
                        // not null here. A value equal to the bare image base counts as "no image"
                        // and uses the icon. In the blank branch the icon image is created but not
                        // attached to the web object; it still reaches doShare for the SINA and
                        // mini-program payloads.
                        if (!TextUtils.isEmpty(imageUrl.trim())) {
                            if (imageUrl.equals(ServerUrls.imageBaseUrl)) {
                                image = new UMImage(activity, R.drawable.icon);
                            } else {
                                image = new UMImage(activity, imageUrl);
                            }
                            image.setThumb(new UMImage(activity, R.drawable.icon));
                            web.setThumb(image);
                        } else {
                            image = new UMImage(activity, R.drawable.icon);
                            Logger.info("shareUitls", "url为空：" + imageUrl);
                        }
                        break;
                    case TYPE_RESOURCE:
                        // When the id is not positive, image stays null and doShare receives null.
                        if (thumbResId > 0) {
                            image = new UMImage(activity, thumbResId);
                            image.setThumb(new UMImage(activity, R.drawable.icon));
                            web.setThumb(image);
                        } else {
                            Logger.error("shareUitls", "非法的Drawable");
                        }
                        break;
                    case TYPE_BITMAP:
                        if (thumbBitmap != null) {
                            image = new UMImage(activity, thumbBitmap);
                            image.setThumb(new UMImage(activity, R.drawable.icon));
                            web.setThumb(image);
                        } else {
                            Logger.error("shareUitls", "bitmap 为null");
                        }
                        break;
                    default:
                        break;
                }
                //有文件地址
                if (filePaths != null && filePaths.length > 0) {
                    // A WEIXIN_CIRCLE pick with files first asks for the storage permission group.
                    // When it is granted, downloadAndShare gets filePath (null becomes a safe
                    // string) and filePaths. When it is denied, the denial is handled only if the
                    // activity is not finishing.
                    if (share_media ==SHARE_MEDIA.WEIXIN_CIRCLE) {
                        AndPermission.with(activity).runtime().permission(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                                .onGranted(list -> ShareHelper2.downloadAndShare(activity, 2, 1, StringUtils.safeToString(filePath), filePaths))
                                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE))
                                .onDenied(list -> {
                                    if (!activity.isFinishing())
                                        PermissionHelper.handleDenied(activity, list, ApplyPermissionType.PERMISSION_EXTERNAL_STORAGE);
                                }).start();

                        // Returning here skips doShare, so none of the install checks or
                        // shareListener callbacks run on this path.
                        return;
                    }
                }
                doShare(share_media, web, image, titles, descriptions, shareUrl);
            }
        });
        // Opens the board styled by boardConfig. Nothing is shared until the user picks a platform
        // and the callback above runs.
        shareAction.open(boardConfig);
    }

    //根据分享的内容和website分享
    public void shareWithUrl(String url, List<String> titles, List<String> descriptions, String imageUrl) {
        // Uses the arguments rather than the fields set by the constructor and ignores shareType.
        // The link is processed at click time and there is no file path.
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                String shareLink = processUrl(url);
                UMWeb web = new UMWeb(shareLink);
                setWebTexts(share_media, web, titles, descriptions);
                UMImage image = null;
                // Prefixing works as in the constructors, but it tests the untrimmed URL, e.g. "
                // a.jpg" with a leading space still gets the base prefixed.
                if (!TextUtils.isEmpty(imageUrl.trim())) {
                    if (imageUrl.equals(ServerUrls.imageBaseUrl)) {
                        image = new UMImage(activity, R.drawable.icon);
                    } else {
                        String fullImageUrl = imageUrl;
                        if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://") && !imageUrl.contains(ServerUrls.imageBaseUrl)) {
                            fullImageUrl = ServerUrls.imageBaseUrl + imageUrl;
                        }
                        image = new UMImage(activity, fullImageUrl);
                    }
                    image.setThumb(new UMImage(activity, R.drawable.icon));
                    web.setThumb(image);
                } else {
                    image = new UMImage(activity, R.drawable.icon);
                    Logger.info("shareUitls", "url为空：" + imageUrl);
                }
                doShare(share_media, web, image, titles, descriptions, shareLink);
            }
        });
        shareAction.open(boardConfig);
    }

    //根据分享的内容和website分享
    public void shareWithBitmap(String url, List<String> titles, List<String> descriptions, Bitmap bitmap) {
        // A null bitmap leaves image null and the web share without a thumbnail; doShare still
        // runs.
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                String shareLink = processUrl(url);
                UMWeb web = new UMWeb(shareLink);
                setWebTexts(share_media, web, titles, descriptions);
                UMImage image = null;
                if (bitmap != null) {
                    image = new UMImage(activity, bitmap);
                    image.setThumb(new UMImage(activity, R.drawable.icon));
                    web.setThumb(image);
                } else {
                    Logger.error("shareUitls", "bitmap 为null");
                }
                doShare(share_media, web, image, titles, descriptions, shareLink);
            }
        });
        shareAction.open(boardConfig);
    }

    //根据分享的内容和website分享
    public void shareWithResId(String url, List<String> titles, List<String> descriptions, int imageResId) {
        // A non-positive resource id leaves image null, as in showShareBoard's TYPE_RESOURCE case.
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                String shareLink = processUrl(url);
                UMWeb web = new UMWeb(shareLink);
                setWebTexts(share_media, web, titles, descriptions);
                UMImage image = null;
                if (imageResId > 0) {
                    image = new UMImage(activity, imageResId);
                    image.setThumb(new UMImage(activity, R.drawable.icon));
                    web.setThumb(image);
                } else {
                    Logger.error("shareUitls", "非法的Drawable");
                }
                doShare(share_media, web, image, titles, descriptions, shareLink);
            }
        });
        shareAction.open(boardConfig);
    }


    private void doShare(SHARE_MEDIA share_media, UMWeb web, UMImage image, List<String> titles, List<String> descriptions, String shareUrl) {
        // The install checks come first: WEIXIN and WEIXIN_CIRCLE need the WEIXIN client, and QQ
        // and QZONE need the QQ client. When the client is missing, the method returns after a
        // toast, with no listener or page callback.
        if ((share_media == SHARE_MEDIA.WEIXIN_CIRCLE || share_media == SHARE_MEDIA.WEIXIN)
                && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            UiUtil.showToast("请先安装微信客户端");
            return;
        }
        if (((share_media == SHARE_MEDIA.QQ)
                || (share_media == SHARE_MEDIA.QZONE))
                && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
            UiUtil.showToast("请先安装QQ客户端");
            return;
        }
        // The mini-program is used only for WEIXIN, and only when the instance's title and
        // description fields are non-empty, even when this is reached from a shareWith* method.
        // titles.get(0) is both its title and text, shareUrl is its web page URL, description is
        // its path and title is its user name.
        if (share_media == SHARE_MEDIA.WEIXIN
                && !TextUtils.isEmpty(title)
                && !TextUtils.isEmpty(description)) {
            UMMin min = buildMinProgram(titles.get(0), titles.get(0), image, shareUrl, description, title);
            new ShareAction(activity)
                    .withMedia(min)
                    .setPlatform(share_media)
                    .setCallback(shareListener)
                    .share();
        } else if (share_media == SHARE_MEDIA.SINA) {
            new ShareAction(activity)
                    .withMedia(image)
                    .withText(descriptions.get(2) + shareUrl)
                    .setPlatform(share_media)
                    .setCallback(shareListener)
                    .share();
        } else {
            // WEIXIN_CIRCLE, QQ, QZONE, and WEIXIN without title or description all share the web
            // page object.
            new ShareAction(activity)
                    .withMedia(web)
                    .setPlatform(share_media)
                    .setCallback(shareListener)
                    .share();
        }
    }

    /**
     * Sets QUALITY compression on the caller's image object itself. As assigned, text becomes the
     * description, desc becomes the path and path becomes the user name.
     */
    private UMMin buildMinProgram(String title, String text, UMImage image, String url, String desc, String path) {
        UMMin umMin = new UMMin(url);
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        umMin.setThumb(image); //缩略图
        umMin.setTitle(title);
        umMin.setDescription(text);

        umMin.setPath(desc);
        umMin.setUserName(path);

        return umMin;
    }

    private String processUrl(String url) {
        if(url.contains("url=")){
            String[] split = url.split("\\?");
            if(split!=null && split.length > 1){
                String[] arr = split[1].split("&");
                if(arr!=null && arr.length > 0){
                    for (String str : arr) {
                        if(str.startsWith("url=")){
                            int index = str.indexOf('=');
                            if(index < str.length()) {
                                url = str.substring(index+1);
                                break;
                            }
                        }
                    }
                }
            }
        }

        // A blank link falls back to the mobile site's base URL.
        if (TextUtils.isEmpty(url.trim())) {
            url = ServerUrls.mobileBaseUrl;
        }
        if (HnUserInfoManager.isLoggedIn()) {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("shareUserIdenty", HnUserInfoManager.getUserId());
            url = StringUtils.safeToString(builder.build().toString());
        }
        Logger.debug("分享地址" + url);
        return url;
    }

    /**
     * Kept from shrinking so fastjson can read its getters. It serializes to
     * {"callbackCode":"1","message":"success"} before callbackJs turns the double quotes into
     * single quotes.
     */
    @Keep
    class CalljsBean extends Entity {
        String callbackCode;
        String message;

        public String getCallbackCode() {
            return callbackCode;
        }

        public String getMessage() {
            return message;
        }

        public void setCallbackCode(String callbackCode) {
            this.callbackCode = callbackCode;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * With a jsCallback, the payload is posted to the UI thread, e.g.
     * {'callbackCode':'0','message':'error'} on failure. Without one, a BaseWebViewActivity host
     * receives the payload through shareSuccess, whether the share succeeded or not. Any other
     * host gets nothing. Exceptions in either path are only printed.
     */
    private void callbackJs(final boolean isSuccess) {
        if (jsCallback != null) {
            TaskExecutor.runTaskOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CalljsBean callBack = new CalljsBean();
                        if (isSuccess) {
                            callBack.setCallbackCode("1");
                            callBack.setMessage("success");
                            jsCallback.apply(JSON.toJSONString(callBack).replace("\"", "'"));
                        } else {
                            callBack.setCallbackCode("0");
                            callBack.setMessage("error");
                            jsCallback.apply(JSON.toJSONString(callBack).replace("\"", "'"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            // Unlike the jsCallback branch, this one calls the activity directly on the listener's
            // calling thread, without posting to the UI thread.
            if (activity != null && activity instanceof BaseWebViewActivity) {
                try {
                    CalljsBean callBack = new CalljsBean();
                    if (isSuccess) {
                        callBack.setCallbackCode("1");
                        callBack.setMessage("success");
                        ((BaseWebViewActivity) activity).shareSuccess(JSON.toJSONString(callBack).replace("\"", "'"));
                    } else {
                        callBack.setCallbackCode("0");
                        callBack.setMessage("error");
                        ((BaseWebViewActivity) activity).shareSuccess(JSON.toJSONString(callBack).replace("\"", "'"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
