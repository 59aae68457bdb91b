package com.meldetra.huinongbao.shortvideo.bean;

/**
 *   消息评论bean
 */
public class MessageCommentBean {

    private long id; //评论id
    private long topicId;// 主题id
    /**
     * This code distinguishes a comment from a reply as well as the content kind. topicType
     * carries only the content kind, and no code keeps the two consistent.
     */
    private int type; // 评论类型(1 影频评论 2 影频回复 3视频评论 4视频回复)
    private String content; //评论文字内容
    /**
     * The id of the user who wrote the comment, the counterpart of toUid. It reads 0 until set.
     */
    private long fromUid;
    private long toUid; //被评论用户id
    private int state; // 状态
    /**
     * timeStr and createTime are stored independently. Neither is derived from the other here, so
     * a setter call updates only its own field.
     */
    private String timeStr; //评论时间戳
    /**
     * File link kept as a raw string and null until set. Nothing checks its format.
     */
    private String fileUrl;
    private String createTime; //评论时间
    /**
     * The read flag is an int, not a boolean, so any integer can be stored. A caller comparing it
     * must use the codes the backend uses.
     */
    private int isRead; //是否读取
    private String userPicUrl; // 评论用户头像地址
    private String userName; //评论用户昵称
    private int topicType; // 评论类型(1 影频动态 2 视频)

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public long getFromUid() {
        return fromUid;
    }

    public long getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getState() {
        return state;
    }

    public String getTimeStr() {
        return timeStr;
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

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }


}
