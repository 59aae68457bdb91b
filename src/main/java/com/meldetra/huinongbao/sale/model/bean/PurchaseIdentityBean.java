/*
 * Holds one user's identity profile record: area, city and province as id and name pairs, a user
 * id, a record id, create and update timestamps, and the text fields frequency, manageYear, member
 * and monthMoney. Accessors pass values through unchanged. Unlike most sibling beans here it does
 * not implement Serializable.
 */
package com.meldetra.huinongbao.sale.model.bean;

public class PurchaseIdentityBean {

    /**
     * Each location level keeps its id and its name in separate fields, and no setter updates one
     * from the other, so a caller that changes an id must also set the matching name.
     */
    private int areaId;
    private String areaName;
    private int cityId;
    private String cityName;
    /**
     * createDate and updateDate are raw longs with no unit fixed in this class, and both stay 0
     * until set.
     */
    private long createDate;
    /**
     * frequency, manageYear, member and monthMoney are plain Strings, so any numeric meaning must
     * be parsed by the reader, and each is null until set.
     */
    private String frequency;
    /**
     * User id kept alongside the separate id field, and the two are set independently.
     */
    private int hnUserId;
    private int id;
    private String manageYear;
    private String member;
    private String monthMoney;
    private int provinceId;
    private String provinceName;
    private long updateDate;


    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getFrequency() {
        return frequency;
    }

    public int getHnUserId() {
        return hnUserId;
    }

    public int getId() {
        return id;
    }

    public String getManageYear() {
        return manageYear;
    }

    public String getMember() {
        return member;
    }

    public String getMonthMoney() {
        return monthMoney;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setHnUserId(int hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setManageYear(String manageYear) {
        this.manageYear = manageYear;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}
