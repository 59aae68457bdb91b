/*
 * Holds one shop entry with its ids, address, pictures, main products, VIP level and tag lists,
 * plus an isChecked flag that starts true. Plain accessors read and write each field. The address
 * field has a second getter and setter pair under another name, so both pairs see one shared
 * value.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.util.List;

public class InterestShopBean {

    private String address;
    private String businessModeName;
    private String companyPicture;
    private String headPic;
    /**
     * These are boxed types, so they can be null when never set, and unboxing a null into long or
     * int throws NullPointerException.
     */
    private Long hnUserId;
    /**
     * The id is kept as text, unlike the Long ids hnUserId, shopCode and shopId.
     */
    private String id;
    private String mainCate3Names;
    private String mainIndustry;
    private String mainProductName;
    private String name;
    private Long shopCode;
    private Long shopId;
    private Integer vipLevel;
    /**
     * The getters return the same list references the setters stored, so a caller that changes a
     * returned list changes this bean's data.
     */
    private List<ColorValueBean> certifitionTag;
    private List<ColorValueBean> wordTag;
    private List<Long> certifiTypes;
    private List<Long> serviceIds;
    /**
     * New instances start checked, and setChecked is the only method that changes the flag.
     */
    private boolean isChecked=true;



    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Reads the same address field as getAddress.
     */
    public String getAddressDetailFull() {
        return address;
    }

    /**
     * Writes the same field as setAddress, so whichever runs last wins; for example,
     * setAddress("A") then setAddressDetailFull("B") makes both getters return "B".
     */
    public void setAddressDetailFull(String address) {
        this.address = address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessModeName() {
        return businessModeName;
    }

    public void setBusinessModeName(String businessModeName) {
        this.businessModeName = businessModeName;
    }

    public String getCompanyPicture() {
        return companyPicture;
    }

    public void setCompanyPicture(String companyPicture) {
        this.companyPicture = companyPicture;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public Long getHnUserId() {
        return hnUserId;
    }

    public void setHnUserId(Long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainCate3Names() {
        return mainCate3Names;
    }

    public void setMainCate3Names(String mainCate3Names) {
        this.mainCate3Names = mainCate3Names;
    }

    public String getMainIndustry() {
        return mainIndustry;
    }

    public void setMainIndustry(String mainIndustry) {
        this.mainIndustry = mainIndustry;
    }

    public String getMainProductName() {
        return mainProductName;
    }

    public void setMainProductName(String mainProductName) {
        this.mainProductName = mainProductName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getShopCode() {
        return shopCode;
    }

    public void setShopCode(Long shopCode) {
        this.shopCode = shopCode;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public List<ColorValueBean> getCertifitionTag() {
        return certifitionTag;
    }

    public void setCertifitionTag(List<ColorValueBean> certifitionTag) {
        this.certifitionTag = certifitionTag;
    }

    public List<ColorValueBean> getWordTag() {
        return wordTag;
    }

    public void setWordTag(List<ColorValueBean> wordTag) {
        this.wordTag = wordTag;
    }

    public List<Long> getCertifiTypes() {
        return certifiTypes;
    }

    public void setCertifiTypes(List<Long> certifiTypes) {
        this.certifiTypes = certifiTypes;
    }

    public List<Long> getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(List<Long> serviceIds) {
        this.serviceIds = serviceIds;
    }

}
