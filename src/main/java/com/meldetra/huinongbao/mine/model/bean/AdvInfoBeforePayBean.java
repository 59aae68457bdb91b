/*
 * Holds an int amount and two strings, orderFrom and orderNumber, through plain accessors. amount
 * carries only whole units and defaults to 0. orderNumber stays a string, which keeps any leading
 * zeros.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class AdvInfoBeforePayBean {

    /**
     * amount : 0
     * orderFrom : string
     * orderNumber : string
     */

    private int amount;
    private String orderFrom;
    private String orderNumber;

    public int getAmount() {
        return amount;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
