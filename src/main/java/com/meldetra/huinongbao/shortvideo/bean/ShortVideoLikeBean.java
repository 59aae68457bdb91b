/*
 * Carries one entry with a linked user's id, name and head picture and a ready-made time string,
 * adding plain accessors to whatever Entity already provides.
 */
package com.meldetra.huinongbao.shortvideo.bean;

import com.meldetra.huinongbao.entity.Entity;

public class ShortVideoLikeBean extends Entity {

    private String headPic;
    private long linkUserId;
    private String linkUserName;
    /**
     * timeStr is a String, so any formatting happens before it reaches this bean, and it is
     * returned exactly as stored.
     */
    private String timeStr;

    public String getHeadPic() {
        return headPic;
    }

    public long getLinkUserId() {
        return linkUserId;
    }

    public String getLinkUserName() {
        return linkUserName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setLinkUserId(long linkUserId) {
        this.linkUserId = linkUserId;
    }

    public void setLinkUserName(String linkUserName) {
        this.linkUserName = linkUserName;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
