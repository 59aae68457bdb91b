/*
 * Pairs a user id with an amount held as a String, so any arithmetic needs the caller to parse it
 * first.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

public class ReceiveGoodsAmtBean implements Serializable {

    private String amt;
    private long userId;

    public String getAmt() {
        return amt;
    }

    public long getUserId() {
        return userId;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
