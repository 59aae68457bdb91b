/*
 * Serializable holder for a msgRecId, a msgRecName and an int status, exposed through plain
 * getters and setters that do no checking or conversion.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;

public class GroupMsgRecInfos implements Serializable {

    private String msgRecId;
    private String msgRecName;
    private int status;

    public String getMsgRecId() {
        return msgRecId;
    }

    public void setMsgRecId(String msgRecId) {
        this.msgRecId = msgRecId;
    }

    public String getMsgRecName() {
        return msgRecName;
    }

    public void setMsgRecName(String msgRecName) {
        this.msgRecName = msgRecName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
