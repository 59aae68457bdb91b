/*
 * Holds the payment facts of a main order, which an order item points to through its mainOrder
 * field: code, amount, channel, time and way, each behind a plain getter and setter with no
 * checks.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 主单支付相关字段信息model
 * 
 */
public class OrderDetailMainCodeBean implements Serializable{
	/**
	 * 总单号
	 */
	private String mainOrderCode;
	private double payAmount;
	/**
	 * payChannel and payWay are bare ints; an unset value reads as 0.
	 */
	private int payChannel;
	private long payTime;
	private int payWay;

	public String getMainOrderCode() {
		return mainOrderCode;
	}

	public double getPayAmount() {
		return payAmount;
	}

	public int getPayChannel() {
		return payChannel;
	}

	public long getPayTime() {
		return payTime;
	}

	public int getPayWay() {
		return payWay;
	}

	public void setMainOrderCode(String mainOrderCode) {
		this.mainOrderCode = mainOrderCode;
	}

	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}

	public void setPayChannel(int payChannel) {
		this.payChannel = payChannel;
	}

	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	public void setPayWay(int payWay) {
		this.payWay = payWay;
	}

}
