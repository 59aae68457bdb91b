/*
 * Holds one payment record for a deposit order as a plain serializable value object: an id, an
 * amount, state and type codes, two long time values and the main order code. Each field is read
 * and written only through its own getter and setter, with no checks or derived values.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class DepositOrderPayInfoBean implements Serializable{
	private String mainOrderCode; // 主单号
	private long id;
	/**
	 * Stays 0.0 until setAmount runs; no sign or range check is applied here.
	 */
	private double amount;
	private int state;
	private int type;
	private long lastTime;
	private long expectTime;
	public double getAmount() {
		return amount;
	}
	public long getExpectTime() {
		return expectTime;
	}
	public long getId() {
		return id;
	}
	public long getLastTime() {
		return lastTime;
	}
	public String getMainOrderCode() {
		return mainOrderCode;
	}
	public int getState() {
		return state;
	}
	public int getType() {
		return type;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public void setExpectTime(long expectTime) {
		this.expectTime = expectTime;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}
	public void setMainOrderCode(String mainOrderCode) {
		this.mainOrderCode = mainOrderCode;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setType(int type) {
		this.type = type;
	}
}
