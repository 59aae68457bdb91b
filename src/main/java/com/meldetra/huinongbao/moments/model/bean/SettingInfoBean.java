/*
 * Holds one settings record as a flat set of primitive boolean flags, plus two int ids and two
 * time strings, all read and written through one-line accessors. It implements Serializable, and
 * every field is a primitive or a String, so nothing else in the object graph needs to be
 * serializable.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;

/**
 * Boolean fields default to false and ints to 0, so a bean built without calling the setters reads
 * as every option off and both ids 0.
 */
public class SettingInfoBean implements Serializable{

    private boolean circleFans;
    private boolean circleFansRemind;
    private boolean circleFollow;
    private boolean circleFollowRemind;
    /**
     * createTime and modifyTime are kept as raw strings with no parsing or validation, so
     * comparing them as times needs a conversion by the caller.
     */
    private String createTime;
    private boolean grainSign;
    /**
     * hnUserId and id are separate ints that the setters do not tie together, so setting one
     * leaves the other unchanged.
     */
    private int hnUserId;
    private int id;
    private String modifyTime;
    private boolean recommend;
    private boolean shakeFans;
    private boolean shakeFansRemind;
    private boolean shakeFollow;
    private boolean shakeFollowRemind;
    private boolean shakeLikes;
    private boolean supplyRefresh;

    public void setCircleFans(boolean circleFans) {
        this.circleFans = circleFans;
    }

    public void setCircleFansRemind(boolean circleFansRemind) {
        this.circleFansRemind = circleFansRemind;
    }

    public void setCircleFollow(boolean circleFollow) {
        this.circleFollow = circleFollow;
    }

    public void setCircleFollowRemind(boolean circleFollowRemind) {
        this.circleFollowRemind = circleFollowRemind;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGrainSign(boolean grainSign) {
        this.grainSign = grainSign;
    }

    public void setHnUserId(int hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setShakeFans(boolean shakeFans) {
        this.shakeFans = shakeFans;
    }

    public void setShakeFansRemind(boolean shakeFansRemind) {
        this.shakeFansRemind = shakeFansRemind;
    }

    public void setShakeFollow(boolean shakeFollow) {
        this.shakeFollow = shakeFollow;
    }

    public void setShakeFollowRemind(boolean shakeFollowRemind) {
        this.shakeFollowRemind = shakeFollowRemind;
    }

    public void setShakeLikes(boolean shakeLikes) {
        this.shakeLikes = shakeLikes;
    }

    public void setSupplyRefresh(boolean supplyRefresh) {
        this.supplyRefresh = supplyRefresh;
    }

    /**
     * The boolean accessors mix two naming styles: some start with is and others with get. Both
     * are valid JavaBeans forms for a primitive boolean, so check the exact name before calling
     * one.
     */
    public boolean isCircleFans() {
        return circleFans;
    }

    public boolean getCircleFansRemind() {
        return circleFansRemind;
    }

    public boolean isCircleFollow() {
        return circleFollow;
    }

    public boolean getCircleFollowRemind() {
        return circleFollowRemind;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean getGrainSign() {
        return grainSign;
    }

    public int getHnUserId() {
        return hnUserId;
    }

    public int getId() {
        return id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public boolean getRecommend() {
        return recommend;
    }

    public boolean isShakeFans() {
        return shakeFans;
    }

    public boolean getShakeFansRemind() {
        return shakeFansRemind;
    }

    public boolean isShakeFollow() {
        return shakeFollow;
    }

    public boolean getShakeFollowRemind() {
        return shakeFollowRemind;
    }

    public boolean isShakeLikes() {
        return shakeLikes;
    }

    public boolean getSupplyRefresh() {
        return supplyRefresh;
    }
}
