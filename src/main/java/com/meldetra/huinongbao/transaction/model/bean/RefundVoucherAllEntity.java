/*
 * Bundles refund vouchers with their record data: the record's own id, the log id and refund code,
 * a remark, the submitting user, a creation time and the list of RefundVoucherEntity items.
 * Accessors only store and return these values.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：退款凭证
 */
public class RefundVoucherAllEntity implements Serializable{


    private long backLogId;
    private String backCode;

    private String backRemark;
    /**
     * A raw long with no unit conversion applied here; it reads 0 when unset.
     */
    private long createTime;
    private long id;
    private long userId;
    private List<RefundVoucherEntity> refundVoucherEntityList;

    public String getBackCode() {
        return backCode;
    }

    public long getBackLogId() {
        return backLogId;
    }

    public String getBackRemark() {
        return backRemark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the list itself rather than a copy, so a caller's edits change this entity; it is
     * null until set.
     */
    public List<RefundVoucherEntity> getRefundVoucherEntityList() {
        return refundVoucherEntityList;
    }

    public long getUserId() {
        return userId;
    }

    public void setBackCode(String backCode) {
        this.backCode = backCode;
    }

    public void setBackLogId(long backLogId) {
        this.backLogId = backLogId;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRefundVoucherEntityList(List<RefundVoucherEntity> refundVoucherEntityList) {
        this.refundVoucherEntityList = refundVoucherEntityList;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
