/*
 * Holds the result of an account login: a numeric user id, a ticket, a token and the register
 * flag, exposed only through plain getters and setters.
 */
package com.meldetra.huinongbao.user.model.bean;

import java.io.Serializable;

public class AccountLoginResponseBean implements Serializable {

	/**
	 * ticket : <ticket>
	 */

	private String ticket;
    /**
     * hnUserId is a boxed Long, so it stays null when no value was set, unlike the primitive long
     * used for the same id in HnUserBean, which defaults to 0.
     */
    private Long hnUserId;
    private String token;
    /**
     * true:应该跳转到激活页面，，反之则不用跳转
     */
    private boolean register;

    public Long getHnUserId() {
        return hnUserId;
    }

    public String getTicket() {
        return ticket;
    }

    public String getToken() {
        return token;
    }

    public boolean isRegister() {
        return register;
    }

    public void setHnUserId(Long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
