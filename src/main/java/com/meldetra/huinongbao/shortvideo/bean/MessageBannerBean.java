/*
 * Holds one banner entry as plain mutable state: display text and image, column id and name, raw
 * time strings, and integer codes for state, jump type, open mode and play order. Every getter
 * returns its field as stored and every setter overwrites it, with no validation, parsing or
 * defaulting. Numeric fields read 0 and string fields read null until set. Nothing checks that a
 * code is one of the values the field comments list.
 */
package com.meldetra.huinongbao.shortvideo.bean;

/**
 *   banner bean
 */
public class MessageBannerBean {

    /* id */
    private long id;
    /* 商品名称 */
    private String adName;
    /* 商品图片 */
    private String adImg;
    /* 栏目名称 */
    private String adTypeName;
    /* 描述 */
    private String description;
    /* 创建时间 */
    private String createTime;
    /* 修改时间 */
    private String modifyTime;
    /* 正常 … 1 已删除 … 2 */
    private int state;
    /* 状态名称 */
    private String stateName;
    /* 栏目ID */
    private int adType;
    /* 商品URL地址 */
    private String adUrl;
    /* 跳转类型:内链,外链 */
    private int jumpType;
    /* 跳转URL */
    private String jumpUrl;
    /* 跳转模式:嵌入、外部应用 */
    private int openMode;
    /* 播放顺序 */
    private int seqNo;
    /* 开始时间 */
    private String startTime;
    /* 结束时间 */
    private String endTime;

    /**
     * Image, name, URL and description are plain strings. None is checked for emptiness or format,
     * so a caller that loads images or opens links must handle null or blank values itself.
     */
    public String getAdImg() {
        return adImg;
    }

    public String getAdName() {
        return adName;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdTypeName() {
        return adTypeName;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    /**
     * Jump type and open mode are separate int codes that no code here ties together, so a caller
     * reading one should not assume the other has been set.
     */
    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getOpenMode() {
        return openMode;
    }

    /**
     * The play order is returned as stored. Nothing in the class sorts banners, so any ordering by
     * this value is done by the caller.
     */
    public int getSeqNo() {
        return seqNo;
    }

    /**
     * Start and end times are unparsed strings. Nothing here compares them with each other or with
     * the current time, so any display window check belongs to the caller.
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * The field comment lists 1 for normal and 2 for deleted. A 0 only shows that no value, or an
     * explicit zero, was stored, because an int field defaults to zero.
     */
    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdTypeName(String adTypeName) {
        this.adTypeName = adTypeName;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOpenMode(int openMode) {
        this.openMode = openMode;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
