/*
 * Holds one notice entry: a message id, a logo, two title strings, content, the sender, a send
 * time, a file address, and a jump id with a type code. Accessors store and return values
 * unchanged, with no checks on strings or codes. title and msgTitle are separate fields that no
 * code here links.
 */
package com.meldetra.huinongbao.shortvideo.bean;

/**
 *  通知bean
 */
public class MessageNoticeBean {

    /* 消息id */
    private long msgId;
    /* 图标地址 */
    private String logo;
    /* 跳转id */
    private long jumpId;
    /* 标题 */
    private String title;
    /* 消息标题 */
    private String msgTitle;
    /* 消息内容 */
    private String msgContent;
    /* 发送时间 */
    private String sendTime;
    /* 跳转类型：1：影频，2：微问答，3:探优惠，4:供求 （主体：6：供；7：求） */
    private int jumpType;
    /* 发送用户 */
    private String sendUserName;
    /* 文件地址 */
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * Jump id, 0 until set. It is read together with jumpType to pick a target.
     */
    public long getJumpId() {
        return jumpId;
    }

    /**
     * Per the field comment, codes 1 to 4 name content areas, and 6 and 7 name supply or demand
     * subjects. Nothing rejects other values.
     */
    public int getJumpType() {
        return jumpType;
    }

    public String getLogo() {
        return logo;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getMsgId() {
        return msgId;
    }

    /**
     * Kept separately from title. A setter call on one leaves the other unchanged.
     */
    public String getMsgTitle() {
        return msgTitle;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getTitle() {
        return title;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setJumpId(long jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
