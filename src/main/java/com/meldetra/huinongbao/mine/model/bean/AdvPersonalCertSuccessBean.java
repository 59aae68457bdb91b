/*
 * Holds twelve fields, four ints and eight strings, each with a getter and setter and no logic.
 * All four time values (beginTime, createTime, expireTime, updateTime) stay as strings with no
 * parsing or ordering check. The identifiers hnUserId, id and recordId are ints, so each reads 0
 * when unset, as in the Javadoc sample.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class AdvPersonalCertSuccessBean {


    /**
     * beginTime : string
     * cardNo : string
     * createTime : string
     * expireTime : string
     * hnUserId : 0
     * id : 0
     * linkMan : string
     * orderNumber : string
     * recordId : 0
     * revokeReason : string
     * status : 0
     * updateTime : string
     */

    private String beginTime;
    private String cardNo;
    private String createTime;
    private String expireTime;
    /**
     * An int here, whereas AdvanceCertificationBean stores hnUserId as a long; values above
     * 2147483647 do not fit in this field.
     */
    private int hnUserId;
    /**
     * id and recordId are separate ints, and nothing here links one to the other.
     */
    private int id;
    private String linkMan;
    private String orderNumber;
    private int recordId;
    /**
     * Null until set; it is not cleared when status changes.
     */
    private String revokeReason;
    /**
     * Defaults to 0 when unset, the same as the sample in the Javadoc.
     */
    private int status;
    private String updateTime;

    public String getBeginTime() {
        return beginTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getHnUserId() {
        return hnUserId;
    }

    public int getId() {
        return id;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getRevokeReason() {
        return revokeReason;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setHnUserId(int hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setRevokeReason(String revokeReason) {
        this.revokeReason = revokeReason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
