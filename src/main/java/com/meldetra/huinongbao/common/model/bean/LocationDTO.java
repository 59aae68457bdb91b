/*
 * Holds one location: coordinates, province, city and area ids with their names, a street string
 * and the time of the last fix. Apart from plain accessors, isValid is the only check, and it
 * decides whether the three region ids are usable while ignoring the coordinates and names.
 * toString prints every field for logging.
 */
package com.meldetra.huinongbao.common.model.bean;

import android.text.TextUtils;

import com.meldetra.huinongbao.entity.Entity;

/**
 * 位置信息
 *
 */
public class LocationDTO extends Entity {
    private static final long serialVersionUID = -2839931721780812335L;

    // 经纬度
    private double lat;
    /**
     * Coordinates default to 0.0 when never set, and isValid does not look at them, so a valid
     * location can still carry 0.0, 0.0.
     */
    private  double lng;
    // 区县、省、市信息
    private String areaId;
    private  String areaName;
    private  String provinceId;
    private String provinceName;
    private  String cityId;
    private  String cityName;
    //上次定位时间
    private long lastLocationTime;

    //详细地址
    private  String street;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * The caller sets the unit and clock of this value; nothing here compares it to the current
     * time.
     */
    public long getLastLocationTime() {
        return lastLocationTime;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getStreet() {
        return street;
    }

    /**
     * True only when provinceId, cityId and areaId are all non-empty. TextUtils.isEmpty treats
     * null and "" alike, so a location with names but a null areaId is invalid, while a blank " "
     * id still passes.
     */
    public boolean isValid(){
        if(!TextUtils.isEmpty(provinceId)&&!TextUtils.isEmpty(cityId)&&!TextUtils.isEmpty(areaId)){
            return true;
        }
        return  false;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLastLocationTime(long lastLocationTime) {
        this.lastLocationTime = lastLocationTime;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    @Override
    public String toString() {
        // street is printed without quotes, unlike the other Strings.
        return "LocationDTO{" +
                "lat=" + lat +
                ", lng=" + lng +
                ", areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityId='" + cityId + '\'' +
                ", cityName='" + cityName + '\'' +
                ", lastLocationTime=" + lastLocationTime +
                ", street=" + street +
                '}';
    }
}
