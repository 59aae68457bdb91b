/*
 * Holds the other party of an order, referenced by an order item's otherUser field: a numeric user
 * id, a mobile number and a remark name, stored without checks.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class OrderOtherUserInfoBean implements Serializable{
	private long hnUserId;
	private String mobile;
	private String remarkName;
	
	public long getHnUserId() {
		return hnUserId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getRemarkName() {
		return remarkName;
	}

	public void setHnUserId(long hnUserId) {
		this.hnUserId = hnUserId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
	}
}
