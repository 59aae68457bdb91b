/*
 * Holds one comment on a short video with its nested replies, mention list and an isClose flag,
 * all as Serializable fields with plain accessors. The replies sit in commentReplyEntities as
 * ShortVideoCommentReplyBean objects. replyNum is a separate count that this class never computes
 * from that list, so the two can differ.
 */
package com.meldetra.huinongbao.shortvideo.bean;

import com.meldetra.huinongbao.moments.aitmanager.RemindAitBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a comment also writes each reply in commentReplyEntities, and
 * ShortVideoCommentReplyBean implements Serializable so those replies can be written. No
 * serialVersionUID is declared, so changing this class's members changes the computed one.
 */
public class ShortVideoCommentBean implements Serializable {

    private List<ShortVideoCommentReplyBean> commentReplyEntities;
    private String content;
    private long fromUid;
    private long id;
    private long lastId;
    private String nickname;
    private long ownerId;
    private List<RemindAitBean> remindResponseList;
    /**
     * replyNum is stored as received and is not updated when replies are added to or removed from
     * commentReplyEntities.
     */
    private int replyNum;
    private String stickerName;
    private String thumbImg;
    private String timeInterval;
    private String toNickname;
    private long toUserId;
    private long topicId;
    private int topicType;

    /**
     * The only field with an initializer: every new instance starts false, and only setClose
     * changes it. The field carries the is prefix while its accessors are isClose and setClose, so
     * the bean property name is close, not isClose.
     */
    private boolean isClose = false;

    public List<ShortVideoCommentReplyBean> getCommentReplyEntities() {
        return commentReplyEntities;
    }

    public String getContent() {
        return content;
    }

    public long getFromUid() {
        return fromUid;
    }

    public long getId() {
        return id;
    }

    public long getLastId() {
        return lastId;
    }

    public String getNickname() {
        return nickname;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public List<RemindAitBean> getRemindResponseList() {
        return remindResponseList;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public String getStickerName() {
        return stickerName;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public String getToNickname() {
        return toNickname;
    }

    public long getToUserId() {
        return toUserId;
    }

    public long getTopicId() {
        return topicId;
    }

    public int getTopicType() {
        return topicType;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public void setCommentReplyEntities(List<ShortVideoCommentReplyBean> commentReplyEntities) {
        this.commentReplyEntities = commentReplyEntities;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setRemindResponseList(List<RemindAitBean> remindResponseList) {
        this.remindResponseList = remindResponseList;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }
}
