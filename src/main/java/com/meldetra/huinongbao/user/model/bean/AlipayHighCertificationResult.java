/*
 * Holds the outcome of a certification attempt together with a reason text and two int counters,
 * with no logic beyond storing and returning values.
 */
package com.meldetra.huinongbao.user.model.bean;

public class AlipayHighCertificationResult {

	/**
	 * isCerSuccess : true
	 * reason : 弟弟
	 * remainderCount : 1
	 * totalCount : 2
	 */

	private boolean isCerSuccess;
	private String reason;
	private int remainderCount;
	private int totalCount;

	public String getReason() {
		return reason;
	}

	public int getRemainderCount() {
		return remainderCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	/**
	 * The accessor pair is named isIsCerSuccess and setIsCerSuccess because it is built from the
	 * field name isCerSuccess, which itself already starts with "is".
	 */
	public boolean isIsCerSuccess() {
		return isCerSuccess;
	}

	public void setIsCerSuccess(boolean isCerSuccess) {
		this.isCerSuccess = isCerSuccess;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setRemainderCount(int remainderCount) {
		this.remainderCount = remainderCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
