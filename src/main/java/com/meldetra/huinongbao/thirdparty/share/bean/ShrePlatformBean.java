/*
 * Serializable holder for one share target: an int type, a ShareBean payload, the URL to share and
 * the Umeng SHARE_MEDIA platform. It only stores and returns these values without checks, so every
 * field stays null or zero until set.
 */
package com.meldetra.huinongbao.thirdparty.share.bean;

import com.meldetra.huinongbao.share.bean.ShareBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

public class ShrePlatformBean implements Serializable {
    private int type;

    public ShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    private ShareBean shareBean;
    private String shareUrl;//分享url
    private SHARE_MEDIA share_media;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public void setShare_media(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
