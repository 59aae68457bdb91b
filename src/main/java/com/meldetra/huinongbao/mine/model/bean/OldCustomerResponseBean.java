/*
 * One page of old customers: the entries in list, the page count, the overall total, an icon
 * address and a redirect address. Values come back from the getters exactly as set; nothing checks
 * that total or pages agree with the list size.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <b>概述:</b><br>老客户列表实体
 */
public class OldCustomerResponseBean implements Serializable {
    private List<OldCustomerBean> list;
    private int pages;
    //icon
    private String picUrl;
    //跳转url
    private String redirectUrl;
    private int total;

    public List<OldCustomerBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<OldCustomerBean> list) {
        this.list = list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Each entry exposes five public fields with no accessors; as a non-static inner class it
     * holds a reference to its enclosing response.
     */
    public class OldCustomerBean implements Serializable {
        public long buyerId;
        public String headUrl;
        public String linkMan;
        public String productName;
        public String vipInfo;
    }
}
