/*
 * Stores one topic record as mutable private fields with matching getters and setters and no logic
 * of its own. It mixes String ids such as id, oneTopicId and twoTopicId with an int parentId. It
 * also adds one boolean, isCheck, that callers can flip through setCheck. Being Serializable, the
 * whole record can go through Java serialization as one object.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;

public class HotTopicBean implements Serializable {
    /**
     * createTime and modifyTime are kept as raw strings. Nothing here parses or compares them, so
     * any formatting or ordering is left to the caller.
     */
    private String createTime;
    private String description;
    /**
     * These counters are primitive ints, so a value that was never set reads as 0 and can't be
     * told apart from a real zero.
     */
    private int dynamicPeopleNum;
    private int goodsPeopleNum;
    private String id;
    private String imageUrl;
    /**
     * The is-prefixed members are ints, not booleans. The class gives their values no meaning, so
     * callers compare them against whatever codes they expect.
     */
    private int isDefaultSearch;
    private int isHot;
    private int isNextLevel;
    private String modifyTime;
    private String oneTopicId;
    private String oneTopicName;
    /**
     * parentCode is a String while parentId is an int. The two are set independently, and nothing
     * here keeps them consistent.
     */
    private String parentCode;
    private int parentId;
    private int postsPeopleNum;
    private int relationGoodsType;
    /**
     * seqNo is stored as given. Nothing in this class sorts by it, so callers that want that order
     * must sort the list themselves.
     */
    private int seqNo;
    private int state;
    private String summary;
    private int topicLevel;
    private String topicName;
    private int topicType;
    private String twoTopicId;
    private String twoTopicName;
    /**
     * Unlike the int flags above, this is a real boolean that defaults to false.
     */
    private boolean isCheck;

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getDynamicPeopleNum() {
        return dynamicPeopleNum;
    }

    public int getGoodsPeopleNum() {
        return goodsPeopleNum;
    }

    public String getId() {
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

    public String getSummary() {
        return summary;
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

    public String getTwoTopicId() {
        return twoTopicId;
    }

    public String getTwoTopicName() {
        return twoTopicName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDynamicPeopleNum(int dynamicPeopleNum) {
        this.dynamicPeopleNum = dynamicPeopleNum;
    }

    public void setGoodsPeopleNum(int goodsPeopleNum) {
        this.goodsPeopleNum = goodsPeopleNum;
    }

    public void setId(String id) {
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

    public void setSummary(String summary) {
        this.summary = summary;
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

    public void setTwoTopicId(String twoTopicId) {
        this.twoTopicId = twoTopicId;
    }

    public void setTwoTopicName(String twoTopicName) {
        this.twoTopicName = twoTopicName;
    }

    /**
     * Following the JavaBeans pattern for booleans, isCheck and setCheck expose a property named
     * check, while the backing field is named isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
