/*
 * Keeps the state of the verification-code input: how many codes have been sent, whether changing
 * the phone number is offered, and the phone number itself.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 验证码输入框显示和发短信数据，保存验证码的发送次数和是否可以修改手机号
 */
public class CheckCodeData implements Serializable {
	//统计验证码发送次数
	private int checkCodeCount;

	/**
	 * The count starts at 0, and nothing in this class increments it; callers set it.
	 */
	public int getCheckCodeCount() {
		return checkCodeCount;
	}
 
	public void setCheckCodeCount(int checkCodeCount) {
		this.checkCodeCount = checkCodeCount;
	}

	//是否可以修改手机号
	private boolean showChangePhoneNumber = true;

	/**
	 * The field defaults to true, so a new instance offers the phone-number change until it is set
	 * false.
	 */
	public boolean isShowChangePhoneNumber() {
		return showChangePhoneNumber;
	}

	public void setShowChangePhoneNumber(boolean showChangePhoneNumber) {
		this.showChangePhoneNumber = showChangePhoneNumber;
	}

	//保存手机号码信息
	private String telePhoneNumber;

	public String getTelePhoneNumber() {
		return telePhoneNumber;
	}

	public void setTelePhoneNumber(String telePhoneNumber) {
		this.telePhoneNumber = telePhoneNumber;
	}
}
