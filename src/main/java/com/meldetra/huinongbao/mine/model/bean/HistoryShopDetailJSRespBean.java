/*
 * Holds a shop record: five certification flags, contact name, address, source, shop and user ids,
 * shop name, logo, VIP level, main business and page type. Every field is private behind a plain
 * get/set pair with no checks. The flags and vipLevel are boxed Integer, so they read null, not 0,
 * until set.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class HistoryShopDetailJSRespBean extends Entity {

    /**
     * Because these flags are Integer, a missing value stays null and can be told apart from 0,
     * but assigning a flag getter's null result to an int throws NullPointerException; check for
     * null or compare as Integer first.
     */
    private Integer isCreMobile;
    private Integer isCreField;
    private Integer isCreEmail;
    private Integer isCreCompany;
    private Integer isCrePersonal;
    private String linkMan;
    private String addressDetailFull;
    private String sourceFrom;
    /**
     * shopId and hnUserId are Strings here, unlike the long hnUserId in the evaluation beans, so
     * moving between them needs parsing, and Long.parseLong throws NumberFormatException on null
     * or non-numeric text.
     */
    private String shopId;       //供应店铺id
    private String hnUserId;    // 供应店铺所属用户id
    private String shopName;    // 供应店铺名称
    private String companyPicture;    // 供应商logo
    /**
     * vipLevel is also a boxed Integer that may be null, so the same unboxing rule applies.
     */
    private Integer vipLevel;   //供应商会员等级
    private String mainBusiness;    // 供应商主营业务
    private String pageType;    //页面类型，记录源的页面

    public String getAddressDetailFull() {
        return addressDetailFull;
    }

    public String getCompanyPicture() {
        return companyPicture;
    }

    public String getHnUserId() {
        return hnUserId;
    }

    public Integer getIsCreCompany() {
        return isCreCompany;
    }

    public Integer getIsCreEmail() {
        return isCreEmail;
    }

    public Integer getIsCreField() {
        return isCreField;
    }

    public Integer getIsCreMobile() {
        return isCreMobile;
    }

    public Integer getIsCrePersonal() {
        return isCrePersonal;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public String getPageType() {
        return pageType;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setAddressDetailFull(String addressDetailFull) {
        this.addressDetailFull = addressDetailFull;
    }

    public void setCompanyPicture(String companyPicture) {
        this.companyPicture = companyPicture;
    }

    public void setHnUserId(String hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setIsCreCompany(Integer isCreCompany) {
        this.isCreCompany = isCreCompany;
    }

    public void setIsCreEmail(Integer isCreEmail) {
        this.isCreEmail = isCreEmail;
    }

    public void setIsCreField(Integer isCreField) {
        this.isCreField = isCreField;
    }

    public void setIsCreMobile(Integer isCreMobile) {
        this.isCreMobile = isCreMobile;
    }

    public void setIsCrePersonal(Integer isCrePersonal) {
        this.isCrePersonal = isCrePersonal;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }
}
