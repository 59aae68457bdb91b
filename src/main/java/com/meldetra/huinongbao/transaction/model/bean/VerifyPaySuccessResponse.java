package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * What a passed pay-password check hands to its caller: the verify tag, the password typed and the
 * order it was asked for.
 */
public class VerifyPaySuccessResponse implements Serializable {

    private String tag;
    private String password;
    private String orderCode;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
