/*
 * Carries the credentials and device details for a username-and-password login as a plain mutable
 * holder. Every field starts null, and each setter stores its argument unchanged with no check on
 * emptiness or format, so callers must fill the fields themselves before the object is used.
 */
package com.meldetra.huinongbao.user.model.bean;

/**
 * Description: 账号密码登录请求参数
 */
public class AccountLoginRequestParam {

	private String from;
    /**
     * deviceNo
     */
    private String deviceNo;
    /**
     * deviceToken
     */
    private String deviceToken;

	/**
	 * 密码
	 */
	private String password;

	/**
	 * 用户名(账号、手机号、邮箱)
	 */
	private String userAccount;

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Returns the password exactly as it was set; nothing in this class hashes, trims or masks it.
     */
    public String getPassword() {
        return password;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
