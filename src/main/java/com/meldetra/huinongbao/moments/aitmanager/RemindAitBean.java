/*
 * Serializable record of one @-mention: the sender, the named user and their name, the related
 * resource, read and deletion flags, timestamps, and the character range of the name in the text.
 * Instances also serve directly as span objects: AitManager attaches them to "@name " ranges, and
 * getAitMembers copies the live span bounds back into startPosition and endPosition.
 */
package com.meldetra.huinongbao.moments.aitmanager;

import java.io.Serializable;

public class RemindAitBean implements Serializable {
    private String createTime; //创建时间
    private int endPosition;//人友名称截止字符坐标位置
    private long fromUserId;//发出人编号
    private long id;//编号
    private int isRead;//是否已读
    private String modifyTime;//最近更新时间
    private long relationId;//关联资源编号
    private int relationType;//关联资源类型
    /**
     * Inclusive index of the "@"; 3 in the same example.
     */
    private int startPosition;//人友名称起始字符坐标位置
    private int state; //是否已经删除
    private long toUserId;//被@人编号
    private String toUserName;//被@人名称

    public String getCreateTime() {
        return createTime;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public long getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public long getRelationId() {
        return relationId;
    }

    public int getRelationType() {
        return relationType;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getState() {
        return state;
    }

    public long getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }
}
