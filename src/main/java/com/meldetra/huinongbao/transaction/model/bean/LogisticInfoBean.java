/*
 * Mutable, Serializable holder for a shipment record: carrier choice, tracking number, order and
 * party ids, a delivery remark with its pictures and vouchers, and status strings. Every field is
 * private and is reached only through a plain getter and setter pair, which stores or returns the
 * reference as given with no checks or conversion. Callers fill it field by field and read it
 * back. Nothing is derived between fields, so transportWayId and transportWay, for example, are
 * not kept consistent by this class.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息Bean
 */

public class LogisticInfoBean implements Serializable {
    /**
     * Primitive int, so an unset method id reads as 0 rather than null; the matching transportId
     * further down is a String.
     */
    private int transportWayId;  // 物流方式ID
    private String transportWay; //物流方式名称
    private String company; //物流公司名称
    private String code; // 物流单号
    /**
     * Stored as a long and printed by toString; like transportWayId it reads 0 when never set.
     */
    private long hnUserId;
    private String orderNo; // 订单编号
    private String phone;  // 电话
    private String sellerId;
    private String buyerId;
    private String orderId;
    /**
     * Null until setSalesVouchers is called; the getter hands back this same list, so edits by a
     * caller change the bean's contents.
     */
    private List<RefundVoucherEntity> salesVouchers;  // 凭证列表
    private String sendRemark; // 发货备注说明
    /**
     * Same reference sharing as salesVouchers: the list passed to the setter is stored and
     * returned as is, not copied.
     */
    private List<LocalMedia> pictureSelectList; // 发货备注的图片列表
    private String orderStatus;
    private String last4Mobile;
    private String transportId;
    private String salebackState;
    private String companyCode;


    public String getBuyerId() {
        return buyerId;
    }

    public String getCode() {
        return code;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public String getLast4Mobile() {
        return last4Mobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPhone() {
        return phone;
    }

    public List<LocalMedia> getPictureSelectList() {
        return pictureSelectList;
    }

    public String getSalebackState() {
        return salebackState;
    }

    public List<RefundVoucherEntity> getSalesVouchers() {
        return salesVouchers;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSendRemark() {
        return sendRemark;
    }

    public String getTransportId() {
        return transportId;
    }

    public String getTransportWay() {
        return transportWay;
    }

    public int getTransportWayId() {
        return transportWayId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setLast4Mobile(String last4Mobile) {
        this.last4Mobile = last4Mobile;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPictureSelectList(List<LocalMedia> pictureSelectList) {
        this.pictureSelectList = pictureSelectList;
    }

    public void setSalebackState(String salebackState) {
        this.salebackState = salebackState;
    }

    public void setSalesVouchers(List<RefundVoucherEntity> salesVouchers) {
        this.salesVouchers = salesVouchers;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSendRemark(String sendRemark) {
        this.sendRemark = sendRemark;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    public void setTransportWay(String transportWay) {
        this.transportWay = transportWay;
    }

    public void setTransportWayId(int transportWayId) {
        this.transportWayId = transportWayId;
    }

    @Override
    public String toString() {
        // Prints only transportWayId, transportWay, company, code, hnUserId, orderNo, phone,
        // salesVouchers and sendRemark. The seller, buyer and order ids, the pictures, the status
        // strings, last4Mobile, transportId and companyCode never appear. Unset strings show as
        // null, and salesVouchers uses the list's own toString.
        return "LogisticInfoBean{" +
                "transportWayId=" + transportWayId +
                ", transportWay='" + transportWay + '\'' +
                ", company='" + company + '\'' +
                ", code='" + code + '\'' +
                ", hnUserId=" + hnUserId +
                ", orderNo='" + orderNo + '\'' +
                ", phone='" + phone + '\'' +
                ", salesVouchers=" + salesVouchers +
                ", sendRemark='" + sendRemark + '\'' +
                '}';
    }
}
