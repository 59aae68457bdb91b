/*
 * Serializable wrapper around one image address string; it holds nothing else.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * 评论图片地址
 */
public class ImageUrlDto implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
