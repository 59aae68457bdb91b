/*
 * Holds one delivery address as plain mutable state. Numeric codes for province, city and area sit
 * beside their display names, with street, zip code, contact name, mobile and a prebuilt full
 * address string, plus the owning user id and a default marker. The accessors only store and
 * return values, with no checks and no derived fields. So keeping a code in step with its name, or
 * the parts in step with addressFull, is left to whoever fills the bean.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * 收货地址Bean
 */

public class ReceiveAddressBean implements Serializable {

    /**
     * Kept as its own string rather than built from the parts, so it can disagree with province,
     * city, area or street if only some of them are set.
     */
    private String addressFull;
    private long area;
    private String areaName;
    private long city;
    private String cityName;
    private int country;
    /**
     * An int rather than a boolean, so callers must compare it with a numeric value; nothing here
     * limits it to particular values.
     */
    private int defaultOne;
    private long hnUserId;
    private long id;
    private String linkMan;
    private String mobile;
    private long province;
    private String provinceName;
    private String street;
    private String zipCode;

    /**
     * Through isChecked and setChecked this field forms the JavaBean property checked rather than
     * isChecked, which matters to any tool that maps properties by accessor name.
     */
    private boolean isChecked;

    public String getAddressFull() {
        return addressFull;
    }

    public long getArea() {
        return area;
    }

    public String getAreaName() {
        return areaName;
    }

    public long getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCountry() {
        return country;
    }

    public int getDefaultOne() {
        return defaultOne;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public long getId() {
        return id;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getMobile() {
        return mobile;
    }

    public long getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getStreet() {
        return street;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAddressFull(String addressFull) {
        this.addressFull = addressFull;
    }

    public void setArea(long area) {
        this.area = area;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCity(long city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setDefaultOne(int defaultOne) {
        this.defaultOne = defaultOne;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(long province) {
        this.province = province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public String toString() {
        // Lists every field, id first, and wraps each string field in single quotes. So a null
        // provinceName prints as provinceName='null' and cannot be told apart from the literal
        // text null.
        return "ReceiveAddressBean{" +
                "id=" + id +
                ", hnUserId=" + hnUserId +
                ", country=" + country +
                ", province=" + province +
                ", provinceName='" + provinceName + '\'' +
                ", city=" + city +
                ", cityName='" + cityName + '\'' +
                ", area=" + area +
                ", areaName='" + areaName + '\'' +
                ", street='" + street + '\'' +
                ", defaultOne=" + defaultOne +
                ", zipCode='" + zipCode + '\'' +
                ", mobile='" + mobile + '\'' +
                ", linkMan='" + linkMan + '\'' +
                ", addressFull='" + addressFull + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
