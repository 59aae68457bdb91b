/*
 * Entity subclass shaped like the sample JSON in its class comment. It holds four long time
 * stamps, int id, pit, position and state, and image, jump link, operation, title and subtitle
 * strings, each behind a plain getter and setter. It holds values only and checks nothing.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

/**
 * 首页活动弹窗
 */
public class ActivityListBean extends  Entity {


    /**
     *   "createTime": 0,
     "expireTime": 0,
     "id": 0,
     "image": "string",
     "jumpLink": "string",
     "operation": "string",
     "pit": 3,
     "position": 1,
     "startTime": 0,
     "state": 0,
     "subTitle": "string",
     "title": "string",
     "updateTime": 0
     */

    private long createTime;
    /**
     * Stored as long, like the other three time fields, so values past the int range fit.
     */
    private long expireTime;
    private int id;
    private String image;
    private String jumpLink;
    private String operation;
    /**
     * pit and position are plain ints with no range enforced; the sample shows 3 and 1.
     */
    private int pit;
    private int position;
    private long startTime;
    /**
     * An int whose values this class does not define.
     */
    private int state;
    private String subTitle;
    private String title;
    private long updateTime;

    /**
     * Getters return stored values; unset Strings read as null and numbers as 0.
     */
    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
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

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters store arguments as given, so an expireTime earlier than startTime is kept as is.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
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

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
