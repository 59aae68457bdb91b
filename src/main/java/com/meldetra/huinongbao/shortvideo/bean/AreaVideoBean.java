/*
 * A short video record with an extra distance string; every other field comes from ShortVideoBean.
 */
package com.meldetra.huinongbao.shortvideo.bean;

/**
 * 同城视频：短视频加上与当前位置的距离
 */
public class AreaVideoBean extends ShortVideoBean {

    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
