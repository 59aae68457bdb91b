/*
 * Response bean for a submitted transfer or offline-payment proof; it only carries the server's
 * system time, which reads 0 until set.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 提交转账、线下支付凭证响应bean
 */

public class SubmitTransProofResponseBean implements Serializable {
	/**
	 * 系统时间
	 */
	private long systemTime;

	public long getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}

}
