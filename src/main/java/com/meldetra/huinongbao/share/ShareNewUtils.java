/*
 * Shares content through the UMShare library to WeChat, WeChat Moments, Sina Weibo, QQ and Qzone,
 * either straight to the platform chosen by the bean's platform type or through a share board. The
 * constructor registers the WeChat keys and builds the loading dialog and the board.
 * shareByPlatformType, shareWithView and openShareBoard all lead into shareToPlatform, which picks
 * image, QR image, mini program or web page content from the bean. This object is also the
 * library's callback: it shows and hides the loading dialog, toasts the outcome, and reports it to
 * a ShareListener, a JsCallback or a BaseWebViewActivity host. The activity is held only weakly.
 */
package com.meldetra.huinongbao.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.entity.Entity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;
import com.meldetra.huinongbao.supply.widget.LoadingDialog;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.thirdparty.share.listener.ShareListener;
import com.meldetra.huinongbao.utils.ShareBoardAction;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.webview.jsbridge.JsCallback;
import com.meldetra.huinongbao.webview.jsbridge.TaskExecutor;
import com.meldetra.huinongbao.widget.SupplyDetailShareView;
import com.dalvetro.common.utils.BitmapUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtils;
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

import java.lang.ref.WeakReference;

/**
 * @description: 分享工具类
 * @附 如果在分享完成后，不进行其他处理的话，可不必实现jsCallback，直接在onResult回调中转发给JS
 */
public class ShareNewUtils implements UMShareListener {

    /**
     * Created through the UI-thread task in initShareConfig, shown in onStart and closed by
     * dismissLoading.
     */
    private Dialog loadingDialog;
    /**
     * Controls both showing and closing the dialog; it starts true and nothing in this class
     * changes it.
     */
    private boolean showLoading = true;
    private ShareBoardConfig boardConfig;
    private ShareAction shareAction;
    /**
     * Held weakly so a pending share does not keep the activity alive; get() returns null once the
     * activity is collected.
     */
    private WeakReference<Activity> activityRef;


    private ShareBean shareBean;
    /**
     * When set, callJs reports through it; when null, callJs falls back to a BaseWebViewActivity
     * host.
     */
    private JsCallback jsCallback = null;
    private ShareListener shareListener;

    /**
     * With neither callback, results go to toasts and, if the host is a BaseWebViewActivity, to
     * its shareSuccess.
     */
    public ShareNewUtils(Activity activity, ShareBean shareBean) {
        activityRef = new WeakReference<Activity>(activity);
        this.shareBean = shareBean;
        initShareConfig(activity);
    }

    /**
     * 分享结果通过jsCallback回调
     */
    public ShareNewUtils(Activity activity, ShareBean shareBean, JsCallback jsCallback) {
        activityRef = new WeakReference<Activity>(activity);
        this.shareBean = shareBean;
        this.jsCallback = jsCallback;
        initShareConfig(activity);
    }

    /**
     * 分享结果通过shareListener回调
     */
    public ShareNewUtils(Activity activity, ShareBean shareBean, ShareListener shareListener) {
        activityRef = new WeakReference<Activity>(activity);
        this.shareBean = shareBean;
        this.shareListener = shareListener;
        initShareConfig(activity);

    }

