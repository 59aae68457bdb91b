/*
 * Groups four parts of one quotation's detail, each a plain bean whose getters and setters only
 * read and write a field, with no checks or derived values. Every class here, nested ones
 * included, implements Serializable, so the whole object graph can be written with Java
 * serialization; a nested type without it would make writing the outer object throw
 * NotSerializableException. A part the source leaves out stays null, and numeric fields left unset
 * read 0, so a 0 id cannot be told apart from a missing one.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 报价详情：货源、采购、报价三部分及报价人的店铺等级
 */
public class PriceDetailsDTO implements Serializable {
    /**
     * Any of these four may be null; check before chaining, e.g. getSupplyInfo().getTitle() throws
     * NullPointerException when supplyInfo was never set.
     */
    private SupplyInfoBean supplyInfo;
    /**
     * purchaseInfo and quotationInfo are independent objects; nothing here checks that the quote
     * belongs to this purchase.
     */
    private PurchaseInfoBean purchaseInfo;
    private QuotationInfoBean quotationInfo;
    /**
     * Two levels deep: the grade file name is reached through
     * getShopUserLevelDomain().getShopGradeInfoDomain(), and either step may return null.
     */
    private ShopUserLevelDomain shopUserLevelDomain;

    /**
     * Returns the stored reference, so changes made through it change this object too.
     */
    public SupplyInfoBean getSupplyInfo() {
        return supplyInfo;
    }

    public void setSupplyInfo(SupplyInfoBean supplyInfo) {
        this.supplyInfo = supplyInfo;
    }

    public PurchaseInfoBean getPurchaseInfo() {
        return purchaseInfo;
    }

