/*
 * Records one specification chosen for a purchase request: the record id, its purchase and user
 * ids, the specification id and name, the parent field id and a creation time. Ids are boxed Longs
 * that may be null, and accessors pass values through unchanged.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;

/**
 * 求购规格封装实体
 */
public class PurchaseSpeciListBean implements Serializable {
    private Long id;

    /**
     * 求购id(非必需)
     */
    private Long purchaseId;

    /**
     * 求购人的id(非必需)
     */
    private Long hnUserId;

    /**
     * 选择规格的id
     */
    private Long specificationId;

    /**
     * 选择规格的名字(非必需)
     */
    private String specificationName;

    /**
     * 规格上一级id（属性id）(非必需)
     */
    private Long fieldId;

    /**
     * 创建时间(非必需)
     */
    private String createTime;

    /**
     * Creation time is kept as a String, not a number, so ordering or arithmetic needs parsing by
     * the caller.
     */
    public String getCreateTime() {
        return createTime;
    }

    public Long getFieldId() {
        return fieldId;
    }

    public Long getHnUserId() {
        return hnUserId;
    }

    public Long getId() {
        return id;
    }

    public Long getPurchaseId() {
        return purchaseId;
    }

    public Long getSpecificationId() {
        return specificationId;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFieldId(Long fieldId) {
        this.fieldId = fieldId;
    }

    public void setHnUserId(Long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPurchaseId(Long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setSpecificationId(Long specificationId) {
        this.specificationId = specificationId;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    /**
     * Lists every field in declaration order and quotes the two Strings. For id 1, specificationId
     * 5, specificationName big and the rest null it yields {id=1, purchaseId=null, hnUserId=null,
     * specificationId=5, specificationName='big', fieldId=null, createTime='null'}.
     */
    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", purchaseId=" + purchaseId +
                ", hnUserId=" + hnUserId +
                ", specificationId=" + specificationId +
                ", specificationName='" + specificationName + '\'' +
                ", fieldId=" + fieldId +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
