/*
 * Carries order counts per category, one int per category. Each field has only a plain getter and
 * setter with no logic between them. Nothing ties the counts together: allCount is not computed
 * from the others, and no total is checked.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

public class OrderStatusNumberBean implements Serializable{
    /**
     * Like every count here it starts at 0, so a category that was never set reads as zero orders,
     * not as missing.
     */
    private int allCount;
    private int backCount;
    private int cancelCount;
    private int evaluateingCount;
    /**
     * The three intent-prefixed counters sit beside the order counters but are stored on their
     * own. No code here relates intentAllCount to intentCancelCount or intentFinishCount.
     */
    private int intentAllCount;
    private int intentCancelCount;
    private int intentFinishCount;
    private int noConfirmCount;
    /**
     * The accessor names follow the field names exactly, including evaluateingCount and
     * receiveingCount, so renaming a field changes its getter and setter names too.
     */
    private int nofixCount;
    private int payingCount;
    private int receiveingCount;
    private int sendingCount;
    private int successCount;

    public int getAllCount() {
        return allCount;
    }

    public int getBackCount() {
        return backCount;
    }

    public int getCancelCount() {
        return cancelCount;
    }

    public int getEvaluateingCount() {
        return evaluateingCount;
    }

    public int getIntentAllCount() {
        return intentAllCount;
    }

    public int getIntentCancelCount() {
        return intentCancelCount;
    }

    public int getIntentFinishCount() {
        return intentFinishCount;
    }

    public int getNoConfirmCount() {
        return noConfirmCount;
    }

    public int getNofixCount() {
        return nofixCount;
    }

    public int getPayingCount() {
        return payingCount;
    }

    public int getReceiveingCount() {
        return receiveingCount;
    }

    public int getSendingCount() {
        return sendingCount;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setBackCount(int backCount) {
        this.backCount = backCount;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public void setEvaluateingCount(int evaluateingCount) {
        this.evaluateingCount = evaluateingCount;
    }

    public void setIntentAllCount(int intentAllCount) {
        this.intentAllCount = intentAllCount;
    }

    public void setIntentCancelCount(int intentCancelCount) {
        this.intentCancelCount = intentCancelCount;
    }

    public void setIntentFinishCount(int intentFinishCount) {
        this.intentFinishCount = intentFinishCount;
    }

    public void setNoConfirmCount(int noConfirmCount) {
        this.noConfirmCount = noConfirmCount;
    }

    public void setNofixCount(int nofixCount) {
        this.nofixCount = nofixCount;
    }

    public void setPayingCount(int payingCount) {
        this.payingCount = payingCount;
    }

    public void setReceiveingCount(int receiveingCount) {
        this.receiveingCount = receiveingCount;
    }

    public void setSendingCount(int sendingCount) {
        this.sendingCount = sendingCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }
}
