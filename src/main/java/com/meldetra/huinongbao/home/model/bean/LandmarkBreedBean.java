/*
 * Stores one display entry as plain read-write fields: title, subtitle, image, link, and its
 * position, state and time values. The numeric fields are primitives, so an unset number reads as
 * 0 and can't be told apart from a real 0.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class LandmarkBreedBean extends Entity {

    /**
     * The time values pass through unchanged; the class applies no unit or conversion to them.
     */
    private long createTime;
    private long expireTime;
    private int id;
    private String image;
    /**
     * Stored as a plain String, with no parsing or checking done here.
     */
    private String jumpLink;
    private String operation;
    /**
     * The pit and position fields are separate ints, each 0 by default and set only through its
     * own setter.
     */
    private int pit;
    private int position;
    private long startTime;
    /**
     * An int with no range check, so setState stores any value it is given.
     */
    private int state;
    private String subTitle;
    private String title;
    private long updateTime;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public int getPit() {
        return pit;
    }

    public void setPit(int pit) {
        this.pit = pit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
