/*
 * Entity subclass with getters and setters for one background image record. It holds an image
 * string, four long times, int id, position and state, and an operation string. It stores values
 * only, with no checks.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

/**
 * 卖家店铺/商品背景背景图
 */
public class BackgroundBean extends Entity {

    /**
     *   "backgroundImage": "string",
     "createTime": 0,
     "expireTime": 0,
     "id": 0,
     "operation": "string",
     "position": 1,
     "startTime": 0,
     "state": 0
     */

    private String backgroundImage;
    private long createTime;
    private long expireTime;
    private int id;
    private String operation;
    private int position;
    private long startTime;
    private int state;
    /**
     * Not in the class-comment sample; it reads 0 until set.
     */
    private long updateTime;


    /**
     * Accessors read or write each field as given, with no copies or defaults; unset Strings read
     * as null.
     */
    public String getBackgroundImage() {
        return backgroundImage;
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

    public String getOperation() {
        return operation;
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

    /**
     * Setters store any value; nothing ties startTime to expireTime, so any ordering of the two is
     * kept.
     */
    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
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

    public void setOperation(String operation) {
        this.operation = operation;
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
