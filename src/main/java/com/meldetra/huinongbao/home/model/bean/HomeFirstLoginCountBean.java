/*
 * Plain holder with getters and setters for a popup's image URL, its size string and a jump link.
 * The size text is stored as is, and nothing here splits it into numbers.
 */
package com.meldetra.huinongbao.home.model.bean;

/**
 * 新用户首次登录任务的弹窗：图片、尺寸（宽*高）和跳转链接；无图片时不弹图。
 */
public class HomeFirstLoginCountBean {

    private String imageUrl;
    private String imageSize;
    private String jumpLink;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageSize() {
        return imageSize;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }
}