    public void setPurchaseInfo(PurchaseInfoBean purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    public QuotationInfoBean getQuotationInfo() {
        return quotationInfo;
    }

    public void setQuotationInfo(QuotationInfoBean quotationInfo) {
        this.quotationInfo = quotationInfo;
    }

    public ShopUserLevelDomain getShopUserLevelDomain() {
        return shopUserLevelDomain;
    }

    public void setShopUserLevelDomain(ShopUserLevelDomain shopUserLevelDomain) {
        this.shopUserLevelDomain = shopUserLevelDomain;
    }

    /** 报价所用的货源 */
    public static class SupplyInfoBean implements Serializable {
        /**
         * Ids are long, so values above the int range pass through without truncation; an absent
         * id reads 0.
         */
        private long supplyId;
        private long cateId;
        /**
         * cateName and breedName are display strings held beside cateId; the bean never looks a
         * name up from an id.
         */
        private String cateName;
        private String breedName;
        private String title;
        /**
         * Kept separately from title; this bean never falls back from one to the other, so a
         * caller that wants a fallback must choose it itself.
         */
        private String autoTitle;
        private String unit;
        /**
         * A raw int code; no enum or range check applies here, so an unknown value is stored as
         * is.
         */
        private int state;
        /**
         * Either list may be null or empty; loop over it only after a null check.
         */
        private List<SupplyPictureListBean> supplyPictureList;
        private List<SupplySpecifListBean> supplySpecifList;

        public long getSupplyId() {
            return supplyId;
        }

        public void setSupplyId(long supplyId) {
            this.supplyId = supplyId;
        }

        public long getCateId() {
            return cateId;
        }

        public void setCateId(long cateId) {
            this.cateId = cateId;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAutoTitle() {
            return autoTitle;
        }

        public void setAutoTitle(String autoTitle) {
            this.autoTitle = autoTitle;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<SupplyPictureListBean> getSupplyPictureList() {
            return supplyPictureList;
        }

        /**
         * Stores the caller's list reference, not a copy, so later changes to that list show
         * through the getter.
         */
        public void setSupplyPictureList(List<SupplyPictureListBean> supplyPictureList) {
            this.supplyPictureList = supplyPictureList;
        }

        public List<SupplySpecifListBean> getSupplySpecifList() {
            return supplySpecifList;
        }

        /**
         * Like setSupplyPictureList, keeps the caller's reference rather than copying it.
         */
        public void setSupplySpecifList(List<SupplySpecifListBean> supplySpecifList) {
            this.supplySpecifList = supplySpecifList;
        }

        /**
         * One picture entry; the two URL fields are independent strings and either may be null, so
         * pick one with a null check.
         */
        public static class SupplyPictureListBean implements Serializable {
            /**
             * A raw int; no meaning of its values is fixed in this class.
             */
            private int pictureType;
            private String urlOrg;
            private String url400;

            public int getPictureType() {
                return pictureType;
            }

            public void setPictureType(int pictureType) {
                this.pictureType = pictureType;
            }

            public String getUrlOrg() {
                return urlOrg;
            }

            public void setUrlOrg(String urlOrg) {
                this.urlOrg = urlOrg;
            }

            public String getUrl400() {
                return url400;
            }

            public void setUrl400(String url400) {
                this.url400 = url400;
            }
        }

        /**
         * A single string per entry; nothing here splits or parses it.
         */
        public static class SupplySpecifListBean implements Serializable {
            private String field;

            public String getField() {
                return field;
            }

            public void setField(String field) {
                this.field = field;
            }
        }
    }

    /** 被报价的采购 */
    public static class PurchaseInfoBean implements Serializable {
        private long id;
        private long hnUserId;
        private long cateId;
        private String cateName;
        private long breedId;
        private String breedName;
        /**
         * A double, so fractional quantities keep their fraction; equality tests on it should
         * allow a small tolerance.
         */
        private double qty;
        /**
         * measureUnit and unit are separate strings; neither is derived from the other here, and
         * either may be null.
         */
        private String measureUnit;
        private String unit;
        private String frequent;
        private String specifications;
        private String explanation;
        /**
         * linkName and telPhone are stored as given, with no format check on the number.
         */
        private String linkName;
        private String telPhone;
        /**
         * state and isdeleted are raw ints, not booleans or enums, and no range check applies to
         * either.
         */
        private int state;
        private int isdeleted;
        /**
         * The three times are longs with no unit fixed here; an absent time reads 0, so test for 0
         * before formatting one as a date.
         */
        private long endTime;
        private long checkTime;
        private long operateTime;
        /**
         * May be null; this bean does not tie it to any particular state value.
         */
        private String auditFailReason;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getHnUserId() {
            return hnUserId;
        }

        public void setHnUserId(long hnUserId) {
            this.hnUserId = hnUserId;
        }

        public long getCateId() {
            return cateId;
        }

        public void setCateId(long cateId) {
            this.cateId = cateId;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public long getBreedId() {
            return breedId;
        }

        public void setBreedId(long breedId) {
            this.breedId = breedId;
        }

        public String getBreedName() {
            return breedName;
        }

        public void setBreedName(String breedName) {
            this.breedName = breedName;
        }

        public double getQty() {
            return qty;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public String getMeasureUnit() {
            return measureUnit;
        }

        public void setMeasureUnit(String measureUnit) {
            this.measureUnit = measureUnit;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getFrequent() {
            return frequent;
        }

        public void setFrequent(String frequent) {
            this.frequent = frequent;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getExplanation() {
            return explanation;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getIsdeleted() {
            return isdeleted;
        }

        public void setIsdeleted(int isdeleted) {
            this.isdeleted = isdeleted;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(long checkTime) {
            this.checkTime = checkTime;
        }

        public long getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(long operateTime) {
            this.operateTime = operateTime;
        }

        public String getAuditFailReason() {
            return auditFailReason;
        }

        public void setAuditFailReason(String auditFailReason) {
            this.auditFailReason = auditFailReason;
        }
    }

    /** 报价 */
    public static class QuotationInfoBean implements Serializable {
        /**
         * The only public field of this class and the only one without a getter or setter, so it
         * is read and written directly.
         */
        public String quotationUnit;
        private long id;
        /**
         * detailId and purchaseInfoId are separate longs; nothing here checks them against
         * PurchaseInfoBean.id.
         */
        private long detailId;
        private long purchaseInfoId;
        private long buyUserId;
        private long saleUserId;
        /**
         * Unlike buyUserId and saleUserId, this id is a String, so comparing it with either needs
         * a conversion such as String.valueOf(buyUserId).
         */
        private String createUserId;
        /**
         * price and qty are doubles, so a total computed from them carries floating-point error;
         * for example 0.1 * 3 gives 0.30000000000000004, not 0.3.
         */
        private double price;
        private double qty;
        private String quotationContent;
        /**
         * Location is held as ids and names side by side, plus placeName; none is derived from
         * another here, so they can disagree if set separately.
         */
        private long provinceId;
        private String provinceName;
        private long cityId;
        private String cityName;
        private String placeName;
        /**
         * Two phone fields; the bean does not choose which one to show.
         */
        private String telPhone;
        private String quotationTelPhone;
        private int state;
        /**
         * createTime and currentTime are longs in whatever unit the source uses; an elapsed span
         * is currentTime - createTime, e.g. 5000 - 2000 gives 3000 in that unit.
         */
        private long createTime;
        private long currentTime;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getDetailId() {
            return detailId;
        }

        public void setDetailId(long detailId) {
            this.detailId = detailId;
        }

        public long getPurchaseInfoId() {
            return purchaseInfoId;
        }

        public void setPurchaseInfoId(long purchaseInfoId) {
            this.purchaseInfoId = purchaseInfoId;
        }

        public long getBuyUserId() {
            return buyUserId;
        }

        public void setBuyUserId(long buyUserId) {
            this.buyUserId = buyUserId;
        }

        public long getSaleUserId() {
            return saleUserId;
        }

        public void setSaleUserId(long saleUserId) {
            this.saleUserId = saleUserId;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        /**
         * Returns the stored double as is, with no rounding; format it for display, e.g.
         * String.format("%.2f", 12.5) gives 12.50.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getQty() {
            return qty;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public String getQuotationContent() {
            return quotationContent;
        }

        public void setQuotationContent(String quotationContent) {
            this.quotationContent = quotationContent;
        }

        public long getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(long provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public long getCityId() {
            return cityId;
        }

        public void setCityId(long cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getPlaceName() {
            return placeName;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }
    }

    /** 报价人的店铺等级 */
    public static class ShopUserLevelDomain implements Serializable {
        /**
         * Null when no grade data was set; callers must check it before asking for
         * shopGradeInfoDomain.
         */
        private ShopGradeInfoDomain shopGradeInfoDomain;

        public ShopGradeInfoDomain getShopGradeInfoDomain() {
            return shopGradeInfoDomain;
        }

        public void setShopGradeInfoDomain(ShopGradeInfoDomain shopGradeInfoDomain) {
            this.shopGradeInfoDomain = shopGradeInfoDomain;
        }

        /**
         * Keeps only the grade's file name; nothing here turns it into a path or picture.
         */
        public static class ShopGradeInfoDomain implements Serializable {
            private String currentGradeFileName;

            public String getCurrentGradeFileName() {
                return currentGradeFileName;
            }

            public void setCurrentGradeFileName(String currentGradeFileName) {
                this.currentGradeFileName = currentGradeFileName;
            }
        }
    }
}
