/*
 * Entity subclass with getters and setters for one menu entry, shaped like the sample in the class
 * comment. It holds link, icon, description, show text and extra info strings, a number, a red
 * point flag, int pit, position and state, and four long times. It holds values only; no field is
 * derived from another.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

/**
 * 首页菜单，9宫格
 */
public class BizMenusBean extends Entity {


    /**
     *   "createTime": 0,
     "expireTime": 0,
     "extraInfo": "string",
     "id": 0,
     "jumpLink": "string",
     "menuDesc": "string",
     "menuIcon": "string",
     "num": 2,
     "operation": "string",
     "pit": 0,
     "position": 1,
     "redPoint": true,
     "showText": "string",
     "startTime": 0,
     "state": 0
     */

    private long createTime;
    private long expireTime;
    /**
     * Kept as a plain String; the class parses nothing out of it.
     */
    private String extraInfo;
    private int id;
    private String jumpLink;
    private String menuDesc;
    private String menuIcon;
    /**
     * num and redPoint are independent; nothing here derives one from the other.
     */
    private int num;
    private String operation;
    private int pit;
    private int position;
    private boolean redPoint;
    private String showText;
    private long startTime;
    private int state;
    /**
     * Not in the class-comment sample; it reads 0 until set.
     */
    private long updateTime;


    /**
     * Getters return stored values; unset Strings read as null, numbers as 0 and redPoint as
     * false.
     */
    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getId() {
        return id;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getMenuDesc() {
        return menuDesc;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public int getNum() {
        return num;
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

    public String getShowText() {
        return showText;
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
     * The boolean getter uses the is prefix, the JavaBeans form for a boolean property, and sits
     * after the other getters.
     */
    public boolean isRedPoint() {
        return redPoint;
    }

    /**
     * Setters store arguments as given. Times, pit and position are not range-checked, so
     * negatives or an expireTime before startTime are kept.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setMenuDesc(String menuDesc) {
        this.menuDesc = menuDesc;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setNum(int num) {
        this.num = num;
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

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public void setShowText(String showText) {
        this.showText = showText;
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
