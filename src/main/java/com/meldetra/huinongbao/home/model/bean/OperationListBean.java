/*
 * Holds one configured operation entry, such as a carousel, hot, discover or recommend slot. It
 * stores where the entry sits, its title, tag and images, its on/off state, the action to run on
 * tap with its link, and its time window. It is a plain holder with getters and setters, and
 * nothing here checks the values or the window.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class OperationListBean extends Entity {

    private int id;//id
    /**
     * One int covers every placement, so the same bean serves all slots and only this value tells
     * them apart.
     */
    private int position;//6 是 发现  1.2.3.4  是 首页轮播  5 热门 7 推荐
    private String title;//标题
    private String subTitle;//副标题
    private int pit;//标
    private String tag;//标签
    /**
     * state is an int code, not a boolean, so callers compare it against 1 for enabled.
     */
    private int state;//状态 0禁用 1启用
    private int imageType;//图片方式 0单图 1多图
    private String image1;//单图只传这张 多图传三张
    private String operation;//点击行为  bhw://land 登录 //bhw://userInfo 用户中心  bhw:news 首页 //bhw://my 个人中心 bhw://myMessage 消息
                               //bhw://root 打开应用 //web:// 打开网址
    private String jumpLink;//连接  如果operation是网址 则用此链接打开页面
    /**
     * startTime and expireTime are plain longs with no unit fixed by this class; compare them only
     * against values in the same unit.
     */
    private long startTime;//开始时间
    private long expireTime;//结束时间
    private long updateTime;
    private long createTime;

    /**
     * The getters and setters below only read and write the private fields and validate nothing,
     * so codes such as position, state and imageType can hold any int.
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

    public String getImage1() {
        return image1;
    }

    public int getImageType() {
        return imageType;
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

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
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

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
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

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
