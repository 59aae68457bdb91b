/*
 * Carries the inputs for a registration-or-login request that passes a jgToken together with
 * device ids and channel details; it only stores and returns the values given to it.
 */
package com.meldetra.huinongbao.user.model.bean;

/**
 * Description: 极光登录请求参数
 */
public class JGRegisterLoginRequestParam {
    /**
     * appChannel : wandoujia
     * deviceId : <device-id>
     * deviceToken : <device-token>
     * isQuickRegister : false
     * regChannel : mi-shou
     * regFrom : android
     * jgToken : <jg-token>
     */

    private String appChannel;
    private String deviceId;
    private String deviceToken;
    /**
     * isQuickRegister is a String rather than a boolean, so the flag is held as text such as
     * "false" and stays null when never set.
     */
    private String isQuickRegister;
    /**
     * Compared with RegisterLoginRequestParam, this bean replaces mobile, openId and smsCode with
     * jgToken and has no loginFrom or isQuickLogin fields.
     */
    private String jgToken;
    private String regChannel;
    private String regFrom;

    public String getAppChannel() {
        return appChannel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getIsQuickRegister() {
        return isQuickRegister;
    }

    public String getJgToken() {
        return jgToken;
    }

    public String getRegChannel() {
        return regChannel;
    }

    public String getRegFrom() {
        return regFrom;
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

    public void setIsQuickRegister(String isQuickRegister) {
        this.isQuickRegister = isQuickRegister;
    }

    public void setJgToken(String jgToken) {
        this.jgToken = jgToken;
    }

    public void setRegChannel(String regChannel) {
        this.regChannel = regChannel;
    }

    public void setRegFrom(String regFrom) {
        this.regFrom = regFrom;
    }
}
