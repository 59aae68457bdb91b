/*
 * Holds one page of a purchase-list answer: the page total and that page's purchases, each set
 * through a plain setter with no checks.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.util.List;

/**
 * 我的采购列表（分页）
 */
public class MyPurchaseBean {
    private int pages;
    private List<PurchaseDTO> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<PurchaseDTO> getList() {
        return list;
    }

    public void setList(List<PurchaseDTO> list) {
        this.list = list;
    }
}
