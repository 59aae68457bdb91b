/*
 * Serializable holder for one bill entry: amount, creation time, description, ids, type codes and
 * state. They are exposed through plain getters and setters with no validation or derived values.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class BillDetailBean implements Serializable {
    private double amt;
    private long createTime;
    private String description;
    private long id;
    /**
     * inOutType, incomeType, outType, state and type are bare int codes, with no constants or
     * range checks here.
     */
    private int inOutType;
    /**
     * The boolean freeze is read through isFreeze, the bean naming for booleans, not through
     * getFreeze.
     */
    private boolean freeze;
    /**
     * inType is a string, while the similar incomeType is an int whose text form sits in
     * incomeTypeDes. Each has its own setter, and none of them updates the others.
     */
    private String inType;
    private int incomeType;
    private String incomeTypeDes;
    private String orderNo;
    private int outType;
    private int state;
    private int type;
    private long userId;

    public double getAmt() {
        return amt;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public int getInOutType() {
        return inOutType;
    }

    public String getInType() {
        return inType;
    }

    public int getIncomeType() {
        return incomeType;
    }

    public String getIncomeTypeDes() {
        return incomeTypeDes;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOutType() {
        return outType;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isFreeze() {
        return freeze;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInOutType(int inOutType) {
        this.inOutType = inOutType;
    }

    public void setInType(String inType) {
        this.inType = inType;
    }

    public void setIncomeType(int incomeType) {
        this.incomeType = incomeType;
    }

    public void setIncomeTypeDes(String incomeTypeDes) {
        this.incomeTypeDes = incomeTypeDes;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOutType(int outType) {
        this.outType = outType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
