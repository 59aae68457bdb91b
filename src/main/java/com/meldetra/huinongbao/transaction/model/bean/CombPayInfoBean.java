/*
 * Holds an order number with two amounts for combined payment, orderAmt and yfOrderAmt. Both are
 * stored and read as given.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 组合支付信息
 */
public class CombPayInfoBean implements Serializable {

	// 订单交易金额
	private double orderAmt;

	// 订单号
	private String orderNo;

	/**
	 * This value is separate from orderAmt, and nothing here derives one from the other.
	 */
	private double yfOrderAmt;

	public double getOrderAmt() {
		return orderAmt;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public double getYfOrderAmt() {
		return yfOrderAmt;
	}

	public void setOrderAmt(double orderAmt) {
		this.orderAmt = orderAmt;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setYfOrderAmt(double yfOrderAmt) {
		this.yfOrderAmt = yfOrderAmt;
	}

}
