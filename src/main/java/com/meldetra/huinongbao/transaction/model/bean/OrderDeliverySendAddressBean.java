/*
 * Serializable sender contact for a delivery: a sender name string and a mobile string, each
 * stored and returned as given.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class OrderDeliverySendAddressBean implements Serializable {

    private String mobile;
    private String sender;

    public String getMobile() {
        return mobile;
    }

    public String getSender() {
        return sender;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
