/*
 * Describes one post in the user's own moments list as an Entity subclass. It holds ids, the
 * author name, content, status codes, time values, attachment data, relay and best flags, a
 * sequence and statistics. Most fields are private with accessor pairs, but dataType and
 * postStatistics are public and have none. Only showTime starts with a non-default value.
 */
package com.meldetra.huinongbao.moments.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class MyMomentsBean extends Entity {

    private MomentsAttachmentBean attachments;
    /**
     * The user id is a long here, while the post id is a String.
     */
    private long userId;
    private String id;
    private String customName;
    private int status;
    /**
     * A numeric timestamp kept alongside the string publishedDate below; this class does not
     * convert one into the other.
     */
    private long timestamp;
    private int approvalStatus;
    private boolean hasAttachment;
    private String postContent;

    /**
     * The accessors are isRelay() and setRelay(boolean), so the setter drops the is prefix.
     */
    private boolean isRelay;
    /**
     * An int, not a boolean, read through getIsBest; this class gives its values no meaning.
     */
    private int isBest;
    /**
     * Starts true, unlike the other booleans here, and stays true until setShowTime(false) is
     * called.
     */
    private boolean showTime = true;

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /**
     * A single String, not a list; this class does not split it.
     */
    private String images;

    // 发布帖子的时间
    private String publishedDate;
    // 置顶
    private int sequence;
    // 话题名称
    private String topicName;

    private String filePath;
    private String linkUrl;
    /**
     * Held as a String, so callers that need a number must parse it.
     */
    private String viewCount;

    /**
     * Public with no getter or setter, so it is read and written directly.
     */
    public int dataType; //dataType = 1--转发数据；
    public StatisticsBean postStatistics;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public boolean isRelay() {
        return isRelay;
    }

    public void setRelay(boolean relay) {
        isRelay = relay;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getIsBest() {
        return isBest;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public MomentsAttachmentBean getAttachments() {
        return attachments;
    }

    public String getCustomName() {
        return customName;
    }

    public String getId() {
        return id;
    }

    public String getPostContent() {
        return postContent;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isHasAttachment() {
        return hasAttachment;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setAttachments(MomentsAttachmentBean attachments) {
        this.attachments = attachments;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
