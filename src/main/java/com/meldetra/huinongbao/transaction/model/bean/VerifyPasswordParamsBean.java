/*
 * Carries a remittance amount and its service charge as separate doubles. This class never totals
 * them, and both read 0.0 until set.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class VerifyPasswordParamsBean implements Serializable {
	/**
	 * 汇款金额
	 */
	private double inAmount;
	/**
	 * 汇款手续费
	 */
	private double serviceCharge;

	public double getInAmount() {
		return inAmount;
	}

	public double getServiceCharge() {
		return serviceCharge;
	}

	public void setInAmount(double inAmount) {
		this.inAmount = inAmount;
	}

	public void setServiceCharge(double serviceCharge) {
		this.serviceCharge = serviceCharge;
	}

}
