/*
 * Keeps the paging state for one list: the purchases gathered so far, the page reached and the
 * page total. Each value changes only through its setter, and nothing checks that currentPage
 * stays within totalpage.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.util.List;

/** The purchases loaded so far for one status tab, with its paging state. */
public class MyPurchaseMapBean {
    private List<PurchaseDTO> list;
    private int currentPage;
    private int totalpage;

    public List<PurchaseDTO> getList() {
        return list;
    }

    public void setList(List<PurchaseDTO> list) {
        this.list = list;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }
}
