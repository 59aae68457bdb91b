/*
 * Pairs a call flag and an int status with an AccountDeleteInfoReq held by reference. getInfo
 * returns that same object, so edits made through it show up in this response.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class AccountDeleteInfoRsp {
    private boolean call;
    private AccountDeleteInfoReq info;
    private int status;

    public AccountDeleteInfoReq getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCall() {
        return call;
    }

    public void setCall(boolean call) {
        this.call = call;
    }

    public void setInfo(AccountDeleteInfoReq info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
