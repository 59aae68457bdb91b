/*
 * Serializable holder for withdrawal rules: a balance, a rule-content text and a vip value. The
 * fields are private and are read and written through plain getters and setters that do no checks.
 * The balance is a double and starts at 0.0.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * 提现规则
 */
public class WithdrawalRuleBean implements Serializable {
    private double balance;
    private String extractContent;
    private String vip;

    public double getBalance() {
        return balance;
    }

    public String getExtractContent() {
        return extractContent;
    }

    public String getVip() {
        return vip;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setExtractContent(String extractContent) {
        this.extractContent = extractContent;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
