/*
 * Carries the extra per-order values an order item holds in its orderExpand field: price-change
 * type, ordering channel, first total amount and seller remark, all stored without checks.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class OrderExpandBean implements Serializable{

	/**
	 * 改变价格类型
	 */
	private int changePriceType;
	/**
	 * 下单渠道
	 */
	private int channel;
	
	/**
	 * A double amount kept apart from the item's totalAmount; nothing here links the two.
	 */
	private double firstTotalAmount;
	
	private String sellerRemark;

	public int getChangePriceType() {
		return changePriceType;
	}

	public int getChannel() {
		return channel;
	}

	public double getFirstTotalAmount() {
		return firstTotalAmount;
	}

	public String getSellerRemark() {
		return sellerRemark;
	}

	public void setChangePriceType(int changePriceType) {
		this.changePriceType = changePriceType;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setFirstTotalAmount(double firstTotalAmount) {
		this.firstTotalAmount = firstTotalAmount;
	}

	public void setSellerRemark(String sellerRemark) {
		this.sellerRemark = sellerRemark;
	}
}
