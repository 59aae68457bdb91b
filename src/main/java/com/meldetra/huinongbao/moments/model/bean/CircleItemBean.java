/*
 * Holds one item's fields, such as author, body, counters, flags and attachments, and reports a
 * view type through MultiItemEntity. The type field starts at TYPE_DATA and setType can change it,
 * for example to TYPE_NO_DATA for a placeholder row; getItemType and getType both return that same
 * field.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.util.List;

/**
 * 类描述： 圈子的item
 */

public class CircleItemBean implements MultiItemEntity {
    /**
     * These are the two type values defined here; setType accepts any int, so nothing limits type
     * to them.
     */
    public static final int TYPE_DATA = 1;
    public static final int TYPE_NO_DATA = 2;

    private String address;
    private int approvalStatus;
    /**
     * Null until setAttachments runs; the list reference is stored as given.
     */
    private List<AttachmentsBean> attachments;
    private String avatar;
    private String body;
    /**
     * circleId is a String here while CircleBean keeps it as an int, so comparing the two needs a
     * conversion.
     */
    private String circleId;
    private String circleName;
    private String comment;
    /**
     * favorites, hasLike, isAd and isBest are ints, whereas like and comment are Strings; none is
     * parsed or range-checked here.
     */
    private int favorites;
    private int hasLike;
    private String id;
    private int isAd;
    private int isBest;
    private String like;
    /**
     * publishDate is a String, so no date handling happens here.
     */
    private String publishDate;
    private String title;
    private String topicId;
    private String topicName;
    private String userId;
    private String userName;
    /**
     * Starts at TYPE_DATA, so a bean that never gets setType reports 1 from getItemType;
     * setType(TYPE_NO_DATA) makes it report 2.
     */
    private int type = TYPE_DATA;

    public String getAddress() {
        return address;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBody() {
        return body;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getComment() {
        return comment;
    }

    public int getFavorites() {
        return favorites;
    }

    public int getHasLike() {
        return hasLike;
    }

    public String getId() {
        return id;
    }

    public int getIsAd() {
        return isAd;
    }

    public int getIsBest() {
        return isBest;
    }

    public String getLike() {
        return like;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setAttachments(List<AttachmentsBean> attachments) {
        this.attachments = attachments;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public void setHasLike(int hasLike) {
        this.hasLike = hasLike;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the type field, the same value as getType, so a setType call changes what this
     * reports.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }
}
