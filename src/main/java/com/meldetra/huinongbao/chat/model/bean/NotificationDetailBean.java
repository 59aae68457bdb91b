/*
 * Holds one notification record: title, content, description and picture strings, numeric ids, a
 * send time, a message type and a state. All are plain mutable fields, and the class implements
 * Serializable.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;

/**
 * 系统消息
 */

public class NotificationDetailBean implements Serializable {


    /**
     * cardPic : string
     * description : string
     * hnUserId : 0
     * id : 0
     * msgContent : string
     * msgTitle : string
     * msgType : 0
     * picKey : string
     * picLink : string
     * sendTime : 0
     * specs : string
     * state : 0
     * unionParam : string
     */


    private String cardPic;
    /**
     * Strings default to null and are stored unchanged. cardPic, picKey and picLink are three
     * separate fields, and no code here derives one from another.
     */
    private String description;
    /**
     * hnUserId and id are primitive long, so an unset value reads 0 rather than null, unlike the
     * boxed Long ids in NIMUserTokenRespDTO.
     */
    private long hnUserId;
    private long id;
    private String msgContent;
    private String msgTitle;
    /**
     * msgType and state are plain ints with no range checks, so any value, including a negative
     * one, is kept.
     */
    private int msgType;
    private String picKey;
    private String picLink;
    /**
     * sendTime is a raw long with no unit or conversion applied here, and it is stored and
     * returned exactly as set.
     */
    private long sendTime;
    private String specs;
    private int state;
    /**
     * unionParam and specs are opaque strings here, and nothing in this class parses them.
     */
    private String unionParam;

    public String getCardPic() {
        return cardPic;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getPicKey() {
        return picKey;
    }

    public void setPicKey(String picKey) {
        this.picKey = picKey;
    }

    public String getPicLink() {
        return picLink;
    }

    public void setPicLink(String picLink) {
        this.picLink = picLink;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUnionParam() {
        return unionParam;
    }

    public void setUnionParam(String unionParam) {
        this.unionParam = unionParam;
    }
}
