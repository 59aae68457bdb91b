/*
 * Builds and fires one share for a single platform without a board: the bean's type picks a
 * mini-program, video or web payload, the given listener is attached, and share() runs right away.
 * Type values other than 2, 4 and 6 match no case, so the action is shared with no media attached.
 * The video and web builders fall back to the bundled icon as thumbnail when the bean's image URL
 * is empty.
 */
package com.meldetra.huinongbao.thirdparty.share;

import android.app.Activity;
import android.text.TextUtils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.thirdparty.share.bean.ShrePlatformBean;
import com.dalvetro.common.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {
    /**
     * Compared against getType() in share(); these three are the only values that attach a
     * payload.
     */
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_WEB = 2;
    public static final int TYPE_MINI = 6;

    public static void share(Activity activity, ShrePlatformBean shrePlatformBean, UMShareListener umShareListener) {
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(shrePlatformBean.getShare_media())
                .setCallback(umShareListener);
        switch (shrePlatformBean.getType()) {
            case TYPE_MINI:
                shareAction.withMedia(buildMin(activity, shrePlatformBean.getShareBean()));
                break;
            case TYPE_VIDEO:
                shareAction.withMedia(buildVideo(activity, shrePlatformBean.getShareBean()));
                break;
            case TYPE_WEB:
                shareAction.withMedia(buildWeb(activity, shrePlatformBean.getShareBean(), shrePlatformBean.getShareUrl()));
                break;

        }
        shareAction.share();
    }

    /**
     * The video URL is the media target; the thumbnail is the bean's image URL passed through
     * FilePrefixUtil, or the app icon resource when that URL is empty.
     */
    private static UMVideo buildVideo(Activity activity, ShareBean shareBean) {
        UMVideo umWeb =  new UMVideo(shareBean.getShareVideoUrl());
        umWeb.setTitle(shareBean.getShareTitle());
        if (StringUtils.isEmpty(shareBean.getShareVideoImageUrl())) {
            umWeb.setThumb(new UMImage(activity, R.drawable.icon));
        } else {
            umWeb.setThumb(new UMImage(activity, FilePrefixUtil.getImageUrl(shareBean.getShareVideoImageUrl())));
        }
        umWeb.setDescription(shareBean.getShareDesc());
        return umWeb;
    }
    private static UMWeb buildWeb(Activity activity, ShareBean shareBean, String shareUrl) {
        UMWeb umWeb;
        // An explicit share URL from the platform bean wins; when it is empty, the bean's video
        // URL becomes the web link, e.g. shareUrl "" and video URL "v.mp4" give UMWeb("v.mp4").
        if (TextUtils.isEmpty(shareUrl)) {
            umWeb = new UMWeb(shareBean.getShareVideoUrl());
        } else {
            umWeb = new UMWeb(shareUrl);
        }
        umWeb.setTitle(shareBean.getShareTitle());
        if (StringUtils.isEmpty(shareBean.getShareVideoImageUrl())) {
            umWeb.setThumb(new UMImage(activity, R.drawable.icon));
        } else {
            umWeb.setThumb(new UMImage(activity, FilePrefixUtil.getImageUrl(shareBean.getShareVideoImageUrl())));
        }
        umWeb.setDescription(shareBean.getShareDesc());

        return umWeb;
    }

    private static UMMin buildMin(Activity activity, ShareBean shareBean) {
        // minDefaultUrl is preferred as the mini-program's fallback page link; the share content
        // URL is used only when it is empty.
        String url = TextUtils.isEmpty(shareBean.getMinDefaultUrl()) ? shareBean.getShareContentUrl() : shareBean.getMinDefaultUrl();
        UMMin umMin = new UMMin(url);
        // Unlike the video and web builders, there is no icon fallback here: the image URL always
        // goes through FilePrefixUtil, and QUALITY compression is set on it.
        UMImage image = new UMImage(activity, FilePrefixUtil.getImageUrl(shareBean.getShareVideoImageUrl()));
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        umMin.setThumb(image); //缩略图
        umMin.setTitle(shareBean.getMinTitle());
        umMin.setDescription(shareBean.getMinDesc());
        umMin.setPath(shareBean.getMinPath());
        // The bean's mini-program app id is passed to setUserName.
        umMin.setUserName(shareBean.getMinAppId());
        return umMin;
    }
}
