/*
 * One home-page banner: image, jump link, operation text, slot values and lifecycle times, with a
 * getter and a setter for each. HomeBuyerHeaderInfoBean keeps lists of these for both its header
 * banner and its industrial banner.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class HeaderBannerBean extends Entity {
    /**
     * bannerImage : ""
     * createTime : 0
     * expireTime : 0
     * id : 0
     * operation : ""
     * pit : 0
     * position : 0
     * startTime : 0
     * state : 0
     * updateTime : 0
     */

    private String bannerImage;
    /**
     * The create, expire, start and update times are longs, so they fit millisecond values.
     */
    private long createTime;
    private long expireTime;
    /**
     * id is an int here, unlike the long ids in GoodsHallPageBean's nested records.
     */
    private int id;
    private String jumpLink;
    private String operation;
    /**
     * pit, position and state are plain ints. Nothing in this class gives their ranges or meanings
     * or checks them.
     */
    private int pit;
    private int position;
    /**
     * Nothing here checks that startTime comes before expireTime. Code that shows a banner must
     * compare them against the current time itself.
     */
    private long startTime;
    private int state;
    private long updateTime;

    /**
     * Each getter returns its field as stored, so an unset string reads as null and an unset
     * number as 0.
     */
    public String getBannerImage() {
        return bannerImage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getId() {
        return id;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getOperation() {
        return operation;
    }

    public int getPit() {
        return pit;
    }

    public int getPosition() {
        return position;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPit(int pit) {
        this.pit = pit;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
