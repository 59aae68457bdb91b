/*
 * Builds Umeng share payloads from a ShareBean and launches them with ShareAction. Mini program
 * shares go only to WeChat or QQ. Web link shares first rewrite the link with resolveShareUrl and
 * pick a thumbnail with buildThumbImage. The class also serves as the UMShareListener for the
 * actions that register it, but its four callbacks are empty. Instances hold no fields, so one
 * handler can be reused for any number of shares.
 */
package com.meldetra.huinongbao.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMQQMini;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

/**
 * 分享方法工具类
 */
public class ShareHandler implements UMShareListener {

    public ShareHandler() {
    }

    /**
     * 对微信小程序，只有微信可以分享
     */
    public void shareMiniProgramWeixin(Activity activity, ShareBean shareBean) {
        // A null bean returns before anything is built, so nothing is launched and no callback
        // fires.
        if (null == shareBean) {
            return;
        }
        String defaultUrl = shareBean.getMinDefaultUrl();
        // The mini program's fallback web page is minDefaultUrl, or shareContentUrl when that is
        // null or empty; UMMin takes it in its constructor.
        defaultUrl = TextUtils.isEmpty(defaultUrl) ? shareBean.getShareContentUrl() : defaultUrl;
        UMMin minProgram = new UMMin(defaultUrl);
        // The thumbnail path is expanded by FilePrefixUtil.getImageUrl before UMImage loads it.
        UMImage minImg = new UMImage(activity, FilePrefixUtil.getImageUrl(shareBean.getMinImageUrl()));
        minImg.compressStyle = UMImage.CompressStyle.QUALITY;// 压缩方式
        minProgram.setThumb(minImg);
        // 标题
        minProgram.setTitle(shareBean.getMinTitle());
        // 描述
        minProgram.setDescription(shareBean.getMinDesc());
        // 小程序页面路径
        minProgram.setPath(shareBean.getMinPath());
        // 小程序原始id
        minProgram.setUserName(shareBean.getMinAppId());
        // Passing this as the callback routes start, result, error and cancel events to the empty
        // listener methods at the end of the class.
        new ShareAction(activity).withMedia(minProgram).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).share();
    }

    /**
     * 对qq小程序，只有qq可以分享
     */
    public void shareMiniProgramQq(Activity activity, ShareBean shareBean) {
        if (null == shareBean) {
            return;
        }
        String defaultUrl = shareBean.getMinDefaultUrl();
        // Same fallback as the WeChat path: an empty minDefaultUrl is replaced by shareContentUrl.
        defaultUrl = TextUtils.isEmpty(defaultUrl) ? shareBean.getShareContentUrl() : defaultUrl;
        UMQQMini minProgram = new UMQQMini(defaultUrl);
        // Unlike the WeChat thumbnail, no compression style is set on this image.
        UMImage minImg = new UMImage(activity, FilePrefixUtil.getImageUrl(shareBean.getMinImageUrl()));
        minProgram.setThumb(minImg);
        minProgram.setTitle(shareBean.getMinTitle());
        minProgram.setDescription(shareBean.getMinDesc());
        // minAppId fills the QQ mini app id here, while the WeChat path passes the same value to
        // setUserName.
        minProgram.setMiniAppId(shareBean.getMinAppId());  // 小程序id
        minProgram.setPath(shareBean.getMinPath());  // 小程序页面路径
        new ShareAction(activity).withMedia(minProgram).setPlatform(SHARE_MEDIA.QQ).setCallback(this).share();
    }

    /**
     * 分享网页链接
     */
    public void shareWebLink(Activity activity, SHARE_MEDIA shareMedia, ShareBean shareBean) {
        // A null bean shares nothing; otherwise the link goes through resolveShareUrl and the
        // thumbnail through buildThumbImage.
        if (null != shareBean) {
            // 链接
            UMWeb web = new UMWeb(resolveShareUrl(shareBean.getShareContentUrl()));
            // 标题
            web.setTitle(shareBean.getTitle());
            // 网页图标
            web.setThumb(buildThumbImage(activity, shareBean.getShareImage()));
            // 描述
            web.setDescription(shareBean.getShareDesc());
            // No callback is set on this action, so this class's listener methods are not invoked
            // for web links.
            new ShareAction(activity).withMedia(web).setPlatform(shareMedia).share();
        }
    }

    /**
     * 分享文字以及图片
     */
    private void shareTextAndImage(Activity activity, SHARE_MEDIA shareMedia, ShareBean shareBean) {
        if (null == shareBean) {
            return;
        }
        // 分享一个图片
        UMImage shareImage = new UMImage(activity, FilePrefixUtil.getImageUrl(shareBean.getShareImage()));
        // The bean's title becomes the share text and shareImage supplies the picture.
        shareTextImage(activity, shareMedia, shareBean.getTitle(), shareImage);
    }

    /**
     * 发送文字以及图片
     */
    private void shareTextImage(Activity activity, SHARE_MEDIA shareMedia, String text, UMImage shareImage) {
        // A null image returns without sharing; otherwise QUALITY compression is set before the
        // action is built.
        if (shareImage == null) {
            return;
        }
        shareImage.compressStyle = UMImage.CompressStyle.QUALITY;
        new ShareAction(activity).withText(text).withMedia(shareImage).setPlatform(shareMedia).share();
    }

    /**
     * 发送文字图片
     */
    private void shareMultiImages(Activity activity, SHARE_MEDIA shareMedia, String title, List<UMImage> imageList) {
        // A null or empty list shares nothing; the list is copied into a matching array because
        // withMedias takes varargs.
        if (imageList != null && imageList.size() > 0) {
            UMImage[] images = imageList.toArray(new UMImage[imageList.size()]);
            new ShareAction(activity).withMedias(images).setPlatform(shareMedia).withText(title).setCallback(this).share();
        }
    }

    /**
     * 释放分享资源
     */
    public static void releaseShareApi(Activity activity) {
        // Static because it needs no handler state; it releases the UMShareAPI instance obtained
        // for the given activity.
        UMShareAPI.get(activity).release();
    }

    /**
     * 构建分享出去的图标
     */
    private UMImage buildThumbImage(Context context, String shareUrl) {
        // Null, empty, or exactly ServerUrls.imageBaseUrl falls back to the app icon drawable; any
        // other value is expanded by FilePrefixUtil.getImageUrl and loaded as a remote image.
        if (!TextUtils.isEmpty(shareUrl)) {
            if (shareUrl.equals(ServerUrls.imageBaseUrl)) {
                return new UMImage(context, R.drawable.icon);
            } else {
                return new UMImage(context, FilePrefixUtil.getImageUrl(shareUrl));
            }
        } else {
            return new UMImage(context, R.drawable.icon);
        }
    }

    /**
     * 处理分享地址
     */
    private String resolveShareUrl(String shareUrl) {
        // 地址中带有url参数时，使用该参数的值
        if (!TextUtils.isEmpty(shareUrl) && shareUrl.contains("url=")) {
            // A url parameter's value replaces the whole link. For example a?id=5&url=b splits
            // into a and id=5&url=b, then into id=5 and url=b, giving b. Only the text between the
            // first and second question mark is scanned, so a?url=b?c=1 also gives b.
            String[] urlSplitArray = shareUrl.split("\\?");
            if (urlSplitArray != null && urlSplitArray.length > 1) {
                String[] query = urlSplitArray[1].split("&");
                if (query != null && query.length > 0) {
                    for (String q : query) {
                        // The key must be exactly url, so a pair such as shareurl=x passes the
                        // contains check but is not taken; index is then 3 and the value starts at
                        // position 4.
                        if (q.startsWith("url=")) {
                            int index = q.indexOf('=');
                            if (index < q.length()) {
                                shareUrl = q.substring(index + 1);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Null, empty or whitespace-only results, including an empty url= value, fall back to
        // ServerUrls.mobileBaseUrl.
        if (TextUtils.isEmpty(shareUrl) || TextUtils.isEmpty(shareUrl.trim())) {
            shareUrl = ServerUrls.mobileBaseUrl;
        }
        // 根据登录状态判断是否带上用户的id
        if (HnUserInfoManager.isLoggedIn()) {
            // For a logged-in user the Uri builder appends shareUserIdenty with the user id,
            // encoding the value and joining it with ? or & as the existing query requires.
            Uri uri = Uri.parse(shareUrl);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("shareUserIdenty", HnUserInfoManager.getUserId());
            shareUrl = StringUtils.valueOf((Object) builder.build().toString());
        }
        Logger.debug("分享地址" + shareUrl);
        return shareUrl;
    }

    /**
     * The four UMShareListener methods are empty, so outcomes reported to this handler are
     * discarded.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
