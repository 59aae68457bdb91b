/*
 * Holds a computed fee and transAmt as values that are returned; neither is derived from the other
 * here.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 计算手续费
 */

public class ComputeFeeBean implements Serializable {

	//手续费
	private double fee;	
	
	private double transAmt;
	
	public double getFee() {
		return fee;
	}

	public double getTransAmt() {
		return transAmt;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public void setTransAmt(double transAmt) {
		this.transAmt = transAmt;
	}
}
