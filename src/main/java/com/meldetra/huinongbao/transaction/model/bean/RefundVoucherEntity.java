/*
 * Describes one refund voucher item as three String addresses: a thumbnail, a video and a
 * watermarked image. RefundLogBean and RefundVoucherAllEntity hold lists of it.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class RefundVoucherEntity implements Serializable {

    /**
     * 缩略图
     */
    private String picture;
    /**
     * 媒体文件，视频的uri
     */
    private String videoUrl;
    /**
     * 水印图
     */
    private String waterLogo;

    public String getPicture() {
        return picture;
    }

    /**
     * Returns null until set, since no default is assigned.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWaterLogo() {
        return waterLogo;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWaterLogo(String waterLogo) {
        this.waterLogo = waterLogo;
    }
}
