/*
 * Pairs a cover URL with a flag; by JavaBeans naming, isCustomed() and setCustomed() expose the
 * boolean field isCustomed as the property customed.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

public class CouponCoverBean {
    private String coverUrl;
    private boolean isCustomed;

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean isCustomed() {
        return isCustomed;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCustomed(boolean customed) {
        isCustomed = customed;
    }
}
