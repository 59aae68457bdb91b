/*
 * Carries the inputs for a register-or-login request: a mobile number, SMS code and openId
 * together with device ids, channel details and login and registration sources. Every value,
 * including the isQuickLogin and isQuickRegister flags, is a String with no checks, so each stays
 * null until set and is returned exactly as stored.
 */
package com.meldetra.huinongbao.user.model.bean;

/**
 * Description: 闪验登录请求参数
 */
public class RegisterLoginRequestParam {
    /**
     * appChannel : wandoujia
     * deviceId : <device-id>
     * deviceToken : <device-token>
     * isQuickRegister : false
     * openId : <open-id>
     * regChannel : mi-shou
     * regFrom : android
     * smsCode : 56699
     */

    private String appChannel;
    private String deviceId;
    private String deviceToken;
    /**
     * isQuickLogin and isQuickRegister are text flags, not booleans; the sample above shows
     * isQuickRegister as "false".
     */
    private String isQuickLogin;
    private String isQuickRegister;
    /**
     * loginFrom and regFrom are separate fields, so setting one leaves the other unchanged;
     * AccountLoginRequestParam and FastLoginRequestParam use a single from field instead.
     */
    private String loginFrom;
    private String mobile;
    private String openId;
    private String regChannel;
    private String regFrom;
    /**
     * smsCode is a String, matching FastLoginRequestParam, so a code with leading zeros keeps
     * them.
     */
    private String smsCode;

    public String getAppChannel() {
        return appChannel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getIsQuickLogin() {
        return isQuickLogin;
    }

    public String getIsQuickRegister() {
        return isQuickRegister;
    }

    public String getLoginFrom() {
        return loginFrom;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpenId() {
        return openId;
    }

    public String getRegChannel() {
        return regChannel;
    }

    public String getRegFrom() {
        return regFrom;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setIsQuickLogin(String isQuickLogin) {
        this.isQuickLogin = isQuickLogin;
    }

    public void setIsQuickRegister(String isQuickRegister) {
        this.isQuickRegister = isQuickRegister;
    }

    public void setLoginFrom(String loginFrom) {
        this.loginFrom = loginFrom;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRegChannel(String regChannel) {
        this.regChannel = regChannel;
    }

    public void setRegFrom(String regFrom) {
        this.regFrom = regFrom;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
