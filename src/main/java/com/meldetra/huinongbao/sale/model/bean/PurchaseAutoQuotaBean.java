/*
 * Holds an offer count, a category-name string, a hint message and a boolean flag as a plain
 * serializable bean with no logic.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;

public class PurchaseAutoQuotaBean implements Serializable {
	private int	offerCount;
	private String cateNames;
	private String hintMsg;
	/**
	 * Until set, flag reads false and offerCount reads 0, so an untouched bean reports false with
	 * zero offers.
	 */
	private boolean flag;
	public String getCateNames() {
		return cateNames;
	}
	public String getHintMsg() {
		return hintMsg;
	}

	public int getOfferCount() {
		return offerCount;
	}
	public boolean isFlag() {
		return flag;
	}
	public void setCateNames(String cateNames) {
		this.cateNames = cateNames;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public void setHintMsg(String hintMsg) {
		this.hintMsg = hintMsg;
	}

	public void setOfferCount(int offerCount) {
		this.offerCount = offerCount;
	}

	
}
