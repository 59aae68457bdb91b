/*
 * Carries the moments counters and advert settings described below: two unread counts, an image
 * URL, a popup flag and a jump link parameter. Each is a plain field with an accessor pair.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class MyMomentsAttentionNumBean extends Entity {

    /**
     * followNum : 关注未读消息数量
     * imageUrl : 广告图片
     * isPopup : 是否显示广告，true弹出广告 false，不弹出广告
     * jumpLinkParam : 跳转链接，跳转下一个页面
     * msgNum : 互动系统消息未读消息数量
     */

    private int followNum;
    private String imageUrl;
    private boolean isPopup;
    private String jumpLinkParam;
    private int msgNum;

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The boolean accessors drop the field's is prefix: isPopup() reads it and setPopup(boolean)
     * writes it, following the JavaBeans pattern for a boolean property named popup.
     */
    public boolean isPopup() {
        return isPopup;
    }

    public void setPopup(boolean popup) {
        isPopup = popup;
    }

    public String getJumpLinkParam() {
        return jumpLinkParam;
    }

    public void setJumpLinkParam(String jumpLinkParam) {
        this.jumpLinkParam = jumpLinkParam;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }
}
