/*
 * Records one step in a refund's operation log: who acted, when, a description and a picture, and,
 * depending on the step, a refusal reason, remark, evidence items, logistics progress and a return
 * address. The nested RefundAddressBean carries the receiving name, phone and address for returned
 * goods. All members are plain fields behind accessors.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：退款详情日志
 */
public class RefundLogBean implements Serializable {


    /**
     * 其他人的对退货的简短说明
     */
    private String refuseReason;
    /**
     * 别人的退货说明备注
     */
    private String backRemark;
    /**
     * 别人的退货凭证
     */
    private List<RefundVoucherEntity> salesVouchers;

    /**
     * Elements are LogisticsProgressBean entries; the list is null until set.
     */
    private List<LogisticsProgressBean> transportDtoList;
    /**
     * 当操作者不是买家时的属性，为自己设置的接收退货地址
     */
    private RefundAddressBean refundAddressDto;


    private String userName;
    /**
     * Kept as a String, unlike the long time fields in RefundDetailBean, so it is shown as
     * received with no parsing here.
     */
    private String operateTime;
    private String desc;
    private String picUrl;

    public String getBackRemark() {
        return backRemark;
    }

    public String getDesc() {
        return desc;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public RefundAddressBean getRefundAddressDto() {
        return refundAddressDto;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    /**
     * Returns the stored list by reference; a list never set for a step stays null, so iterating
     * it without a check throws NullPointerException.
     */
    public List<RefundVoucherEntity> getSalesVouchers() {
        return salesVouchers;
    }

    public List<LogisticsProgressBean> getTransportDtoList() {
        return transportDtoList;
    }

    public String getUserName() {
        return userName;
    }

    public void setBackRemark(String backRemark) {
        this.backRemark = backRemark;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRefundAddressDto(RefundAddressBean refundAddressDto) {
        this.refundAddressDto = refundAddressDto;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public void setSalesVouchers(List<RefundVoucherEntity> salesVouchers) {
        this.salesVouchers = salesVouchers;
    }

    public void setTransportDtoList(List<LogisticsProgressBean> transportDtoList) {
        this.transportDtoList = transportDtoList;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Being static nested, it holds no reference to an enclosing RefundLogBean and serializes on
     * its own; it must stay Serializable because the outer class stores it in a field.
     */
    public static class RefundAddressBean implements Serializable {
        private String address;
        private String mobile;
        private String name;

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
