/*
 * Holds one notification message as mutable fields: an id, type and sender codes, text title and
 * content, picture fields, a send time, and send and read states. Accessors store and return
 * values unchanged with no validation. Int codes read 0 until set, which matches none of the
 * values the field comments list.
 */
package com.meldetra.huinongbao.shortvideo.bean;

/**
 *   消息通知bean
 */
public class MessageDetailBean {

    // 消息id
    private long id;
    // 消息类型 1系统消息，2活动消息，3红包消息
    private int msgType;
    // 发送者
    private String sender;
    // 创建时间
    private String sendTime;
    // 消息内容
    private String msgContent;
    // 短信的头像类型
    private String picKey;
    // 短信标题
    private String msgTitle;
    // 图片链接
    private String picLink;
    // 消息状态   1 消息成功  2 消息没有
    private int msgSendState;
    // 信息已读未读状态（1 : 未读，2 : 已读）
    private int readingState;
    // 系统消息（1 : 系统推送，2 : 用户发送）
    private int sendType;

    public long getId() {
        return id;
    }

    public String getMsgContent() {
        return msgContent;
    }

    /**
     * The stored send-state code is returned as is. The listed values are 1 and 2, so 0 means the
     * field was never set or was set to zero.
     */
    public int getMsgSendState() {
        return msgSendState;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    /**
     * The message type code as stored. Values outside the listed 1 to 3 are not rejected.
     */
    public int getMsgType() {
        return msgType;
    }

    public String getPicKey() {
        return picKey;
    }

    public String getPicLink() {
        return picLink;
    }

    /**
     * The read state uses 1 for unread and 2 for read, not a boolean. A caller testing for unread
     * must compare with 1, because the default 0 is neither state.
     */
    public int getReadingState() {
        return readingState;
    }

    public String getSendTime() {
        return sendTime;
    }

    /**
     * The send-type code as stored. The listed values are 1 and 2, and nothing enforces them.
     */
    public int getSendType() {
        return sendType;
    }

    public String getSender() {
        return sender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgSendState(int msgSendState) {
        this.msgSendState = msgSendState;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPicKey(String picKey) {
        this.picKey = picKey;
    }

    public void setPicLink(String picLink) {
        this.picLink = picLink;
    }

    public void setReadingState(int readingState) {
        this.readingState = readingState;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
