/*
 * Carries the id of a stored purchase and one picture URL. purchaseId is a primitive long, so it
 * reads 0 rather than null when unset.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;

public class PublishPurchaseResponseBean implements Serializable{
	private long purchaseId;
	private String picUrl;
	public String getPicUrl() {
		return picUrl;
	}
	public long getPurchaseId() {
		return purchaseId;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setPurchaseId(long purchaseId) {
		this.purchaseId = purchaseId;
	}
	
}
