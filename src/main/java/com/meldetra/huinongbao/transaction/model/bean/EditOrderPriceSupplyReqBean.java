/*
 * Carries the new price for one product spec: productId and specId identify the item, and price is
 * kept as a String, so any number formatting or parsing happens outside this class.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 修改订单价格时单个商品规格的请求参数
 */
public class EditOrderPriceSupplyReqBean implements Serializable{
	private long			productId;
	private long specId;
	private String price;
	public String getPrice() {
		return price;
	}
	public long getProductId() {
		return productId;
	}
	public long getSpecId() {
		return specId;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProductId(long productId) {
		this.productId = productId;
	}
	public void setSpecId(long specId) {
		this.specId = specId;
	}
}
