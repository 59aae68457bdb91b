/*
 * Carries the inputs for a login by phone number and SMS code, plus device details and a from
 * value. It differs from AccountLoginRequestParam by holding smsCode instead of password and by
 * implementing Serializable.
 */
package com.meldetra.huinongbao.user.model.bean;

import java.io.Serializable;

/**
 * Description: 手机号登录请求参数
 */
public class FastLoginRequestParam implements Serializable {

    private String deviceNo;
    private String deviceToken;
    private String from;
    /**
     * smsCode is held as a String, so a code with leading zeros keeps them exactly as entered.
     */
    private String smsCode;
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

    public String getSmsCode() {
        return smsCode;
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

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
