/*
 * Carries the fields of a third-party login request (device token, from, loginFrom and open id) as
 * plain Strings behind getters and setters; nothing is validated and an unset field stays null.
 */
package com.meldetra.huinongbao.user.model.bean;

public class ThirdLoginRequestParam {
    private String deviceToken;
    private String from;
    private String loginFrom;
    private String openId;

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getFrom() {
        return from;
    }

    public String getLoginFrom() {
        return loginFrom;
    }

    public String getOpenId() {
        return openId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLoginFrom(String loginFrom) {
        this.loginFrom = loginFrom;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
