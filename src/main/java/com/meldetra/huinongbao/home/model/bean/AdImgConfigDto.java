/*
 * Entity subclass with getters and setters for one advert image entry. It holds an id, an
 * adImageMd5 string, an image URL and resolution, start and end times, a display frequency and
 * interval, a last display time, a title and three separate jump fields.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

/**
 * 广告图片信息
 */
public class AdImgConfigDto extends Entity {

    /**
     * If instances are serialized, Java uses this fixed id instead of one computed from the class
     * shape. Change it only when older serialized forms can no longer be read.
     */
    private static final long serialVersionUID = 3228948752580348328L;

    private int id;

    private String adImageMd5;

    private long startTime;

    private long endTime;

    /**
     * 图片分辨率
     */
    private String resolution;

    private String imageUrl;

    private int frequency;

    /**
     * A String, unlike the long time fields, so any parsing to a number falls to the reader.
     */
    private String intervalTime;

    private String title;

    private long lastDisplayTime;


    /**
     * 跳转链接
     */
    private String jumpLink;

    /**
     * jumpLink, jumpPage and jumpUrl are separate fields; this class favours none of them.
     */
    private String jumpPage;

    private String jumpUrl;

    /**
     * Getters return stored values with no defaults; unset Strings read as null.
     */
    public String getAdImageMd5() {
        return adImageMd5;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getJumpPage() {
        return jumpPage;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getLastDisplayTime() {
        return lastDisplayTime;
    }

    public String getResolution() {
        return resolution;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setAdImageMd5(String adImageMd5) {
        this.adImageMd5 = adImageMd5;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setJumpPage(String jumpPage) {
        this.jumpPage = jumpPage;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLastDisplayTime(long lastDisplayTime) {
        this.lastDisplayTime = lastDisplayTime;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
