/*
 * Stores one topic record as a flat Serializable bean: ids and codes, names, a description and
 * summary, an image URL, several int counters and flags, and time strings. Every member is a
 * private field with a plain setter and getter. The class adds no validation, defaults or derived
 * values, so whatever the setters receive is what the getters return.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM computes one from the class shape. Any field change
 * alters that value and causes earlier serialized copies to fail to deserialize.
 */
public class TopicBean implements Serializable {

    private String createTime;
    private String description;
    /**
     * dynamicPeopleNum and postsPeopleNum are separate int counters; the bean does not derive one
     * from the other or keep them consistent.
     */
    private int dynamicPeopleNum;
    private int id;
    private String imageUrl;
    /**
     * isDefaultSearch, isHot and isNextLevel are ints, not booleans, and unset ones read as 0.
     * Nothing here limits them to 0 or 1.
     */
    private int isDefaultSearch;
    private int isHot;
    /**
     * Stored separately from isHot, so changing isHot through its setter leaves this string as it
     * was.
     */
    private String isHotName;
    private int isNextLevel;
    private String modifyTime;
    /**
     * A String, while id and parentId are ints, so comparing it with those ids needs a conversion.
     */
    private String oneTopicId;
    private String oneTopicName;
    /**
     * parentCode and parentId are independent fields, and setting one does not update the other. A
     * topic with neither set has parentCode null and parentId 0.
     */
    private String parentCode;
    private int parentId;
    private int postsPeopleNum;
    private int relationGoodsType;
    /**
     * Stored as given; the bean does not sort anything by it.
     */
    private int seqNo;
    private int state;
    /**
     * Not derived from state, so both must be set for them to agree.
     */
    private String stateName;
    private String summary;
    private String topicCode;
    /**
     * topicLevel, topicType and relationGoodsType are unchecked ints, so any value, including a
     * negative one, is accepted.
     */
    private int topicLevel;
    private String topicName;
    private int topicType;
    private String twoTopicName;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDynamicPeopleNum(int dynamicPeopleNum) {
        this.dynamicPeopleNum = dynamicPeopleNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsDefaultSearch(int isDefaultSearch) {
        this.isDefaultSearch = isDefaultSearch;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsHotName(String isHotName) {
        this.isHotName = isHotName;
    }

    public void setIsNextLevel(int isNextLevel) {
        this.isNextLevel = isNextLevel;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOneTopicId(String oneTopicId) {
        this.oneTopicId = oneTopicId;
    }

    public void setOneTopicName(String oneTopicName) {
        this.oneTopicName = oneTopicName;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPostsPeopleNum(int postsPeopleNum) {
        this.postsPeopleNum = postsPeopleNum;
    }

    public void setRelationGoodsType(int relationGoodsType) {
        this.relationGoodsType = relationGoodsType;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
    }

    public void setTopicLevel(int topicLevel) {
        this.topicLevel = topicLevel;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setTwoTopicName(String twoTopicName) {
        this.twoTopicName = twoTopicName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getDynamicPeopleNum() {
        return dynamicPeopleNum;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsDefaultSearch() {
        return isDefaultSearch;
    }

    public int getIsHot() {
        return isHot;
    }

    public String getIsHotName() {
        return isHotName;
    }

    public int getIsNextLevel() {
        return isNextLevel;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getOneTopicId() {
        return oneTopicId;
    }

    public String getOneTopicName() {
        return oneTopicName;
    }

    public String getParentCode() {
        return parentCode;
    }

    public int getParentId() {
        return parentId;
    }

    public int getPostsPeopleNum() {
        return postsPeopleNum;
    }

    public int getRelationGoodsType() {
        return relationGoodsType;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public String getSummary() {
        return summary;
    }

    public String getTopicCode() {
        return topicCode;
    }

    public int getTopicLevel() {
        return topicLevel;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getTopicType() {
        return topicType;
    }

    public String getTwoTopicName() {
        return twoTopicName;
    }
}
