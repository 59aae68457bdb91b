/*
 * Holds one purchaser record as a mutable bean: user and referrer IDs, a status code, province,
 * city and area both as IDs and as names, a full address, and create, activate and modify stamps
 * with the users who made the changes. Each field is read and written only through its own getter
 * and setter, and toString gives a one-line dump for logs.
 */
package com.meldetra.huinongbao.sale.model.bean;

public class PurchaserBean {
   /**
    * Every field is a boxed type, so null stands for a value that was never set, and unboxing such
    * a getter result into a primitive throws NullPointerException. The time fields are Long, not
    * Date, and the class never converts or checks them.
    */
   private Long activeTime;
   private Long areaId;
   private String areaName;
   private Long cityId;
   private String cityName;
   private Long createTime;
   private String createUser;
   private String fullAddress;
   private Long hnUserId;
   private Long modifyTime;
   private String modifyUser;
   private Long provinceId;
   private String provinceName;
   private Long referrerId;
   private Integer status;

    public Long getActiveTime() {
        return activeTime;
    }

    public Long getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public Long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public Long getHnUserId() {
        return hnUserId;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public Long getReferrerId() {
        return referrerId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setActiveTime(Long activeTime) {
        this.activeTime = activeTime;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setHnUserId(Long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setReferrerId(Long referrerId) {
        this.referrerId = referrerId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Lists all fifteen fields in its own order rather than declaration order, starting with
        // hnUserId and status. String fields are wrapped in single quotes and null fields print as
        // null, so a record with only hnUserId 7 set starts PurchaserBean{hnUserId=7, status=null.
        // A field added to the class must be added here by hand to appear in the output.
        return "PurchaserBean{" +
                "hnUserId=" + hnUserId +
                ", status=" + status +
                ", provinceId=" + provinceId +
                ", cityId=" + cityId +
                ", areaId=" + areaId +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", areaName='" + areaName + '\'' +
                ", fullAddress='" + fullAddress + '\'' +
                ", createTime=" + createTime +
                ", activeTime=" + activeTime +
                ", modifyTime=" + modifyTime +
                ", createUser='" + createUser + '\'' +
                ", modifyUser='" + modifyUser + '\'' +
                ", referrerId=" + referrerId +
                '}';
    }
}
