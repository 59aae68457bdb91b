/*
 * Holds a payment order's details as a plain Serializable bean: each field has one getter and one
 * setter and no logic, so it is filled through setters and read through getters. It overlaps
 * PaymentOrderAttachment but names and types several values differently: buyerId and sellerId, a
 * long specId, a long qty. It also has fields of its own, such as orderCode, receiver,
 * productName, productImg, totalAmount and cancelTime.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and older serialized copies then fail to read.
 */
public class PaymentOrderDetailBean implements Serializable {

    private String addressDetail;

    private String addressDetailFull;

    private long areaId;

    /**
     * The ids are primitive longs, so an unset buyer, seller, product or region reads as 0.
     */
    private long buyerId;

    private long cityId;

    private double depositAmt;

    private double freightAmount;//运费

    private double merchantAmount;

    private String mobile;

    /**
     * orderCode and outMsgCode are separate String fields, each with its own accessor pair.
     */
    private String orderCode;
    private String outMsgCode;

    /**
     * price, depositAmt, merchantAmount, sundryFees and totalAmount are doubles and are stored as
     * given; the bean computes none of them.
     */
    private double price;

    private long productId;

    private String productImg;

    private String productName;

    private long provinceId;

    /**
     * qty is a long, wider than the int qty of PaymentOrderAttachment.
     */
    private long qty;

    private String receiver;

    private String remark;

    private long sellerId;

    /**
     * specId is a long here, unlike the String specificationId of PaymentOrderAttachment.
     */
    private long specId;

    private String specName;

    private double sundryFees;

    private long tailMoneyPayTime;

    private double totalAmount;

    private String unit;

    /**
     * cancelTime is the only wrapper-typed field, so it alone stays null when unset, while every
     * primitive defaults to 0.
     */
    private Long cancelTime;

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressDetailFull() {
        return addressDetailFull;
    }

    public long getAreaId() {
        return areaId;
    }

    public long getBuyerId() {
        return buyerId;
    }

    /**
     * May return null; assigning the result to a primitive long unboxes it and throws
     * NullPointerException when no cancel time was set.
     */
    public Long getCancelTime() {
        return cancelTime;
    }

    public long getCityId() {
        return cityId;
    }

    public double getDepositAmt() {
        return depositAmt;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public double getMerchantAmount() {
        return merchantAmount;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOutMsgCode() {
        return outMsgCode;
    }

    public double getPrice() {
        return price;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public long getQty() {
        return qty;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getRemark() {
        return remark;
    }

    public long getSellerId() {
        return sellerId;
    }

    public long getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public double getSundryFees() {
        return sundryFees;
    }

    public long getTailMoneyPayTime() {
        return tailMoneyPayTime;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getUnit() {
        return unit;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddressDetailFull(String addressDetailFull) {
        this.addressDetailFull = addressDetailFull;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setBuyerId(long buyerId) {
        this.buyerId = buyerId;
    }

    public void setCancelTime(Long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setDepositAmt(double depositAmt) {
        this.depositAmt = depositAmt;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setMerchantAmount(double merchantAmount) {
        this.merchantAmount = merchantAmount;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOutMsgCode(String outMsgCode) {
        this.outMsgCode = outMsgCode;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setQty(long qty) {
        this.qty = qty;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }

    public void setSpecId(long specId) {
        this.specId = specId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSundryFees(double sundryFees) {
        this.sundryFees = sundryFees;
    }

    public void setTailMoneyPayTime(long tailMoneyPayTime) {
        this.tailMoneyPayTime = tailMoneyPayTime;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
