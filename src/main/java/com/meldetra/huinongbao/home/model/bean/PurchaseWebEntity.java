/*
 * Holds one purchase request as a flat set of fields. These include ids for the purchase, its
 * detail, the user, category, breed and place, plus the title, contact and address, and the
 * quantity and price range. There are also certification and VIP markers, visitor and offer
 * counts, time values, and a list of ExpectAddressBean scope entries. Every field is private, with
 * a plain getter and setter and no checks, and toString prints most fields on one line.
 * PublishSupplySuccessResponseDTO carries a list of these.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;
import com.meldetra.huinongbao.sale.model.bean.ExpectAddressBean;

import java.util.Date;
import java.util.List;

public class PurchaseWebEntity extends Entity {

    /**
     * If instances go through Java serialization, this value must match the one stored with them,
     * so change it only when older stored forms should be refused.
     */
    private static final long serialVersionUID = 6571917320592000506L;
    /**
     * Ids and counts are boxed (Long, Integer), so each may be null when never set, and unboxing
     * such a null into a primitive throws NullPointerException.
     */
    private Long purchaseId;
    private Integer status;
    private Integer isRead;
    private String buyTitle;
    private String cateName;
    private String breedName;
    private String address;
    private String linkName;
    /**
     * releaseTime, surplusTime and endTimeStr are kept as text, and this class never parses them
     * or derives them from endTime.
     */
    private String releaseTime;
    private Integer personCertificate;
    private Integer companyCertificate;
    private String provinceName;
    private String cityName;
    private Integer count;
    /**
     * startTime is a Date while endTime and currentTime are Longs, and the class does not relate
     * them, so any comparison must first bring them to one form.
     */
    private Date startTime;
    private Integer state;
    private Long hnUserId;
    /**
     * qty, minPrice and maxPrice are Doubles; nothing here requires either price to be set or
     * minPrice to stay at or below maxPrice.
     */
    private Double qty;
    private Double minPrice;
    private Double maxPrice;
    private String scopeFullName;
    private String explanation;
    private Long placeProvinceId;
    private Long placeCityId;
    private String telPhone;
    private Long detailId;
    private Integer visitorCount;
    private String unit;
    private String unPassReason;
    private Long cateId;
    private Long breedId;
    private String surplusTime;
    private String tradeTypeStr;
    /**
     * offerCount, isAuthentication and isQuotation are primitive ints, so an unset value reads as
     * 0 rather than null, unlike the boxed flags around them.
     */
    private int offerCount;
    private int isAuthentication;
    private int isQuotation;
    private String specifications;
    private Integer vipLevel;
    private Integer isCarrier;
    /**
     * endTime and currentTime share no stated unit; bring both to the same unit before subtracting
     * one from the other.
     */
    private Long endTime;
    private Long currentTime;
    private Integer ifForever;
    private String frequent;
    private String endTimeStr;
    /**
     * No default is assigned, so scopeList may be null as well as empty.
     */
    private List<ExpectAddressBean> scopeList;

    /**
     * Accessors from here on read and write single fields with no copying or validation. A getter
     * returns the same List or Date object that was set, so changes made to it show through.
     */
    public String getAddress() {
        return address;
    }

    /**
     * breedId and cateId pair with breedName and cateName, but setting one never updates the
     * other.
     */
    public Long getBreedId() {
        return breedId;
    }

    public String getBreedName() {
        return breedName;
    }

    public String getBuyTitle() {
        return buyTitle;
    }

    public Long getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * companyCertificate and personCertificate are separate Integer markers, and either may be
     * null.
     */
    public Integer getCompanyCertificate() {
        return companyCertificate;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * Returns the Long as stored, so callers that subtract it from endTime must check both for
     * null first.
     */
    public Long getCurrentTime() {
        return currentTime;
    }

    public Long getDetailId() {
        return detailId;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getFrequent() {
        return frequent;
    }

    public Long getHnUserId() {
        return hnUserId;
    }

    /**
     * Returns an Integer, so callers must handle null as well as any number.
     */
    public Integer getIfForever() {
        return ifForever;
    }

    /**
     * Returns an int while the similar isCarrier getter returns an Integer, so the two need
     * different null handling.
     */
    public int getIsAuthentication() {
        return isAuthentication;
    }

    public Integer getIsCarrier() {
        return isCarrier;
    }

    public int getIsQuotation() {
        return isQuotation;
    }

    /**
     * This is a boxed Integer: compare it with equals, or unbox it after a null check, since == on
     * two Integers compares references outside the cached range.
     */
    public Integer getIsRead() {
        return isRead;
    }

    public String getLinkName() {
        return linkName;
    }

    /**
     * Returns the Double exactly as set, with no rounding or unit conversion.
     */
    public Double getMaxPrice() {
        return maxPrice;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public int getOfferCount() {
        return offerCount;
    }

    public Integer getPersonCertificate() {
        return personCertificate;
    }

    public Long getPlaceCityId() {
        return placeCityId;
    }

    public Long getPlaceProvinceId() {
        return placeProvinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public Long getPurchaseId() {
        return purchaseId;
    }

    public Double getQty() {
        return qty;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getScopeFullName() {
        return scopeFullName;
    }

    /**
     * Returns the stored list itself, so adding to it changes this entity.
     */
    public List<ExpectAddressBean> getScopeList() {
        return scopeList;
    }

    public String getSpecifications() {
        return specifications;
    }

    /**
     * Returns the same Date object that was set; Date is mutable, so changing it changes this
     * entity too.
     */
    public Date getStartTime() {
        return startTime;
    }

    public Integer getState() {
        return state;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSurplusTime() {
        return surplusTime;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getTradeTypeStr() {
        return tradeTypeStr;
    }

    public String getUnPassReason() {
        return unPassReason;
    }

    public String getUnit() {
        return unit;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public Integer getVisitorCount() {
        return visitorCount;
    }

    /**
     * Setters only assign, and none updates related fields such as provinceName or scopeFullName.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBreedId(Long breedId) {
        this.breedId = breedId;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setBuyTitle(String buyTitle) {
        this.buyTitle = buyTitle;
    }

    public void setCateId(Long cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompanyCertificate(Integer companyCertificate) {
        this.companyCertificate = companyCertificate;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

    /**
     * Sets endTime alone; endTimeStr and surplusTime keep their old text.
     */
    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setFrequent(String frequent) {
        this.frequent = frequent;
    }

    public void setHnUserId(Long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setIfForever(Integer ifForever) {
        this.ifForever = ifForever;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public void setIsCarrier(Integer isCarrier) {
        this.isCarrier = isCarrier;
    }

    public void setIsQuotation(int isQuotation) {
        this.isQuotation = isQuotation;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setMaxPrice(Double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    public void setOfferCount(int offerCount) {
        this.offerCount = offerCount;
    }

    public void setPersonCertificate(Integer personCertificate) {
        this.personCertificate = personCertificate;
    }

    public void setPlaceCityId(Long placeCityId) {
        this.placeCityId = placeCityId;
    }

    public void setPlaceProvinceId(Long placeProvinceId) {
        this.placeProvinceId = placeProvinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setPurchaseId(Long purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setScopeFullName(String scopeFullName) {
        this.scopeFullName = scopeFullName;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setScopeList(List<ExpectAddressBean> scopeList) {
        this.scopeList = scopeList;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    /**
     * Keeps the caller's Date object itself.
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public void setTradeTypeStr(String tradeTypeStr) {
        this.tradeTypeStr = tradeTypeStr;
    }

    public void setUnPassReason(String unPassReason) {
        this.unPassReason = unPassReason;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVisitorCount(Integer visitorCount) {
        this.visitorCount = visitorCount;
    }

    @Override
    public String toString() {
        // Builds one line with most fields, wrapping string fields in single quotes and printing
        // null fields as the text null. isAuthentication and scopeList are not included.
        return "PurchaseWebEntity{" +
                "purchaseId=" + purchaseId +
                ", status=" + status +
                ", isRead=" + isRead +
                ", buyTitle='" + buyTitle + '\'' +
                ", cateName='" + cateName + '\'' +
                ", breedName='" + breedName + '\'' +
                ", address='" + address + '\'' +
                ", linkName='" + linkName + '\'' +
                ", releaseTime='" + releaseTime + '\'' +
                ", personCertificate=" + personCertificate +
                ", companyCertificate=" + companyCertificate +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", count=" + count +
                ", startTime=" + startTime +
                ", state=" + state +
                ", hnUserId=" + hnUserId +
                ", qty=" + qty +
                ", minPrice=" + minPrice +
                ", maxPrice=" + maxPrice +
                ", scopeFullName='" + scopeFullName + '\'' +
                ", explanation='" + explanation + '\'' +
                ", placeProvinceId=" + placeProvinceId +
                ", placeCityId=" + placeCityId +
                ", telPhone='" + telPhone + '\'' +
                ", detailId=" + detailId +
                ", visitorCount=" + visitorCount +
                ", unit='" + unit + '\'' +
                ", unPassReason='" + unPassReason + '\'' +
                ", cateId=" + cateId +
                ", breedId=" + breedId +
                ", surplusTime='" + surplusTime + '\'' +
                ", tradeTypeStr='" + tradeTypeStr + '\'' +
                ", offerCount=" + offerCount +
                ", vipLevel=" + vipLevel +
                ", isCarrier=" + isCarrier +
                ", endTime=" + endTime +
                ", currentTime=" + currentTime +
                ", ifForever=" + ifForever +
                ", frequent=" + frequent +
                ", endTimeStr='" + endTimeStr + '\'' +
                ", isQuotation;='" + isQuotation + '\'' +
                ", specifications='" + specifications + '\'' +
                '}';
    }

    /**
     * Static accessor for the serialization constant; it belongs to the class, not to any
     * instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
