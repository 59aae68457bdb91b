/*
 * Holds one reply under a comment as Serializable fields with plain accessors. It groups sender
 * fields (fromUid, fromNickname, fromThumbImg), target fields (toUid, toNickname), the ids it
 * hangs off (commentId, replyId), mentions and topic data. Instances are elements of
 * ShortVideoCommentBean.commentReplyEntities, so they are serialized whenever their parent comment
 * is.
 */
package com.meldetra.huinongbao.shortvideo.bean;

import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;

import java.io.Serializable;
import java.util.List;

/**
 * Like the parent comment class, this class declares no serialVersionUID, so the runtime derives
 * one from its members, and changing them means replies serialized earlier no longer deserialize,
 * even when nested inside a comment.
 */
public class ShortVideoCommentReplyBean implements Serializable {

    private long commentId;
    private String content;
    private String createTime;
    private String fromNickname;
    private String fromThumbImg;
    private long fromUid;
    private long id;
    /**
     * isAuthor is an int, not a boolean, so any integer is stored unchanged; this class gives no
     * meaning to 0, 1 or other values, and an unset field reads as 0.
     */
    private int isAuthor;
    private long ownerId;
    private List<RemindAitBean> remindResponseList;
    /**
     * replyId and commentId are independent longs; this class checks neither their values nor how
     * they relate.
     */
    private long replyId;
    private int replyType;
    private String stickerName;
    private String timeInterval;
    private String toNickname;
    /**
     * The parent comment class calls its target field toUserId while this class uses toUid, so
     * code that copies between the two has to map the names explicitly.
     */
    private long toUid;
    private long topicId;
    private int topicType;

    public long getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public String getFromThumbImg() {
        return fromThumbImg;
    }

    public long getFromUid() {
        return fromUid;
    }

    public long getId() {
        return id;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public List<RemindAitBean> getRemindResponseList() {
        return remindResponseList;
    }

    public long getReplyId() {
        return replyId;
    }

    public int getReplyType() {
        return replyType;
    }

    public String getStickerName() {
        return stickerName;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public String getToNickname() {
        return toNickname;
    }

    public long getToUid() {
        return toUid;
    }

    public long getTopicId() {
        return topicId;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public void setFromThumbImg(String fromThumbImg) {
        this.fromThumbImg = fromThumbImg;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setRemindResponseList(List<RemindAitBean> remindResponseList) {
        this.remindResponseList = remindResponseList;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }
}
