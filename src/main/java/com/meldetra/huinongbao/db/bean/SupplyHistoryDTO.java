/*
 * Holds one supply listing record (title, price, unit, shop, address, category and breed fields)
 * together with a last-visit time and a selection flag. The full constructor copies all 23 values
 * in parameter order. The no-argument constructor leaves every field at its default so setters can
 * fill it later. State changes only through the plain setters, and no method checks or derives any
 * value.
 */
package com.meldetra.huinongbao.db.bean;

import java.io.Serializable;

/**
 * @ClassName: SupplyHistoryDTO
 * @Description: 供应信息
 */
public class SupplyHistoryDTO extends BaseDbDTO implements Serializable {

    /**
     * Java serialization compares this value, so a stream written with a different
     * serialVersionUID is rejected with InvalidClassException. Keep it unchanged when only
     * compatible field changes are made.
     */
    private static final long serialVersionUID = 666869230955534164L;
    /**
     * id, cateId and breedId are primitive longs, so an instance that never set them reads 0
     * rather than null, unlike the boxed fields.
     */
    private long id;
    private Long hnUserId;
    private Long createUserId;
    private Long supplyId;
    private String imgUrl;
    private String title;
    private String customTitle;
    /**
     * sellType, vipLevel and isCarrier are boxed Integers that may be null, which is what the
     * no-argument constructor leaves. Unboxing them without a null check can throw
     * NullPointerException.
     */
    private Integer sellType;
    private String tagTypeNames;
    private String certify;
    private Double price;
    private String unit;
    private Integer vipLevel;
    private Integer isCarrier;
    private String address;
    private String shopName;
    private String specificationName;
    private String timeStr;
    /**
     * lastVisitTime (a Long) and timeStr (a String) are set separately. Nothing here keeps them in
     * step, so updating one leaves the other as it was.
     */
    private Long lastVisitTime;
    private String cateName;
    private String breedName;
    private long cateId;
    private long breedId;

    /**
     * Assigns each argument to the same-named field. isChecked is not a parameter, so it starts
     * false for every instance built here.
     */
    public SupplyHistoryDTO(long id, Long hnUserId, Long createUserId,
                            Long supplyId, String imgUrl, String title, String customTitle, Integer sellType,
                            String tagTypeNames, String certify, Double price, String unit,
                            Integer vipLevel, Integer isCarrier, String address, String shopName,
                            String specificationName, String timeStr, Long lastVisitTime, String cateName,
                            String breedName, long cateId, long breedId) {
        super();
        this.id = id;
        this.hnUserId = hnUserId;
        this.createUserId = createUserId;
        this.supplyId = supplyId;
        this.imgUrl = imgUrl;
        this.title = title;
        this.customTitle = customTitle;
        this.sellType = sellType;
        this.tagTypeNames = tagTypeNames;
        this.certify = certify;
        this.price = price;
        this.unit = unit;
        this.vipLevel = vipLevel;
        this.isCarrier = isCarrier;
        this.address = address;
        this.shopName = shopName;
        this.specificationName = specificationName;
        this.timeStr = timeStr;
        this.lastVisitTime = lastVisitTime;
        this.cateName = cateName;
        this.breedName = breedName;
        this.cateId = cateId;
        this.breedId = breedId;
    }

    /**
     * Neither constructor sets this selection flag, so it is false until setChecked is called.
     */
    private boolean isChecked;

    public String getAddress() {
        return address;
    }

    public long getBreedId() {
        return breedId;
    }

    public String getBreedName() {
        return breedName;
    }

    public long getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCertify() {
        return certify;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public String getCustomTitle() {
        return customTitle;
    }

    public Long getHnUserId() {
        return hnUserId;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Integer getIsCarrier() {
        return isCarrier;
    }

    public Long getLastVisitTime() {
        return lastVisitTime;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getSellType() {
        return sellType;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public Long getSupplyId() {
        return supplyId;
    }

    public String getTagTypeNames() {
        return tagTypeNames;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    /**
     * The accessor pair is isChecked/setChecked, following the boolean bean naming for a property
     * called checked, not getIsChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBreedId(long breedId) {
        this.breedId = breedId;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setCateId(long cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCertify(String certify) {
        this.certify = certify;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public void setHnUserId(Long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsCarrier(Integer isCarrier) {
        this.isCarrier = isCarrier;
    }

    public void setLastVisitTime(Long lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setSellType(Integer sellType) {
        this.sellType = sellType;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    public void setSupplyId(Long supplyId) {
        this.supplyId = supplyId;
    }

    public void setTagTypeNames(String tagTypeNames) {
        this.tagTypeNames = tagTypeNames;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Leaves the three primitive longs at 0, isChecked false and every other field null. Callers
     * must set whatever they later read.
     */
    public SupplyHistoryDTO() {
    }

}
