/*
 * One personal certification record. It holds a card number and a contact name, each with its own
 * int state, plus an overall status, a reason and an operator string. It also keeps create and
 * modify times and a list of certificate image entries. Every accessor stores or returns its field
 * unchanged, so what the state and status codes mean is decided by whoever sets them.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalCertificationDTO implements Serializable {

    private String cardNo;

    private int cardNoState;

    private long createTime;

    /**
     * hnUserId and id are boxed Longs and may be null, while the times and state codes are
     * primitives that default to zero.
     */
    private Long hnUserId;

    private Long id;

    private String linkMan;

    private int linkManState;

    private long modifyTime;

    private String operator;

    /**
     * Certificate image entries; getPictUrlLists returns this list itself, so a caller's changes
     * show up in the record.
     */
    private List<CertImgUrlBean> pictUrlLists;

    private String reason;

    /**
     * Overall status code, kept apart from cardNoState and linkManState; nothing here derives it
     * from them.
     */
    private int status;

    public String getCardNo() {
        return cardNo;
    }

    public int getCardNoState() {
        return cardNoState;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getHnUserId() {
        return hnUserId;
    }

    public Long getId() {
        return id;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public int getLinkManState() {
        return linkManState;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getOperator() {
        return operator;
    }

    public List<CertImgUrlBean> getPictUrlLists() {
        return pictUrlLists;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardNoState(int cardNoState) {
        this.cardNoState = cardNoState;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHnUserId(Long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setLinkManState(int linkManState) {
        this.linkManState = linkManState;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPictUrlLists(List<CertImgUrlBean> pictUrlLists) {
        this.pictUrlLists = pictUrlLists;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
