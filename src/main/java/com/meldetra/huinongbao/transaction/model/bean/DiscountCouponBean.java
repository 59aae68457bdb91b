/*
 * Describes one coupon: its id, name, minimum-spend threshold, note, amount and a start/end time
 * pair, plus a selection flag. Callers read and write the flag through isChecked and setChecked
 * while the other values stay as loaded.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 优惠券info
 */
public class DiscountCouponBean implements Serializable {
	private long couponId;
	private String name;
	private double minPoint;
	/**
	 * Kept separately from minPoint, and no code here keeps the two in step, so updating one
	 * leaves the other unchanged.
	 */
	private String minPointStr;
	private String note;
	private double amount;
	private long startTime;
	private long endTime;

	/**
	 * Defaults to false on a new instance, so every coupon starts unselected until
	 * setChecked(true) is called.
	 */
	private boolean isChecked;//是否选中

	public double getAmount() {
		return amount;
	}

	public long getCouponId() {
		return couponId;
	}

	public long getEndTime() {
		return endTime;
	}

	public double getMinPoint() {
		return minPoint;
	}

	public String getMinPointStr() {
		return minPointStr;
	}

	public String getName() {
		return name;
	}

	public String getNote() {
		return note;
	}

	public long getStartTime() {
		return startTime;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setCouponId(long couponId) {
		this.couponId = couponId;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setMinPoint(double minPoint) {
		this.minPoint = minPoint;
	}

	public void setMinPointStr(String minPointStr) {
		this.minPointStr = minPointStr;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
}
