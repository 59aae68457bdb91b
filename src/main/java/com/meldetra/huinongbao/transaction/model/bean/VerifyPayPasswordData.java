/*
 * Holds the server's reply to a pay-password check: a signature content string for the deposit
 * card, an order code, a fee, a credited amount and the result of the built-in balance check. It
 * has plain getters and setters with no validation.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 验证支付密码返回的数据
 */
public class VerifyPayPasswordData implements Serializable {
    private String contentStr;//储蓄卡存管签名内容字符串

    private String orderCode;
    /**
     * Stays at -1 until setHandleCharge is called, so an unset fee reads differently from a real
     * fee of 0.
     */
    private double handleCharge = -1;//手续费
    /**
     * Uses the same -1 default as handleCharge until setInAmount stores a value.
     */
    private double inAmount = -1; //入账金额
    /**
     * Defaults to true, so an instance whose flag is never set reports a passed check.
     */
    private boolean innerVerify = true;//内置余额验证支付密码 true: 验证通过   false： 验证失败

    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public double getHandleCharge() {
        return handleCharge;
    }

    public void setHandleCharge(double handleCharge) {
        this.handleCharge = handleCharge;
    }

    public double getInAmount() {
        return inAmount;
    }

    public void setInAmount(double inAmount) {
        this.inAmount = inAmount;
    }

    public boolean isInnerVerify() {
        return innerVerify;
    }

    public void setInnerVerify(boolean innerVerify) {
        this.innerVerify = innerVerify;
    }

    public String getOrderCode() {
        return orderCode;
    }

}
