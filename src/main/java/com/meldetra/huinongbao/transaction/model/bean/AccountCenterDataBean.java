/*
 * Serializable holder for one user's account figures, read and written through plain getters and
 * setters with no checks or derived values. Because it is Serializable, it can be put into an
 * Intent extra or a Bundle.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class AccountCenterDataBean implements Serializable {
    private double balance;//可用余额
    private double freezeAmt;//冻结金额
    /**
     * Held as an int, unlike the double amounts around it.
     */
    private int incomeAnalysis;//收益分析
    private double unsettleAmt;//待结算金额
    private long userId;

    public double getBalance() {
        return balance;
    }

    public double getFreezeAmt() {
        return freezeAmt;
    }

    public int getIncomeAnalysis() {
        return incomeAnalysis;
    }

    public double getUnsettleAmt() {
        return unsettleAmt;
    }

    public long getUserId() {
        return userId;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setFreezeAmt(double freezeAmt) {
        this.freezeAmt = freezeAmt;
    }

    public void setIncomeAnalysis(int incomeAnalysis) {
        this.incomeAnalysis = incomeAnalysis;
    }

    public void setUnsettleAmt(double unsettleAmt) {
        this.unsettleAmt = unsettleAmt;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
