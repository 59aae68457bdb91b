/*
 * Holds one goods entry of a package product as a plain data object: category and breed ids with
 * their names, offer and quotation references, a list of scope addresses and two nested groups of
 * purchase data. There is no logic; every setter only stores the value it is given and every
 * getter returns it unchanged. PurchaseDetail carries a unit with a quantity, while PurchaseInfo
 * adds place, scope, frequency and a quotation flag. Because setters store list and nested-object
 * references directly, a caller that later changes the list it passed in also changes what this
 * bean returns.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.sale.model.bean.ExpectAddressBean;

import java.util.List;

/**
 * 包裹产品中的商品bean
 */
public class ProductsGoodsBean {

    /**
     * breedId and cateId are primitive ints, so a missing value reads as 0 and cannot be told
     * apart from a real id of 0.
     */
    private int breedId;
    private String breedName;
    private int cateId;
    private String cateName;
    private String createTime;
    private int id;
    /**
     * Kept as an int flag with no meaning given in this class; it is 0 until set.
     */
    private int isOffer;
    /**
     * Stays null until setPurchaseDetail is called, so callers reading
     * getPurchaseDetail().getQty() must check for null first.
     */
    private PurchaseDetail purchaseDetail;
    /**
     * purchaseId and quotationId are Strings, unlike the int id and category fields, so they are
     * compared as text.
     */
    private String purchaseId;
    private PurchaseInfo purchaseInfo;
    private String quotationId;
    /**
     * Addresses reuse ExpectAddressBean from the sale package; the list may be null or empty when
     * no scope was set.
     */
    private List<ExpectAddressBean> scopeList;
    private String tradeTypeStr;

    public int getBreedId() {
        return breedId;
    }

    public String getBreedName() {
        return breedName;
    }

    public int getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getIsOffer() {
        return isOffer;
    }

    public PurchaseDetail getPurchaseDetail() {
        return purchaseDetail;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public List<ExpectAddressBean> getScopeList() {
        return scopeList;
    }

    public String getTradeTypeStr() {
        return tradeTypeStr;
    }

    public void setBreedId(int breedId) {
        this.breedId = breedId;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOffer(int isOffer) {
        this.isOffer = isOffer;
    }

    public void setPurchaseDetail(PurchaseDetail purchaseDetail) {
        this.purchaseDetail = purchaseDetail;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setPurchaseInfo(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public void setScopeList(List<ExpectAddressBean> scopeList) {
        this.scopeList = scopeList;
    }

    public void setTradeTypeStr(String tradeTypeStr) {
        this.tradeTypeStr = tradeTypeStr;
    }

    /**
     * Groups a measuring unit with its quantity for the purchase.
     */
    public static class PurchaseDetail {


        /**
         * measureUnit : string
         * qty : 0
         */


        private String measureUnit;
        /**
         * A boxed Double, so it can be null; unboxing it into a double without a check throws
         * NullPointerException.
         */
        private Double qty;

        public String getMeasureUnit() {
            return measureUnit;
        }

        public Double getQty() {
            return qty;
        }

        public void setMeasureUnit(String measureUnit) {
            this.measureUnit = measureUnit;
        }

        public void setQty(Double qty) {
            this.qty = qty;
        }
    }

    /**
     * A second view of the purchase with display names for place and scope, its own quantity and
     * unit, and a quotation flag.
     */
    public static class PurchaseInfo {


        /**
         * frequent : string
         * isQuotation : 0
         * placeFullName : string
         * qty : 0
         * scopeFullName : string
         * unit : string
         */
        private String frequent;
        /**
         * A primitive int, so an absent flag reads as 0.
         */
        private int isQuotation;
        private String placeFullName;
        /**
         * Also a nullable Double, kept apart from PurchaseDetail.qty; the two quantities are never
         * checked against each other here.
         */
        private Double qty;
        private String scopeFullName;
        private String unit;

        public String getFrequent() {
            return frequent;
        }

        public int getIsQuotation() {
            return isQuotation;
        }

        public String getPlaceFullName() {
            return placeFullName;
        }

        public Double getQty() {
            return qty;
        }

        public String getScopeFullName() {
            return scopeFullName;
        }

        public String getUnit() {
            return unit;
        }

        public void setFrequent(String frequent) {
            this.frequent = frequent;
        }

        public void setIsQuotation(int isQuotation) {
            this.isQuotation = isQuotation;
        }

        public void setPlaceFullName(String placeFullName) {
            this.placeFullName = placeFullName;
        }

        public void setQty(Double qty) {
            this.qty = qty;
        }

        public void setScopeFullName(String scopeFullName) {
            this.scopeFullName = scopeFullName;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
