/*
 * One page of bill results: pages holds the page count and resArray the entries, both set and
 * returned without copying. Declaring the field after the accessors changes nothing.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 账单列表分页
 */

public class MyBillListDataBean implements Serializable {

    private int pages;

    public int getPages() {
        return pages;
    }

    public List<BillListDetailBean> getResArray() {
        return resArray;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setResArray(List<BillListDetailBean> resArray) {
        this.resArray = resArray;
    }

    private List<BillListDetailBean> resArray;

}
