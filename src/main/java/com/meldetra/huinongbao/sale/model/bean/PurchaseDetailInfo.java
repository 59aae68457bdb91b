/*
 * Carries one quotation record tied to a purchase: buyer and seller ids, price, quantity, state,
 * read and deletion flags, plus the supply it offers and that supply's pictures. Accessors only
 * store and return values. Every numeric and boolean field is primitive, so an unset one reads 0
 * or false rather than null. Only the three strings, supplyInfo and supplyPictureList can be null.
 * The two nested static classes expose public fields and have no methods.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.util.List;

public class PurchaseDetailInfo {
    private long buyUserId;
    private int cityId;
    private long createTime;
    private String createUserId;
    /**
     * Held as an int while createTime and modifyTime are long, so it cannot hold a value above
     * 2147483647.
     */
    private int currentTime;
    private int id;
    /**
     * Buyer-side and seller-side deletion are separate ints, so setting one leaves the other
     * unchanged.
     */
    private int isBuyDeleted;
    private int isRead;
    private int isSaleDeleted;
    private long modifyTime;
    private String modifyUserId;
    /**
     * An int here, whereas SupplyInfo.price is a long. The class does no conversion between them.
     */
    private int price;
    private int provinceId;
    private long purchaseInfoId;
    private int qty;
    /**
     * Primitive boolean, false until set. Its getter is named getQuotationContactFlag rather than
     * isQuotationContactFlag.
     */
    private boolean quotationContactFlag;
    private String quotationContent;
    private long saleUserId;
    private int sourceType;
    private int state;
    private long supplyId;

    private SupplyInfo supplyInfo;

    private List<SupplyPictureList> supplyPictureList;

    public void setBuyUserId(long buyUserId) {
        this.buyUserId = buyUserId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsBuyDeleted(int isBuyDeleted) {
        this.isBuyDeleted = isBuyDeleted;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsSaleDeleted(int isSaleDeleted) {
        this.isSaleDeleted = isSaleDeleted;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setModifyUserId(String modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setPurchaseInfoId(long purchaseInfoId) {
        this.purchaseInfoId = purchaseInfoId;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setQuotationContactFlag(boolean quotationContactFlag) {
        this.quotationContactFlag = quotationContactFlag;
    }

    public void setQuotationContent(String quotationContent) {
        this.quotationContent = quotationContent;
    }

    public void setSaleUserId(long saleUserId) {
        this.saleUserId = saleUserId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSupplyId(long supplyId) {
        this.supplyId = supplyId;
    }

    public void setSupplyInfo(SupplyInfo supplyInfo) {
        this.supplyInfo = supplyInfo;
    }

    /**
     * Stores the given list reference, not a copy, so later changes to that list are seen through
     * the getter.
     */
    public void setSupplyPictureList(List<SupplyPictureList> supplyPictureList) {
        this.supplyPictureList = supplyPictureList;
    }

    public long getBuyUserId() {
        return buyUserId;
    }

    public int getCityId() {
        return cityId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public int getId() {
        return id;
    }

    public int getIsBuyDeleted() {
        return isBuyDeleted;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getIsSaleDeleted() {
        return isSaleDeleted;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getModifyUserId() {
        return modifyUserId;
    }

    public int getPrice() {
        return price;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public long getPurchaseInfoId() {
        return purchaseInfoId;
    }

    public int getQty() {
        return qty;
    }

    public boolean getQuotationContactFlag() {
        return quotationContactFlag;
    }

    public String getQuotationContent() {
        return quotationContent;
    }

    public long getSaleUserId() {
        return saleUserId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getState() {
        return state;
    }

    public long getSupplyId() {
        return supplyId;
    }

    /**
     * Returns null when no supply was attached, so callers must check before reading its public
     * fields.
     */
    public SupplyInfo getSupplyInfo() {
        return supplyInfo;
    }

    public List<SupplyPictureList> getSupplyPictureList() {
        return supplyPictureList;
    }

    /**
     * Static nested class, so instances need no enclosing PurchaseDetailInfo. Its public fields
     * are read and written directly and start at null or 0 as their types give.
     */
    public static class SupplyInfo {
        public String autoTitle;
        public long breedId;
        public long cateId;
        public String description;
        public String fullAddress;
        public String marketTime;
        public long price;
        public int state;
        public long supplyId;
        public String title;
        public String unit;
    }

    /**
     * Each instance holds a single picture, a type code and a URL string. The list itself is the
     * outer supplyPictureList field.
     */
    public static class SupplyPictureList {
        public int pictureType;
        public String urlOrg;

    }
}
