/*
 * Packs one media entry for a request: its source URL and a numeric picture type, both stored
 * exactly as the constructor receives them.
 */
package com.meldetra.huinongbao.common.model.bean;

/**
 * 图片打包
 */

public class RequestPictureBean {

    public String urlOrg;
    public Long pictureType;//1：图片  2：视频所在图片，自定义规格标签（内部使用）

    public RequestPictureBean(String urlOrg, Long pictureType) {
        this.urlOrg = urlOrg;
        this.pictureType = pictureType;
    }
}