    /**
     * 初始化分享配置
     *
     * @param activity
     */
    private void initShareConfig(final Activity activity) {
        // These are used unless the bean supplies a non-empty appId or appSecret; each key is
        // replaced on its own.
        String appId = "YOUR_WEIXIN_APP_ID";
        String appSecret = "YOUR_WEIXIN_APP_SECRET";
        if (shareBean != null) {
            if (!StringUtils.isEmpty(shareBean.getAppId())) {
                appId = shareBean.getAppId();
            }
            if (!StringUtils.isEmpty(shareBean.getAppSecret())) {
                appSecret = shareBean.getAppSecret();
            }
        }
        //微信的 appid 和 appkey
        PlatformConfig.setWeixin(appId, appSecret);
        // Registers the FileProvider authority that the library uses when sharing files to WeChat.
        PlatformConfig.setWXFileProvider("com.meldetra.huinongbao.fileprovider");

        // The dialog is built through TaskExecutor's UI-thread runner, so loadingDialog is set
        // only once that task has run.
        TaskExecutor.runTaskOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog = new LoadingDialog(activity, R.style.Dialog_ContentOverlay);
            }
        });
        boardConfig = new ShareBoardConfig();
        boardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        boardConfig.setShareboardBackgroundColor(Color.parseColor("#F8F8F8"));
        boardConfig.setIndicatorVisibility(false);

        /*设置数据：微信、微信朋友圈、新浪、空间、qq*/
        shareAction = new ShareBoardAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ);
    }

    /**
     * 根据平台的shareType，直接返回分享
     */
    public void shareByPlatformType() {
        // A null bean does nothing. Codes 1 to 5 map to WeChat, Moments, Weibo, QQ and Qzone in
        // that order; any other value, for example 0, opens the board instead.
        if (shareBean != null) {
            switch (shareBean.getPlatformType()) {
                case 1:
                    shareToPlatform(null, SHARE_MEDIA.WEIXIN);
                    break;
                case 2:
                    shareToPlatform(null, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case 3:
                    shareToPlatform(null, SHARE_MEDIA.SINA);
                    break;
                case 4:
                    shareToPlatform(null, SHARE_MEDIA.QQ);
                    break;
                case 5:
                    shareToPlatform(null, SHARE_MEDIA.QZONE);
                    break;
                default:
                    openShareBoard(null);
                    break;
            }
        }
    }

    /**
     * Uses the same mapping as shareByPlatformType, but passes the view along so a Moments share
     * can use its rendered poster.
     */
    public void shareWithView(SupplyDetailShareView shareView) {
        if (shareBean != null) {
            switch (shareBean.getPlatformType()) {
                case 1:
                    shareToPlatform(shareView, SHARE_MEDIA.WEIXIN);
                    break;
                case 2:
                    shareToPlatform(shareView, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case 3:
                    shareToPlatform(shareView, SHARE_MEDIA.SINA);
                    break;
                case 4:
                    shareToPlatform(shareView, SHARE_MEDIA.QQ);
                    break;
                case 5:
                    shareToPlatform(shareView, SHARE_MEDIA.QZONE);
                    break;
                default:
                    openShareBoard(shareView);
                    break;
            }
        }
    }

    /**
     * 打开分享页面
     */
    public void openShareBoard(final SupplyDetailShareView shareView) {
        // The listener is replaced on every call, so the board always shares with the view from
        // the latest call.
        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                shareToPlatform(shareView, share_media);
            }
        });
        shareAction.open(boardConfig);
    }

    /**
     * 根据平台类型分享
     *
     * @param shareMedia 平台类型
     */
    private void shareToPlatform(SupplyDetailShareView shareView, SHARE_MEDIA shareMedia) {
        // A ready share bitmap takes priority over all other content and is sent as a plain image
        // to any platform.
        if (shareBean != null && shareBean.getShareBitmap() != null) {
            shareImage(shareMedia);
        } else {
            // Only a Moments share that has a view uses the poster. It is copied into the bean's
            // QR bitmap, which makes shareByMedia route to shareQrImage.
            if (shareView != null && shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                // If the poster has not finished loading, the share stops after a toast and the
                // user has to tap again.
                if (!shareView.isPicLoadFinished()) {
                    UiUtil.showToast("供应海报正在生成中，请稍后再重新点击分享");
                    return;
                }
                shareBean.setShareQrBitmap(shareView.getBitmap());
            }
            shareByMedia(shareMedia);
        }
    }

    /**
     * 分享指定图片
     *
     * @param media  平台
     * @param bitmap 图片
     */
    public void shareBitmap(SHARE_MEDIA media, Bitmap bitmap) {
        // Shares the given bitmap alone, with no thumbnail, and does nothing if the client check
        // fails.
        if (checkInstalled(media)) {
            UMImage image = new UMImage(activityRef.get(), bitmap);
            new ShareAction(activityRef.get()).withMedia(image)
                    .setPlatform(media)
                    .setCallback(this)
                    .share();
        }
    }

    /**
     * 分享网页、图片、微信小程序
     *
     * @param shareMedia
     */
    private void shareByMedia(SHARE_MEDIA shareMedia) {
        // Stops here, after the toast from checkInstalled, if the target client is missing.
        if (!checkInstalled(shareMedia)) return;
        // For Moments, a QR bitmap or QR image URL wins over the page. For WeChat chat, a mini
        // program card is used only when both its id and its path are set. Every other case is a
        // web share.
        if ((!TextUtils.isEmpty(shareBean.getShareQrImage()) || shareBean.getShareQrBitmap() != null) && shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareQrImage(shareMedia);
            return;
        }
        if (!TextUtils.isEmpty(shareBean.getMinAppId())
                && !TextUtils.isEmpty(shareBean.getMinPath())
                && shareMedia == SHARE_MEDIA.WEIXIN) {
            shareMiniProgram(shareMedia);
        } else {
            shareWeb(shareMedia);
        }
    }

    /**
     * 分享二维码
     *
     * @param media
     */
    private void shareQrImage(SHARE_MEDIA media) {
        // A QR bitmap wins over the QR image URL; the URL goes through FilePrefixUtil.getImageUrl
        // first.
        UMImage image = shareBean.getShareQrBitmap() != null ? new UMImage(activityRef.get(), shareBean.getShareQrBitmap()) : new UMImage(activityRef.get(), FilePrefixUtil.getImageUrl(shareBean.getShareQrImage()));
        new ShareAction(activityRef.get()).withMedia(image)
                .setPlatform(media)
                .setCallback(this)
                .share();
    }

    /**
     * 检测当前分享平台是否已安装客户端
     *
     * @param platform
     * @return
     */
    private boolean checkInstalled(SHARE_MEDIA platform) {
        // Moments is checked against the WeChat install and Qzone against the QQ install; any
        // platform outside these five passes without a check.
        if ((platform == SHARE_MEDIA.WEIXIN_CIRCLE || platform == SHARE_MEDIA.WEIXIN)
                && !UMShareAPI.get(activityRef.get()).isInstall(activityRef.get(), SHARE_MEDIA.WEIXIN)) {
            UiUtil.showToast("请先安装微信客户端");
            return false;
        }
        if ((platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE)
                && !UMShareAPI.get(activityRef.get()).isInstall(activityRef.get(), SHARE_MEDIA.QQ)) {
            UiUtil.showToast("请先安装QQ客户端");
            return false;
        }
        if (platform == SHARE_MEDIA.SINA
                && !UMShareAPI.get(activityRef.get()).isInstall(activityRef.get(), SHARE_MEDIA.SINA)) {
            UiUtil.showToast("请先安装新浪客户端");
            return false;
        }
        return true;
    }

    /**
     * 分享图片
     *
     * @param platform 平台
     */
    private void shareImage(SHARE_MEDIA platform) {
        if (!checkInstalled(platform)) return;
        if (shareBean.getShareBitmap() != null) {
            UMImage image = new UMImage(activityRef.get(), shareBean.getShareBitmap());
            // The thumbnail is built from the bytes of the same bitmap; if the conversion returns
            // null, the image is shared without one.
            byte[] thumb = BitmapUtil.bitmapToBytes(shareBean.getShareBitmap());
            if (thumb != null) {
                image.setThumb(new UMImage(activityRef.get(), thumb));
            }
            new ShareAction(activityRef.get()).withMedia(image)
                    .setPlatform(platform)
                    .setCallback(this)
                    .share();
        }
    }

    /**
     * 创建网页分享样式，并调用分享
     *
     * @param platform 分享平台
     */
    private void shareWeb(SHARE_MEDIA platform) {
        // The link is rewritten by buildShareUrl, which may pull out an embedded url parameter and
        // append the sharer's identity.
        UMWeb web = new UMWeb(buildShareUrl(shareBean.getShareContentUrl()));
        if (!TextUtils.isEmpty(shareBean.getShareTitle())) {
            // A non-empty title or description passes through UnicodeEscapeUtil; an empty one is
            // set unchanged.
            web.setTitle(UnicodeEscapeUtil.INSTANCE.escape(shareBean.getShareTitle()));
        } else {
            web.setTitle(shareBean.getShareTitle());
        }
        if (!TextUtils.isEmpty(shareBean.getShareDesc())) {
            web.setDescription(UnicodeEscapeUtil.INSTANCE.escape(shareBean.getShareDesc()));
        } else {
            web.setDescription(shareBean.getShareDesc());
        }
        // An empty description, checked after escaping, is replaced by four spaces.
        if (TextUtils.isEmpty(web.getDescription())) {
            web.setDescription("    ");
        }
        String shareImage = shareBean.getShareImage();
        UMImage thumb;
        if (!TextUtils.isEmpty(shareImage)) {
            // An image equal to the bare image base URL is treated the same as no image, so the
            // app icon is used; any other value goes through FilePrefixUtil.getImageUrl.
            if (shareImage.equals(ServerUrls.imageBaseUrl)) {
                thumb = new UMImage(activityRef.get(), R.drawable.icon);
            } else {
                thumb = new UMImage(activityRef.get(), FilePrefixUtil.getImageUrl(shareImage));
            }
        } else {
            thumb = new UMImage(activityRef.get(), R.drawable.icon);
        }
        web.setThumb(thumb);  //缩略图

        // Weibo gets the thumbnail image plus text instead of the web card. The text is the Weibo
        // description, or the general one when that is empty, followed directly by the raw content
        // URL rather than the one from buildShareUrl. For example, "Fresh apples" and "page?id=3"
        // give "Fresh applespage?id=3".
        if (platform == SHARE_MEDIA.SINA) {
            new ShareAction(activityRef.get())
                    .withMedia(thumb)
                    .withText(String.format("%s%s", TextUtils.isEmpty(shareBean.getShareWeiboDesc()) ? shareBean.getShareDesc() : shareBean.getShareWeiboDesc(), shareBean.getShareContentUrl()))
                    .setPlatform(platform)
                    .setCallback(this)
                    .share();
        } else {
            new ShareAction(activityRef.get()).withMedia(web)
                    .setPlatform(platform)
                    .setCallback(this)
                    .share();
        }
    }

    /**
     * 分享小程序
     *
     * @param platform
     */
    private void shareMiniProgram(SHARE_MEDIA platform) {
        // The mini program's fallback page is the bean's default URL, or the content URL when that
        // is empty.
        String url = TextUtils.isEmpty(shareBean.getMinDefaultUrl()) ? shareBean.getShareContentUrl() : shareBean.getMinDefaultUrl();
        UMMin umMin = new UMMin(url);

        UMImage image;
        // A ready bitmap wins; otherwise the thumbnail is loaded from the image URL with quality
        // compression.
        if (shareBean.getMinBitmap() == null) {
            image = new UMImage(activityRef.get(), FilePrefixUtil.getImageUrl(shareBean.getMinImageUrl()));
            image.compressStyle = UMImage.CompressStyle.QUALITY;
        } else {
            image = new UMImage(activityRef.get(), shareBean.getMinBitmap());
        }

        umMin.setThumb(image);

        /*设置小程序消息的标题，即微信聊天界面中卡片样式的标题*/
        umMin.setTitle(shareBean.getMinTitle());

        /*小程序的描述*/
        umMin.setDescription(shareBean.getMinDesc());

        /*小程序页面路径 ，用户设置页面，如"pages/page10007/page10007"**/
        umMin.setPath(shareBean.getMinPath());

        //小程序的原始id，在微信小程序后台后去。
        umMin.setUserName(shareBean.getMinAppId());

        new ShareAction(activityRef.get()).withMedia(umMin)
                .withText(shareBean.getMinDesc())
                .setPlatform(platform)
                .setCallback(this)
                .share();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        LogUtil.debug("dove", "onStart");
        // Shows the loading dialog when the library starts a share; errors from showing it are
        // caught and printed.
        if (showLoading) {
            TaskExecutor.runTaskOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SocializeUtils.safeShowDialog(loadingDialog);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Closes the dialog after 2.5 seconds, so it does not stay up even if no result callback
        // arrives.
        TaskExecutor.scheduleTaskOnUiThread(2500L, () -> {
            dismissLoading();
        });
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        dismissLoading();
        LogUtil.debug("dove", "onResult");
        // success becomes true only for the five known platforms, but shareListener.onSuccess is
        // called for any platform.
        boolean success = false;
        if (platform == SHARE_MEDIA.WEIXIN) {
            UiUtil.showToast(R.string.ShareSuccessWX);
            success = true;
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            UiUtil.showToast(R.string.ShareSuccessWXCircle);
            success = true;
        } else if (platform == SHARE_MEDIA.SINA) {
            UiUtil.showToast(R.string.ShareSuccessSina);
            success = true;
        } else if (platform == SHARE_MEDIA.QZONE) {
            UiUtil.showToast(R.string.ShareSuccessQZone);
            success = true;
        } else if (platform == SHARE_MEDIA.QQ) {
            UiUtil.showToast(R.string.ShareSuccessQQ);
            success = true;
        }
        if (shareListener != null) {
            shareListener.onSuccess();
        }
        callJs(success);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        dismissLoading();
        LogUtil.debug("dove", "platform:" + platform + "-throw:" + (t != null ? t.getMessage() : null));
        // JS is told of the failure before any toast, and a toast appears only when a Throwable is
        // given.
        callJs(false);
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
        if (shareListener != null) {
            shareListener.onFailure();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // A cancel closes the dialog and reports onFailure to the listener, but sends nothing to
        // JS.
        LogUtil.debug("dove", "onCancel");
        dismissLoading();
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
        if (shareListener != null) {
            shareListener.onFailure();
        }
    }

    @Keep
    static class CalljsBean extends Entity {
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
     * Runs on the UI thread; errors from safeCloseDialog are caught and printed.
     */
    private void dismissLoading() {
        if (showLoading) {
            TaskExecutor.runTaskOnUiThread(() -> {
                try {
                    SocializeUtils.safeCloseDialog(loadingDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * With a jsCallback, the result goes through it on the UI thread. Otherwise it goes to
     * shareSuccess of the host, but only while that activity is still alive and is a
     * BaseWebViewActivity; in every other case it is dropped.
     */
    private void callJs(boolean success) {
        if (jsCallback != null) {
            TaskExecutor.runTaskOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CalljsBean calljsBean = new CalljsBean();
                        if (success) {
                            calljsBean.setCallbackCode("1");
                            calljsBean.setMessage("success");
                            // Double quotes in the JSON become single quotes, so
                            // "callbackCode":"1" becomes 'callbackCode':'1'.
                            jsCallback.apply(JSON.toJSONString(calljsBean).replace("\"", "'"));
                        } else {
                            calljsBean.setCallbackCode("0");
                            calljsBean.setMessage("error");
                            jsCallback.apply(JSON.toJSONString(calljsBean).replace("\"", "'"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // This branch calls the host on the current thread, not through TaskExecutor.
            if (activityRef.get() != null && activityRef.get() instanceof BaseWebViewActivity) {
                try {
                    CalljsBean calljsBean = new CalljsBean();
                    if (success) {
                        calljsBean.setCallbackCode("1");
                        calljsBean.setMessage("success");
                        ((BaseWebViewActivity) activityRef.get()).shareSuccess(JSON.toJSONString(calljsBean).replace("\"", "'"));
                    } else {
                        calljsBean.setCallbackCode("0");
                        calljsBean.setMessage("error");
                        ((BaseWebViewActivity) activityRef.get()).shareSuccess(JSON.toJSONString(calljsBean).replace("\"", "'"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * 解析URL中的url参数作为分享地址，为空时使用默认地址
     * </p><p>用户已登录时添加分享用户的标识参数
     *
     * @param url 分享网址
     * @return 处理后的分享URL地址
     */
    private String buildShareUrl(String url) {
        // Trace: "page?id=3&url=target" splits on "?" into "page" and "id=3&url=target", then on
        // "&"; the parameter "url=target" yields "target", which replaces the whole URL. Only the
        // part after the first "?" is searched.
        if (!TextUtils.isEmpty(url) && url.contains("url=")) {
            String[] ss = url.split("\\?");
            if (ss != null && ss.length > 1) {
                String[] split = ss[1].split("&");
                if (split != null && split.length > 0) {
                    for (String param : split) {
                        if (param.startsWith("url=")) {
                            int i = param.indexOf('=');
                            if (i < param.length()) {
                                url = param.substring(i + 1);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // A null, empty or blank result falls back to the mobile base URL.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            url = ServerUrls.mobileBaseUrl;
        }

        // For logged-in users, shareUserIdenty is appended as a query parameter, so "target"
        // becomes "target?shareUserIdenty=" followed by the identity, which Uri.Builder encodes.
        if (HnUserInfoManager.isLoggedIn()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter("shareUserIdenty", HnUserInfoManager.getUserIdentity());
            url = StringUtils.valueOf((Object) builder.build().toString());
        }
        LogUtil.debug("分享地址" + url);
        return url;
    }

}
