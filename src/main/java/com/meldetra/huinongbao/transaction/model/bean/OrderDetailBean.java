/*
 * Carries the full detail of one order: it extends the list-item bean, so a detail object holds
 * every list field plus the timers, payment, coupon, delivery and permission values added here.
 * Each field is read and written only through its own getter and setter, with no checks, defaults
 * or derived values, and nothing links one field to another. Being Serializable, it can be passed
 * whole between components as long as every object-typed field it holds can be serialized too.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class OrderDetailBean extends OrderListItemBean implements Serializable{
	/**
	 * 投诉消费有关
	 */
	private OrderAppealInfoBean appealInfo;
	/**
	 * The auto-cancel and auto-receive times are plain longs; a value never set reads as 0, so an
	 * unset timer cannot be told apart from one stored as 0.
	 */
	private long autoCancelTime;
	private long autoReceiveTime;
	private String cancelReason;
	private String couponName;
	private int delayNum;
	/**
	 * Stored as an int, unlike the long-valued times around it, so passing a long to its setter
	 * needs an explicit cast.
	 */
	private int expectSendGoodsTime;
	private long expectTime;
	
	private String freightRemark; 
	/**
	 * 是否允许修改订单收货地址
	 */
	private boolean canChangeAddress;
	/**
	 * 是否允许合并支付
	 */
	private boolean canCombinePay;
	/**
	 * A second address object, separate from the inherited orderDelivery; setting one leaves the
	 * other unchanged.
	 */
	private OrderReceiveAddressBean orderDeliverySend;
	private int orderProperty;
	/**
	 * 支付标识
	 */
	private int payFlag;
	private String paymentNo;
	/**
	 * Held as a double, so sums of such amounts can carry binary rounding, e.g. 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double receiveAmount;
	private int sellerCommitmentSendGoodsDay;
	private long sendTime;
	/**
	 * The field is named isCheckedPay but its accessors are isCheckedPay() and setCheckedPay(), so
	 * accessor-based bean introspection sees a property called checkedPay while field-based
	 * reflection sees isCheckedPay.
	 */
	private boolean isCheckedPay;
	
	public OrderAppealInfoBean getAppealInfo() {
		return appealInfo;
	}
	public long getAutoCancelTime() {
		return autoCancelTime;
	}
	public long getAutoReceiveTime() {
		return autoReceiveTime;
	}
	public String getCancelReason() {
		return cancelReason;
	}
	public String getCouponName() {
		return couponName;
	}
	public int getDelayNum() {
		return delayNum;
	}
	public int getExpectSendGoodsTime() {
		return expectSendGoodsTime;
	}
	public long getExpectTime() {
		return expectTime;
	}
	public String getFreightRemark() {
		return freightRemark;
	}
	public OrderReceiveAddressBean getOrderDeliverySend() {
		return orderDeliverySend;
	}
	public int getOrderProperty() {
		return orderProperty;
	}
	public int getPayFlag() {
		return payFlag;
	}
	public String getPaymentNo() {
		return paymentNo;
	}
	public double getReceiveAmount() {
		return receiveAmount;
	}
	public int getSellerCommitmentSendGoodsDay() {
		return sellerCommitmentSendGoodsDay;
	}
	public long getSendTime() {
		return sendTime;
	}
	public boolean isCanChangeAddress() {
		return canChangeAddress;
	}
	public boolean isCanCombinePay() {
		return canCombinePay;
	}
	public boolean isCheckedPay() {
		return isCheckedPay;
	}
	/**
	 * Stores the reference as given, so later changes to that object show through getAppealInfo;
	 * null is accepted and returned as null.
	 */
	public void setAppealInfo(OrderAppealInfoBean appealInfo) {
		this.appealInfo = appealInfo;
	}
	public void setAutoCancelTime(long autoCancelTime) {
		this.autoCancelTime = autoCancelTime;
	}
	public void setAutoReceiveTime(long autoReceiveTime) {
		this.autoReceiveTime = autoReceiveTime;
	}
	public void setCanChangeAddress(boolean canChangeAddress) {
		this.canChangeAddress = canChangeAddress;
	}
	public void setCanCombinePay(boolean canCombinePay) {
		this.canCombinePay = canCombinePay;
	}
	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}
	public void setCheckedPay(boolean isCheckedPay) {
		this.isCheckedPay = isCheckedPay;
	}
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public void setDelayNum(int delayNum) {
		this.delayNum = delayNum;
	}
	public void setExpectSendGoodsTime(int expectSendGoodsTime) {
		this.expectSendGoodsTime = expectSendGoodsTime;
	}
	public void setExpectTime(long expectTime) {
		this.expectTime = expectTime;
	}
	public void setFreightRemark(String freightRemark) {
		this.freightRemark = freightRemark;
	}
	public void setOrderDeliverySend(OrderReceiveAddressBean orderDeliverySend) {
		this.orderDeliverySend = orderDeliverySend;
	}
	public void setOrderProperty(int orderProperty) {
		this.orderProperty = orderProperty;
	}
	public void setPayFlag(int payFlag) {
		this.payFlag = payFlag;
	}
	public void setPaymentNo(String paymentNo) {
		this.paymentNo = paymentNo;
	}
	public void setReceiveAmount(double receiveAmount) {
		this.receiveAmount = receiveAmount;
	}
	public void setSellerCommitmentSendGoodsDay(int sellerCommitmentSendGoodsDay) {
		this.sellerCommitmentSendGoodsDay = sellerCommitmentSendGoodsDay;
	}
	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}
}
