/*
 * Holds the withdrawal limits for an account: the remaining withdrawable amount, a daily limit, a
 * single-withdrawal limit, a channel and a pre amount. It also holds a per-channel minimum and
 * maximum in WxAliLimit. Nothing here ties these values together or checks a requested amount
 * against them.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 账户提现剩余金额(剩余量)
 */

public class CashWithdrawalSurplusAmtBean implements Serializable {

	private String channel;
	private double preAmount;
	//剩余可提现金额
	private double surplusAmt;
	//提现日限额
	private double limitDayAmt;
	//单笔最大限额
	private double vipSingleTimeAmt;

	//微信支付宝列表
	private List<WxAliLimit> allowWxOrAliLimits;

	public List<WxAliLimit> getAllowWxOrAliLimits() {
		return allowWxOrAliLimits;
	}

	public String getChannel() {
		return channel;
	}

	public double getLimitDayAmt() {
		return limitDayAmt;
	}

	public double getPreAmount() {
		return preAmount;
	}

	public double getSurplusAmt() {
		return surplusAmt;
	}

	public double getVipSingleTimeAmt() {
		return vipSingleTimeAmt;
	}

	public void setAllowWxOrAliLimits(List<WxAliLimit> allowWxOrAliLimits) {
		this.allowWxOrAliLimits = allowWxOrAliLimits;
	}
	
	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setLimitDayAmt(double limitDayAmt) {
		this.limitDayAmt = limitDayAmt;
	}

	public void setPreAmount(double preAmount) {
		this.preAmount = preAmount;
	}

	public void setSurplusAmt(double surplusAmt) {
		this.surplusAmt = surplusAmt;
	}

	public void setVipSingleTimeAmt(double vipSingleTimeAmt) {
		this.vipSingleTimeAmt = vipSingleTimeAmt;
	}

	/**
	 * This is a non-static inner class, so each instance holds a reference to an enclosing bean
	 * and must be created through one. Its fields are public and read directly.
	 */
	public class WxAliLimit{
		//渠道
		public String channel;
		//最小可提金额
		public double minAmt;
		//最大可提金额
		public double maxAmt;
	}
	
}
