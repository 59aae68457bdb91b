/*
 * Holds the two codes returned once an order is created, the pay order code and the order code,
 * both Strings that stay null until set.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class GenerationDeliveryCreateOrderSuccessBean implements Serializable{
	private String payOrderCode;
	private String orderCode;
	
	public String getPayOrderCode() {
		return payOrderCode;
	}
	public String getOrderCode() {
		return orderCode;
	}
	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}
	public void setPayOrderCode(String payOrderCode) {
		this.payOrderCode = payOrderCode;
	}
}
