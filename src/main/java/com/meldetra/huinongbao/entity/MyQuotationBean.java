/*
 * Holds one quotation record: ids for the quotation, the purchase, the seller and the buyer; names
 * and phones; price, units and purchase quantity; category, breed and location; createTime, a read
 * flag, a state and an audit failure reason. It also nests the quoted supply and the seller's
 * identity. Every member is a plain getter and setter with no logic or validation. The nested
 * Identity, SupplyInfoBean and SupplySpecifListBean implement Serializable as well, which Java
 * serialization needs in order to write them out with the outer object.
 */
package com.meldetra.huinongbao.entity;

import java.util.List;


/**
 * A quotation on a purchase: who offered what at which price, with the supply it refers to.
 */
public class MyQuotationBean implements java.io.Serializable {

    /**
     * Like the other long ids below, this is primitive and starts at 0 until set, so an unset id
     * reads as 0 rather than null.
     */
    private long id;
    private long quotationId;
    private long purchaseInfoId;
    private long saleUserId;
    private long buyUserId;
    private String saleName;
    private String saleUserHeadPic;
    private String buyUserName;
    private String telPhone;
    /**
     * Kept apart from telPhone. This class never falls back from one number to the other, so
     * callers choose which one to use.
     */
    private String quotationTelPhone;
    /**
     * price and purchaseQty are doubles, so a value such as 0.1 is stored inexactly; any rounding
     * for display happens outside this class.
     */
    private double price;
    /**
     * unit, quotationUnit and purchaseUnit are three independent strings. Nothing here converts
     * between them or checks that they match.
     */
    private String unit;
    private String quotationUnit;
    private double purchaseQty;
    private String purchaseUnit;
    private String cateName;
    private String breedName;
    private String provinceName;
    private String cityName;
    private long createTime;
    /**
     * An int, not a boolean: any value is stored as given, and this class defines no meaning for
     * it.
     */
    private int isRead;
    /**
     * A free-text state; no allowed values are enforced here.
     */
    private String state;
    /**
     * Stored as given, whatever the state; nothing here ties it to a failed audit.
     */
    private String auditFailReason;
    private boolean quotationContactFlag;
    /**
     * The nested objects start null and stay null unless set, so readers must check them before
     * use.
     */
    private SupplyInfoBean supplyInfo;
    private Identity identity;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(long quotationId) {
        this.quotationId = quotationId;
    }

    public long getPurchaseInfoId() {
        return purchaseInfoId;
    }

    public void setPurchaseInfoId(long purchaseInfoId) {
        this.purchaseInfoId = purchaseInfoId;
    }

    public long getSaleUserId() {
        return saleUserId;
    }

    public void setSaleUserId(long saleUserId) {
        this.saleUserId = saleUserId;
    }

    public long getBuyUserId() {
        return buyUserId;
    }

    public void setBuyUserId(long buyUserId) {
        this.buyUserId = buyUserId;
    }

    public String getSaleName() {
        return saleName;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    public String getSaleUserHeadPic() {
        return saleUserHeadPic;
    }

    public void setSaleUserHeadPic(String saleUserHeadPic) {
        this.saleUserHeadPic = saleUserHeadPic;
    }

    public String getBuyUserName() {
        return buyUserName;
    }

    public void setBuyUserName(String buyUserName) {
        this.buyUserName = buyUserName;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public String getQuotationTelPhone() {
        return quotationTelPhone;
    }

    public void setQuotationTelPhone(String quotationTelPhone) {
        this.quotationTelPhone = quotationTelPhone;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getQuotationUnit() {
        return quotationUnit;
    }

    public void setQuotationUnit(String quotationUnit) {
        this.quotationUnit = quotationUnit;
    }

    public double getPurchaseQty() {
        return purchaseQty;
    }

    public void setPurchaseQty(double purchaseQty) {
        this.purchaseQty = purchaseQty;
    }

    public String getPurchaseUnit() {
        return purchaseUnit;
    }

    public void setPurchaseUnit(String purchaseUnit) {
        this.purchaseUnit = purchaseUnit;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAuditFailReason() {
        return auditFailReason;
    }

    public void setAuditFailReason(String auditFailReason) {
        this.auditFailReason = auditFailReason;
    }

    public boolean isQuotationContactFlag() {
        return quotationContactFlag;
    }

    public void setQuotationContactFlag(boolean quotationContactFlag) {
        this.quotationContactFlag = quotationContactFlag;
    }

    public SupplyInfoBean getSupplyInfo() {
        return supplyInfo;
    }

    public void setSupplyInfo(SupplyInfoBean supplyInfo) {
        this.supplyInfo = supplyInfo;
    }

    public Identity getIdentity() {
        return identity;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    /** The seller's badge: code (e.g. BUYER_PROTECTION_USER) and years. */
    public static class Identity implements java.io.Serializable {
        /**
         * A public field with no accessors, read and written directly; year is a primitive int
         * that reads 0 until set.
         */
        public String code;
        public int year;
    }

    /** The quoted supply. */
    public static class SupplyInfoBean implements java.io.Serializable {
        private String title;
        private String unit;
        /**
         * The getter returns the stored list itself, not a copy, so changes a caller makes to it
         * show up in this bean. The list may also be null.
         */
        private List<SupplyMainPicDTO> supplyPictureList;
        private List<SupplySpecifListBean> supplySpecifList;
        private String cateName;
        private String breedName;
        /**
         * Kept apart from title, with no fallback from one to the other here.
         */
        private String autoTitle;
        /**
         * Latitude and longitude are held as strings; any parsing into numbers is left to the
         * caller.
         */
        private String lat;
        private String lng;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<SupplyMainPicDTO> getSupplyPictureList() {
            return supplyPictureList;
        }

        public void setSupplyPictureList(List<SupplyMainPicDTO> supplyPictureList) {
            this.supplyPictureList = supplyPictureList;
        }

        public List<SupplySpecifListBean> getSupplySpecifList() {
            return supplySpecifList;
        }

        public void setSupplySpecifList(List<SupplySpecifListBean> supplySpecifList) {
            this.supplySpecifList = supplySpecifList;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public String getBreedName() {
            return breedName;
        }

        public void setBreedName(String breedName) {
            this.breedName = breedName;
        }

        public String getAutoTitle() {
            return autoTitle;
        }

        public void setAutoTitle(String autoTitle) {
            this.autoTitle = autoTitle;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }

    /** One specification of the quoted supply, as display text. */
    public static class SupplySpecifListBean implements java.io.Serializable {
        /**
         * The whole specification as one display string; this class does not parse it.
         */
        private String field;

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }
    }

}
