/*
 * Holds one page of a customer's transaction rows with paging counters and a summed amount, as
 * received. The class does no arithmetic and no paging, so whether another page exists is decided
 * by the caller comparing pageNum with pages.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.util.List;

/**
 * 客户详情：交易记录（分页）
 */
public class CustomerDetailsTransactionRecordBean {
    private int total;
    /**
     * The amount is kept as text, so it is shown as delivered and is not re-summed from the rows.
     */
    private String totalAmt;
    private int pageNum;
    private int pages;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String productName;
        /**
         * Receive time is a long, unlike the string amounts; formatting it is left to the caller.
         */
        private long receiveTime;
        /**
         * The per-order amount is text too, so summing rows requires parsing each one first.
         */
        private String orderAmt;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public long getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(long receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getOrderAmt() {
            return orderAmt;
        }

        public void setOrderAmt(String orderAmt) {
            this.orderAmt = orderAmt;
        }
    }
}
