/*
 * Carries the contact and location fields for saving a purchase request: an id, the contact name
 * and phone, province, city and area ids, a detail line and a full address string. The accessors
 * copy values in and out with no validation or formatting.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;

/**
 * 求购封装实体
 */
public class PurchaseFirstSaveDTO implements Serializable {
    /**
     * Boxed Long so it can be null, which is distinct from 0, and it stays null until setId is
     * called.
     */
    private Long id;

    /**
     * 联系人姓名
     */
    private String linkName;

    /**
     * 区县id
     */
    private Long placeAreaId;

    /**
     * 地市id
     */
    private Long placeCityId;

    /**
     * 详细地址
     */
    private String placeDetail;

    /**
     * 地址全称
     */
    private String placeFullName;

    /**
     * 省份id
     */
    private Long placeProvinceId;

    /**
     * 联系人手机号
     */
    private String telPhone;

    public Long getId() {
        return id;
    }

    public String getLinkName() {
        return linkName;
    }

    /**
     * Area, city and province ids are boxed Longs that may each be null independently, and
     * unboxing a null one into a primitive long throws NullPointerException.
     */
    public Long getPlaceAreaId() {
        return placeAreaId;
    }

    public Long getPlaceCityId() {
        return placeCityId;
    }

    public String getPlaceDetail() {
        return placeDetail;
    }

    public String getPlaceFullName() {
        return placeFullName;
    }

    public Long getPlaceProvinceId() {
        return placeProvinceId;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setPlaceAreaId(Long placeAreaId) {
        this.placeAreaId = placeAreaId;
    }

    public void setPlaceCityId(Long placeCityId) {
        this.placeCityId = placeCityId;
    }

    public void setPlaceDetail(String placeDetail) {
        this.placeDetail = placeDetail;
    }

    /**
     * The full name is stored apart from the ids and the detail line, and setting those parts does
     * not rebuild it, so the caller keeps them consistent.
     */
    public void setPlaceFullName(String placeFullName) {
        this.placeFullName = placeFullName;
    }

    public void setPlaceProvinceId(Long placeProvinceId) {
        this.placeProvinceId = placeProvinceId;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }
}
