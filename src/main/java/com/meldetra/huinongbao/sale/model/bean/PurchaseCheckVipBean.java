/*
 * Carries the result code of a submission check and a coin cost. Unlike the other beans here, it
 * does not implement Serializable.
 */
package com.meldetra.huinongbao.sale.model.bean;

public class PurchaseCheckVipBean {
	/**
	 * A new instance reads resultCode 0, the cannot-submit code, until it is set.
	 */
	private int resultCode;//0:不能提交 1:可以提交,不消耗币 2:可以提交,消耗币
	private int consumeCoin;//如果resultCode=2  消耗的币数
	
	public int getConsumeCoin() {
		return consumeCoin;
	}
	public int getResultCode() {
		return resultCode;
	}
	public void setConsumeCoin(int consumeCoin) {
		this.consumeCoin = consumeCoin;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	
	
}
