/*
 * Serializable payment record holding a payer name, a list of receiving accounts, and vouchList,
 * which is stored as a single String rather than a list.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 缴费记录
 */

public class OfflineTransactionProofBean implements Serializable {

    /**
     * The getter returns this same list, so changes made by a caller show up in the bean.
     */
    private List<TransactionPayee> creditAccountList;
    private String payerName;
    private String vouchList;

    public List<TransactionPayee> getCreditAccountList() {
        return creditAccountList;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getVouchList() {
        return vouchList;
    }

    public void setCreditAccountList(List<TransactionPayee> creditAccountList) {
        this.creditAccountList = creditAccountList;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setVouchList(String vouchList) {
        this.vouchList = vouchList;
    }

    /**
     * One receiving account, made of public strings; isChecked and select are two separate
     * booleans, both false until assigned.
     */
    public static class TransactionPayee {
        public String url;
        public String bankName;
        public String accountNo;
        public String accountName;
        public String accountOpenBranch;

        public boolean isChecked;
        public boolean select;
    }
}
