/*
 * Holds one page of payment-order history: a totalPage count and a list of PaymentOrderAttachment
 * entries, both set and read through plain accessors.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;
import java.util.List;

public class PaymentOrderHistoryListBean implements Serializable {

    private int totalPage;

    /**
     * The list stays null until setDatas is called, and getDatas returns the stored list itself.
     */
    private List<PaymentOrderAttachment> datas;


    public List<PaymentOrderAttachment> getDatas() {
        return datas;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setDatas(List<PaymentOrderAttachment> datas) {
        this.datas = datas;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
