/*
 * Holds one anchor's live-room record as a mutable value, with a getter and setter for each field
 * and no logic beyond storing values. Ids are longs, the moderation and status flags are plain
 * ints, and the audit fields are strings. Nothing is validated, so any int such as -1 is stored as
 * given. A new instance reads 0 for numbers and null for strings until its setters are called.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

public class AnchorBean {
    /**
     *  "id": 0,
     *   "roomId": 0, //直播间id
     *  "hnUserId": 0, //主播id
     * "type": 0, //允许不允许用户分享 0-允许 1-不允许
     * "status": 0, //1-可用  0- 禁用
     * "close": 0, //直播间禁用状态 0-正常 1-封禁
     * "warn": 0, //直播间警告状态 0-正常 1-警告
     * "late": 0, //直播间迟到状态 0-正常 1-迟到
     * "cancel": 0, //直播间缺席状态 0-正常 1-缺席
     * "likes": 100, //点赞个数
     * "createUser": "string",
     * "updateUser": "string",
     * "goodsSource":""  //货源标识  1、食材商城  2、天天拼  3、配置物，外部的商品
     **/
    private long id;
    private long roomId;
    private long hnUserId;
    /**
     * allowType and the later type field are separate ints with separate accessors, so writing one
     * never changes the other.
     */
    private int allowType;
    private int status;
    private int close;
    private int warn;
    private int late;
    private int cancel;
    private int likes;
    private String createUser;
    /**
     * createTime and updateTime are strings that are not in the field list above, so they stay
     * null unless set.
     */
    private String createTime;
    private String updateTime;
    private String updateUser;
    /**
     * goodsSource is a string rather than an int, so a value arrives as text such as "1" and is
     * not parsed here.
     */
    private String goodsSource;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGoodsSource() {
        return goodsSource;
    }

    public void setGoodsSource(String goodsSource) {
        this.goodsSource = goodsSource;
    }

    public long getId() {
        return id;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public int getAllowType() {
        return allowType;
    }

    public int getStatus() {
        return status;
    }

    public int getClose() {
        return close;
    }

    public int getWarn() {
        return warn;
    }

    public int getLate() {
        return late;
    }

    public int getCancel() {
        return cancel;
    }

    public int getLikes() {
        return likes;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The int overload widens into the long field without loss, so setRoomId(5855) and
     * setRoomId(5855L) store the same value; roomId has a single getter, which returns a long.
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setAllowType(int allowType) {
        this.allowType = allowType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public void setWarn(int warn) {
        this.warn = warn;
    }

    public void setLate(int late) {
        this.late = late;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }
}
