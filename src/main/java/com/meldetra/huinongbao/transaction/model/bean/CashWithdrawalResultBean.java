/*
 * Holds what comes back after a cash withdrawal: the record and user ids, the amount, the fee, the
 * transfer amount, the account, an outgoing serial number, a description and the withdrawal way.
 * The class does no arithmetic between amt, fee and transAmt, so any relation among them depends
 * on whoever fills the bean in.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 提现后返回的数据
 */

public class CashWithdrawalResultBean implements Serializable {

	private long id;
	//手续费
	private double fee;
	
	private long userId;
	
	private double transAmt;
	
	//账户
	private String accoNo;
	
	private String outSerialNumber;
	
	private String description;
	
	private double amt;
	
	/**
	 * The value is an int code with no mapping in this class. Because the field name already
	 * begins with "get", the getter is named getGetAmtWay.
	 */
	private int getAmtWay;

	public String getAccoNo() {
		return accoNo;
	}

	public double getAmt() {
		return amt;
	}

	public String getDescription() {
		return description;
	}

	public double getFee() {
		return fee;
	}

	public int getGetAmtWay() {
		return getAmtWay;
	}

	public long getId() {
		return id;
	}

	public String getOutSerialNumber() {
		return outSerialNumber;
	}

	public double getTransAmt() {
		return transAmt;
	}

	public long getUserId() {
		return userId;
	}

	public void setAccoNo(String accoNo) {
		this.accoNo = accoNo;
	}

	public void setAmt(double amt) {
		this.amt = amt;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public void setGetAmtWay(int getAmtWay) {
		this.getAmtWay = getAmtWay;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setOutSerialNumber(String outSerialNumber) {
		this.outSerialNumber = outSerialNumber;
	}

	public void setTransAmt(double transAmt) {
		this.transAmt = transAmt;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}
