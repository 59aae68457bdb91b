/*
 * Holds one like notification: the liking user, the liked content as an id plus a type code,
 * display title, file and picture strings, time values, and a jump id and type. Accessors store
 * and return values unchanged. The relation fields and the jump fields are independent, so a
 * caller navigating must read jumpId and jumpType rather than relationId and relationType.
 */
package com.meldetra.huinongbao.shortvideo.bean;

/**
 * 赞bean
 */
public class MessageLikesBean {

    /* 用户ID */
    private long linkUserId;
    /* 用户名 */
    private String linkUserName;
    /* 创建时间 */
    private String createTime;
    /* 关联ID */
    private long relationId;
    /* 关联内容类型(1 影频动态 2 视频 3 微问答 4影频动态评论 5 视频评论 6 微问答评论) */
    private int relationType;
    /* 标题 */
    private String title;
    /* 文件路径 */
    private String fileUrl;
    /**
     * Picture path as a raw string, null until set. There is no format check.
     */
    private String headPic;
    /* 时间传 */
    private String timeStr;
    /* 跳转ID ：影频赞影频动态ID，视频赞视频ID，生活赞生活动态ID */
    private long jumpId;
    /* 跳转类型：1-影频；2-视频；3-生活 */
    private int jumpType;

    public String getCreateTime() {
        return createTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getHeadPic() {
        return headPic;
    }

    public long getJumpId() {
        return jumpId;
    }

    /**
     * The jump type uses its own code set (1 to 3) that differs from the relationType codes. No
     * mapping between them exists here.
     */
    public int getJumpType() {
        return jumpType;
    }

    public long getLinkUserId() {
        return linkUserId;
    }

    public String getLinkUserName() {
        return linkUserName;
    }

    public long getRelationId() {
        return relationId;
    }

    /**
     * The relation type code (1 to 6 per the field comment) is returned as stored. Out-of-range
     * values are not rejected.
     */
    public int getRelationType() {
        return relationType;
    }

    /**
     * timeStr and createTime are separate strings, and neither is derived from the other here.
     */
    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setJumpId(long jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setLinkUserId(long linkUserId) {
        this.linkUserId = linkUserId;
    }

    public void setLinkUserName(String linkUserName) {
        this.linkUserName = linkUserName;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
