/*
 * Holds the after-sale record of an order: when each step happened, the refund amount, and integer
 * codes for type, flag and state. It is a plain Serializable data holder with one getter and
 * setter per field and no logic. Every value is stored exactly as set, and no code here checks
 * that a code falls in its listed range or that the times come in order.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class OrderSaleBackBean implements Serializable{

    private long applyRefundTime;   // 申请退款时间
    private long autoRefundTime;    // 申请退款后自动同意时间
    private double backAmount;      // 退款金额
    /**
     * Until it is set the field is 0, which matches neither listed value.
     */
    private int backFlag;           // 是否退款 1:是 2：否
    private int backType;           // 售后类型 1：退货退款 2：换货
    /**
     * Kept as an int, not a boolean, and the codes it takes are not listed here.
     */
    private int isSale;             // 是否有售后记录
    private long saleAutoCancelTime;// 商家同意退款后自动取消时间
    /**
     * Set and read like the other time fields, and no code here links it to the remaining
     * timestamps.
     */
    private long saleAutoConfirmTime;
    /**
     * 0 is also the default of an int, so a bean whose state was never set reads the same as one
     * waiting for back-office review.
     */
    private int saleBackState;      // 售后状态 0：待后台审核 1：商家拒绝退款 2：商家同意 3：售后取消 4：售后完成
    private long sellerDealTime;    // 商家处理时间

    public long getApplyRefundTime() {
        return applyRefundTime;
    }

    public void setApplyRefundTime(long applyRefundTime) {
        this.applyRefundTime = applyRefundTime;
    }

    public long getAutoRefundTime() {
        return autoRefundTime;
    }

    public void setAutoRefundTime(long autoRefundTime) {
        this.autoRefundTime = autoRefundTime;
    }

    public double getBackAmount() {
        return backAmount;
    }

    public void setBackAmount(double backAmount) {
        this.backAmount = backAmount;
    }

    public int getBackFlag() {
        return backFlag;
    }

    public void setBackFlag(int backFlag) {
        this.backFlag = backFlag;
    }

    public int getBackType() {
        return backType;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    public int getIsSale() {
        return isSale;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public long getSaleAutoCancelTime() {
        return saleAutoCancelTime;
    }

    public void setSaleAutoCancelTime(long saleAutoCancelTime) {
        this.saleAutoCancelTime = saleAutoCancelTime;
    }

    public long getSaleAutoConfirmTime() {
        return saleAutoConfirmTime;
    }

    public void setSaleAutoConfirmTime(long saleAutoConfirmTime) {
        this.saleAutoConfirmTime = saleAutoConfirmTime;
    }

    public int getSaleBackState() {
        return saleBackState;
    }

    public void setSaleBackState(int saleBackState) {
        this.saleBackState = saleBackState;
    }

    public long getSellerDealTime() {
        return sellerDealTime;
    }

    public void setSellerDealTime(long sellerDealTime) {
        this.sellerDealTime = sellerDealTime;
    }
}
