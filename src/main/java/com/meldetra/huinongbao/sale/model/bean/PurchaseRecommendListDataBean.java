/*
 * Holds one page of recommended purchase entries along with paging totals and a picture URL. The
 * nested RecommendListBean describes each entry: the purchase id and both user ids, title,
 * quantity and unit, state and read or offer codes, times, breed and category, location names,
 * scope addresses, identity tags and a certification flag. Both classes pass values through
 * accessors unchanged and compute nothing, so totals and list contents agree only as far as
 * whoever fills them makes them.
 */
package com.meldetra.huinongbao.sale.model.bean;

import com.meldetra.huinongbao.entity.DictEntity;

import java.io.Serializable;
import java.util.List;

public class PurchaseRecommendListDataBean implements Serializable {

    /**
     * total, pages, pageNum, pageSize and size are independent ints, and nothing here checks them
     * against each other. For example, total 45 with pageSize 20 implies 3 pages, but any pages
     * value is stored as given.
     */
    private int total;
    private int pageNum;
    private int pageSize;
    private int size;
    private String picUrl;
    private int pages;
    /**
     * Null until set, and the list is kept by reference, not copied.
     */
    private List<RecommendListBean> list;

    public List<RecommendListBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<RecommendListBean> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested and Serializable, so entries can be serialized with the outer page, but its
     * List fields must hold serializable elements for that to succeed.
     */
    public static class RecommendListBean implements Serializable {
        private int id;
        private int purchaseId;
        /**
         * The purchaser id is a long while supplyUserId is an int, so a supplier id above
         * Integer.MAX_VALUE cannot be held here.
         */
        private long purchaseUserId;
        private int supplyUserId;
        private String buyTitle;
        /**
         * Quantity as a double, which allows fractional amounts, and it is read together with
         * unit, which holds the measure as text.
         */
        private double qty;
        private String unit;
        private String frequent;
        /**
         * state, isRead and isOffer are int codes, not booleans or enums. Their values are not
         * defined here, and each is 0 until set.
         */
        private int state;
        /**
         * createTime and modifyTime are raw longs while publishTime is a preformatted String, and
         * the class does not derive one from another.
         */
        private long createTime;
        private String publishTime;
        private long modifyTime;
        private int isRead;
        //品种id
        private int breedId;
        //品种名字
        private String breedName;
        //种类id
        private int cateId;
        //种类名字
        private String cateName;
        //用户所在地省名字
        private String placeProvinceName;
        //用户所在地市名字
        private String placeCityName;
        /**
         * Expected scope addresses as ExpectAddressBean elements, which may be null or empty until
         * set.
         */
        private List<ExpectAddressBean> scopeList;
        private int isOffer; // 报价状态
        /***身份标签*/
        private List<DictEntity> identityTag;
        /**是否认证*/
        private boolean certFlag;

        public int getBreedId() {
            return breedId;
        }

        public String getBreedName() {
            return breedName;
        }

        public String getBuyTitle() {
            return buyTitle;
        }

        public int getCateId() {
            return cateId;
        }

        public String getCateName() {
            return cateName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getFrequent() {
            return frequent;
        }

        public int getId() {
            return id;
        }

        /**
         * Identity tags as dictionary entries, null until set.
         */
        public List<DictEntity> getIdentityTag() {
            return identityTag;
        }

        public int getIsOffer() {
            return isOffer;
        }

        public int getIsRead() {
            return isRead;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public String getPlaceCityName() {
            return placeCityName;
        }

        public String getPlaceProvinceName() {
            return placeProvinceName;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getPurchaseId() {
            return purchaseId;
        }

        public long getPurchaseUserId() {
            return purchaseUserId;
        }

        public double getQty() {
            return qty;
        }

        public List<ExpectAddressBean> getScopeList() {
            return scopeList;
        }

        public int getState() {
            return state;
        }

        public int getSupplyUserId() {
            return supplyUserId;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * False until set, and it is kept independent of identityTag.
         */
        public boolean isCertFlag() {
            return certFlag;
        }

        public void setBreedId(int breedId) {
            this.breedId = breedId;
        }

        public void setBreedName(String breedName) {
            this.breedName = breedName;
        }

        public void setBuyTitle(String buyTitle) {
            this.buyTitle = buyTitle;
        }

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public void setCertFlag(boolean certFlag) {
            this.certFlag = certFlag;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFrequent(String frequent) {
            this.frequent = frequent;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdentityTag(List<DictEntity> identityTag) {
            this.identityTag = identityTag;
        }

        public void setIsOffer(int isOffer) {
            this.isOffer = isOffer;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setPlaceCityName(String placeCityName) {
            this.placeCityName = placeCityName;
        }

        public void setPlaceProvinceName(String placeProvinceName) {
            this.placeProvinceName = placeProvinceName;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setPurchaseId(int purchaseId) {
            this.purchaseId = purchaseId;
        }

        public void setPurchaseUserId(long purchaseUserId) {
            this.purchaseUserId = purchaseUserId;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public void setScopeList(List<ExpectAddressBean> scopeList) {
            this.scopeList = scopeList;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSupplyUserId(int supplyUserId) {
            this.supplyUserId = supplyUserId;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
