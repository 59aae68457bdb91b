/*
 * Holds one refunded line in a refund history: buyer and seller refund amounts, the paid amount,
 * goods amount and count, coupons, reason texts, state codes, two time values and an ordered log
 * of operations. It is a serializable holder whose accessors only store and return fields, so any
 * rule tying these values together lives in its callers.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：退前详情里的详情
 */
public class RefundDetailBean implements Serializable {


    private double buyerRefundAmount;
    /**
     * Each element is a RefundLogBean, which is itself Serializable; the list field is null until
     * set.
     */
    private List<RefundLogBean> operateLogDtoList;
    private String salebackCode;
    private double grainAmount;
    //商家优惠券
    private String merchantCouponName;
    //平台优惠券
    private String platformCouponName;
    private double saleOrderPayAmount;

    //退款退货说明
    private String backDetailReason;
    private int saleBackState;

    //退货类型 1.退款的详情 2 退货的详情
    private int backType;
    //退货数量
    private int grainNum;
    private String backRemark;
    private String backReason;
    private double sellerRefundAmount;
    /**
     * refundTimeOut and sale default to false until a setter or deserialiser sets them.
     */
    private boolean refundTimeOut;
    private boolean sale;
    /**
     * serverTime and autoCancelGoodsTime are plain longs with no unit or conversion applied here,
     * and both read 0 when unset.
     */
    private long serverTime;
    private long autoCancelGoodsTime;

    public long getAutoCancelGoodsTime() {
        return autoCancelGoodsTime;
    }

    public String getBackDetailReason() {
        return backDetailReason;
    }

    public String getBackReason() {
        return backReason;
    }

    public String getBackRemark() {
        return backRemark;
    }

    /**
     * An unset backType returns 0, which matches neither RefundType.BACK_MONEY (1) nor
     * RefundType.BACK_GOODS (2), so callers branching on those constants fall through.
     */
    public int getBackType() {
        return backType;
    }

    /**
     * Buyer and seller refund amounts are stored separately, and nothing here checks them against
     * saleOrderPayAmount or any other field.
     */
    public double getBuyerRefundAmount() {
        return buyerRefundAmount;
    }

    public double getGrainAmount() {
        return grainAmount;
    }

    public int getGrainNum() {
        return grainNum;
    }

    public String getMerchantCouponName() {
        return merchantCouponName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this bean;
     * it can be null.
     */
    public List<RefundLogBean> getOperateLogDtoList() {
        return operateLogDtoList;
    }

    public String getPlatformCouponName() {
        return platformCouponName;
    }

    public int getSaleBackState() {
        return saleBackState;
    }

    public double getSaleOrderPayAmount() {
        return saleOrderPayAmount;
    }

    public String getSalebackCode() {
        return salebackCode;
    }

    public double getSellerRefundAmount() {
        return sellerRefundAmount;
    }

    public long getServerTime() {
        return serverTime;
    }

    public boolean isRefundTimeOut() {
        return refundTimeOut;
    }

    public boolean isSale() {
        return sale;
    }

    public void setAutoCancelGoodsTime(long autoCancelGoodsTime) {
        this.autoCancelGoodsTime = autoCancelGoodsTime;
    }

    public void setBackDetailReason(String backDetailReason) {
        this.backDetailReason = backDetailReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    public void setBuyerRefundAmount(double buyerRefundAmount) {
        this.buyerRefundAmount = buyerRefundAmount;
    }

    public void setGrainAmount(double grainAmount) {
        this.grainAmount = grainAmount;
    }

    public void setGrainNum(int grainNum) {
        this.grainNum = grainNum;
    }

    public void setMerchantCouponName(String merchantCouponName) {
        this.merchantCouponName = merchantCouponName;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list are visible through the
     * getter.
     */
    public void setOperateLogDtoList(List<RefundLogBean> operateLogDtoList) {
        this.operateLogDtoList = operateLogDtoList;
    }

    public void setPlatformCouponName(String platformCouponName) {
        this.platformCouponName = platformCouponName;
    }

    public void setRefundTimeOut(boolean refundTimeOut) {
        this.refundTimeOut = refundTimeOut;
    }

    public void setSale(boolean sale) {
        this.sale = sale;
    }

    public void setSaleBackState(int saleBackState) {
        this.saleBackState = saleBackState;
    }

    public void setSaleOrderPayAmount(double saleOrderPayAmount) {
        this.saleOrderPayAmount = saleOrderPayAmount;
    }

    public void setSalebackCode(String salebackCode) {
        this.salebackCode = salebackCode;
    }

    public void setSellerRefundAmount(double sellerRefundAmount) {
        this.sellerRefundAmount = sellerRefundAmount;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
