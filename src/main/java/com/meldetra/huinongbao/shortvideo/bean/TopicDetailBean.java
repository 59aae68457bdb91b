/*
 * Holds one topic's detail record as plain mutable fields, each with a getter and a setter.
 * Nothing here validates, converts or derives a value, so every flag, level and timestamp is
 * exactly what the caller set. Fields never set keep Java defaults: 0 for numbers and null for
 * strings.
 */
package com.meldetra.huinongbao.shortvideo.bean;

/**
 * Flag-like values such as isHot, isNextLevel, state and isDefaultSearch are plain ints rather
 * than booleans or enums, so what any particular number means is decided by the code that reads
 * them, not here.
 */
public class TopicDetailBean {

    private int topicType;
    /**
     * 话题id
     */
    private long topicsId;
    /**
     * 话题名称
     */
    private String topicName;
    /**
     * 话题代码
     */
    private String topicCode;
    /**
     * 简介
     */
    private String description;
    /**
     * 详情
     */
    private String summary;
    /**
     * 一级话题
     */
    private String oneTopicName;
    /**
     * 二级话题名称
     */
    private String twoTopicName;
    /**
     * 是否有下级
     */
    private int isNextLevel;
    /**
     * 是否热门
     */
    private int isHot;
    /**
     * 是否热门名称
     */
    private String isHotName;
    /**
     * 父级话题代号
     */
    private String parentCode;
    /**
     * 父级代号id
     */
    private long parentId;
    /**
     * 话题等级
     */
    private int topicLevel;
    /**
     * 序号
     */
    private int seqNo;
    /**
     * 话题状态
     */
    private int state;
    /**
     * 话题状态名称
     */
    private String stateName;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 修改时间
     */
    private String modifyTime;
    /**
     * 讨论人数
     */
    private int postsPeopleNum;
    /**
     * 图片链接
     */
    private String imageUrl;
    /**
     * 关联商品类型
     */
    private int relationGoodsType;
    /**
     * 是否默认搜索
     */
    private int isDefaultSearch;

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    /**
     * The id is kept as a long, whereas TopicParameter carries its topic id as a String, so
     * passing an id between the two needs an explicit conversion.
     */
    public long getTopicsId() {
        return topicsId;
    }

    public void setTopicsId(long topicsId) {
        this.topicsId = topicsId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicCode() {
        return topicCode;
    }

    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * oneTopicName and twoTopicName are independent strings; nothing here keeps them consistent
     * with topicLevel or parentCode.
     */
    public String getOneTopicName() {
        return oneTopicName;
    }

    public void setOneTopicName(String oneTopicName) {
        this.oneTopicName = oneTopicName;
    }

    public String getTwoTopicName() {
        return twoTopicName;
    }

    public void setTwoTopicName(String twoTopicName) {
        this.twoTopicName = twoTopicName;
    }

    public int getIsNextLevel() {
        return isNextLevel;
    }

    public void setIsNextLevel(int isNextLevel) {
        this.isNextLevel = isNextLevel;
    }

    /**
     * isHot is the numeric flag and isHotName its separate display text. Setting one does not
     * update the other, so callers must set both to keep them in step.
     */
    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public String getIsHotName() {
        return isHotName;
    }

    public void setIsHotName(String isHotName) {
        this.isHotName = isHotName;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    /**
     * parentId and parentCode are separate identifiers for the parent topic and are not
     * cross-checked. If never set, they read as 0 and null.
     */
    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getTopicLevel() {
        return topicLevel;
    }

    public void setTopicLevel(int topicLevel) {
        this.topicLevel = topicLevel;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    /**
     * state and stateName pair the same way as isHot and isHotName: two fields that are written
     * and read independently.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    /**
     * Both timestamps are raw strings with no parsing or format check, so comparing or sorting
     * them depends on whatever format the source supplies.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getPostsPeopleNum() {
        return postsPeopleNum;
    }

    public void setPostsPeopleNum(int postsPeopleNum) {
        this.postsPeopleNum = postsPeopleNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * This field has no initializer, so it reads 0 until set, whereas TopicParameter starts its
     * field of the same name at 3.
     */
    public int getRelationGoodsType() {
        return relationGoodsType;
    }

    public void setRelationGoodsType(int relationGoodsType) {
        this.relationGoodsType = relationGoodsType;
    }

    public int getIsDefaultSearch() {
        return isDefaultSearch;
    }

    public void setIsDefaultSearch(int isDefaultSearch) {
        this.isDefaultSearch = isDefaultSearch;
    }
}
