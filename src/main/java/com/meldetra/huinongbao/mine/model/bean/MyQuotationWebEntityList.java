package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.MyQuotationBean;

import java.io.Serializable;
import java.util.List;

/** One page of the offers made on a purchase, with the total number of offers. */
public class MyQuotationWebEntityList implements Serializable {
    private List<MyQuotationBean> list;
    private int total;

    public List<MyQuotationBean> getList() {
        return list;
    }

    public void setList(List<MyQuotationBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
