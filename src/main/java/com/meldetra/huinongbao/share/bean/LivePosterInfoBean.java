/*
 * Serializable pair of a live broadcast id and a page string, with plain getters and setters and
 * no checks on either value.
 */
package com.meldetra.huinongbao.share.bean;

import java.io.Serializable;

/**
 * description 直播海报分享信息类
 */
public class LivePosterInfoBean implements Serializable {
    /**
     * 直播id
     */
    private long liveId;

    /**
     * 页面
     */
    private String page;

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
