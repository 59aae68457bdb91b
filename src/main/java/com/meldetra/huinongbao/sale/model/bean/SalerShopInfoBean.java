/*
 * Mutable bean with a seller's head picture, shop name, contact, company name, business address
 * and user ID, each behind a plain getter and setter with no checks.
 */
package com.meldetra.huinongbao.sale.model.bean;

/**
 * 内容描述:销家店铺信息
 */
public class SalerShopInfoBean {

    private String headPic;
    private String shopName;
    private String linkMan;
    private String companyName;
    private String manageAddress;
    /**
     * hnUserId is a primitive long, so it reads 0 when never set, while the String fields read
     * null. Code that tests for a missing user must check for 0, not null.
     */
    private long hnUserId;

    public long getHnUserId() {
        return hnUserId;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getManageAddress() {
        return manageAddress;
    }

    public void setManageAddress(String manageAddress) {
        this.manageAddress = manageAddress;
    }
}
