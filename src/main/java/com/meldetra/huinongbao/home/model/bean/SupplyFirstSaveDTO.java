/*
 * Carries the contact person, phone and three-level location of a supply entry identified by id.
 * The province, city and area levels each have an ID and a name, and placeFullName holds the
 * detailed address. isValidAddress judges completeness from the three IDs alone. Every field is a
 * nullable reference, so anything not set stays null.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.io.Serializable;

public class SupplyFirstSaveDTO implements Serializable {
    /**
     * id : 待发布供应ID
     * linkName : 联系人
     * telPhone : 联系电话
     * placeProvinceId : 省
     * placeProvinceName : 省名
     * placeCityId : 市 ID
     * placeCityName : 市名
     * placeAreaId : 区域 ID
     * placeAreaName : 区域
     * placeFullName : 详细地址
     */

    private Long id;
    private String linkName;
    private String telPhone;
    private Long placeProvinceId;
    private String placeProvinceName;
    private Long placeCityId;
    private String placeCityName;
    /**
     * The area ID is the last of the three IDs that isValidAddress requires.
     */
    private Long placeAreaId;

    /**
     * True only when the province, city and area IDs are all non-null. The names and placeFullName
     * are not checked, and the values are not range-checked. For example, IDs 0, 0, 0 pass, while
     * a set province and city with a null area fail.
     */
    public boolean isValidAddress() {
        return placeAreaId != null && placeCityId != null && placeProvinceId != null;
    }

    private String placeAreaName;
    private String placeFullName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public Long getPlaceProvinceId() {
        return placeProvinceId;
    }

    public void setPlaceProvinceId(Long placeProvinceId) {
        this.placeProvinceId = placeProvinceId;
    }

    public String getPlaceProvinceName() {
        return placeProvinceName;
    }

    public void setPlaceProvinceName(String placeProvinceName) {
        this.placeProvinceName = placeProvinceName;
    }

    public Long getPlaceCityId() {
        return placeCityId;
    }

    public void setPlaceCityId(Long placeCityId) {
        this.placeCityId = placeCityId;
    }

    public String getPlaceCityName() {
        return placeCityName;
    }

    public void setPlaceCityName(String placeCityName) {
        this.placeCityName = placeCityName;
    }

    public Long getPlaceAreaId() {
        return placeAreaId;
    }

    public void setPlaceAreaId(Long placeAreaId) {
        this.placeAreaId = placeAreaId;
    }

    public String getPlaceAreaName() {
        return placeAreaName;
    }

    public void setPlaceAreaName(String placeAreaName) {
        this.placeAreaName = placeAreaName;
    }

    public String getPlaceFullName() {
        return placeFullName;
    }

    public void setPlaceFullName(String placeFullName) {
        this.placeFullName = placeFullName;
    }
}
