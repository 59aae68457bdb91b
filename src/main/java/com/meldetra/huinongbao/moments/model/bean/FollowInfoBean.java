/*
 * Holds one account's follow-related data, with each field behind a plain getter and setter and no
 * checks, and extends Entity. Its label colours reuse EventJTopicBean.LableColorInfo, the inner
 * class of that topic bean, so colour data has the same shape in both places.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.entity.Entity;

import java.util.List;

public class FollowInfoBean extends Entity {

    private String avatar;
    /**
     * Stored and returned by reference, so edits through getCertArray() change this object.
     */
    private List<Integer> certArray;
    private String description;
    private int followType;
    private String id;
    private int identity;
    private String identityStr;
    /**
     * isFollow and isMutual are int flags, not booleans, so any integer is stored unchanged.
     * Nothing keeps them consistent with followType.
     */
    private int isFollow;
    private int isMutual;
    /**
     * Because LableColorInfo is an inner class, any instance set here also holds a reference to
     * the EventJTopicBean it was created from.
     */
    private EventJTopicBean.LableColorInfo lableColorInfo;
    private String linkUrl;
    private int safeguard;
    /**
     * sequence and userId are longs while id is a string. setUserId does not touch id, and setId
     * does not touch userId.
     */
    private long sequence;
    private long userId;
    private String userName;


    public String getAvatar() {
        return avatar;
    }

    public List<Integer> getCertArray() {
        return certArray;
    }

    public String getDescription() {
        return description;
    }

    public int getFollowType() {
        return followType;
    }

    public String getId() {
        return id;
    }

    public int getIdentity() {
        return identity;
    }

    public String getIdentityStr() {
        return identityStr;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsMutual() {
        return isMutual;
    }

    public EventJTopicBean.LableColorInfo getLableColorInfo() {
        return lableColorInfo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getSafeguard() {
        return safeguard;
    }

    public long getSequence() {
        return sequence;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCertArray(List<Integer> certArray) {
        this.certArray = certArray;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setIdentityStr(String identityStr) {
        this.identityStr = identityStr;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsMutual(int isMutual) {
        this.isMutual = isMutual;
    }

    public void setLableColorInfo(EventJTopicBean.LableColorInfo lableColorInfo) {
        this.lableColorInfo = lableColorInfo;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSafeguard(int safeguard) {
        this.safeguard = safeguard;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
