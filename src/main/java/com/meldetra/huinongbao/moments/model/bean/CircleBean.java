/*
 * Holds circle fields behind plain getters and setters, with two negative int constants declared
 * alongside; nothing in the class computes or checks a value.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * removing members stops older serialized instances from being read back.
 */
public class CircleBean implements Serializable {
    /**
     * No field here holds either constant; both are negative, whereas an unset circleId is 0.
     */
    public static final int TYPE_MORE = -101;
    public static final int TYPE_ADD = -100;

    private String backgroundImg;
    private int circleId;
    private String circleName;
    /**
     * createTime and modifyTime stay strings, so no date parsing happens here.
     */
    private String createTime;
    private String description;
    /**
     * joinState, sort, state and topicCount are plain ints that stay 0 when never set.
     */
    private int joinState;
    private String modifyTime;
    private int sort;
    private int state;
    private int topicCount;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public int getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getJoinState() {
        return joinState;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getSort() {
        return sort;
    }

    public int getState() {
        return state;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }
}
