/*
 * Holds one quick-message record (id, message text, sender id, state and create and update date
 * strings) as an Entity subclass with plain accessors and no logic.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class QuickMsgBean extends Entity {

    private String createDate;

    /**
     * id is an Integer and senderId a Long, so both can be null until set, while state is a
     * primitive int that defaults to 0.
     */
    private Integer id;

    private String msgContent;

    private Long senderId;

    private int state;

    private String updateDate;

    public String getCreateDate() {
        return createDate;
    }

    public Integer getId() {
        return id;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public Long getSenderId() {
        return senderId;
    }

    public int getState() {
        return state;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
