/*
 * Holds a send-count record: a type string plus three ints for the maximum, the number already
 * sent and the number left.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;

public class MsgSendCountBean implements Serializable {

    private String type;
    private int maxSendNum;
    private int sendedNum;
    /**
     * leftSendNum is stored as given and is not computed from maxSendNum minus sendedNum, so the
     * three counts may disagree.
     */
    private int leftSendNum;

    public int getLeftSendNum() {
        return leftSendNum;
    }

    public int getMaxSendNum() {
        return maxSendNum;
    }

    public int getSendedNum() {
        return sendedNum;
    }

    public String getType() {
        return type;
    }

    public void setLeftSendNum(int leftSendNum) {
        this.leftSendNum = leftSendNum;
    }

    public void setMaxSendNum(int maxSendNum) {
        this.maxSendNum = maxSendNum;
    }

    public void setSendedNum(int sendedNum) {
        this.sendedNum = sendedNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
