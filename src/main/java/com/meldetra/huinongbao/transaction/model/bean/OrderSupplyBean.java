/*
 * Describes the product listing behind an order: seller and shop, title and main picture, price
 * range, spec list and state, plus optional activity data in a nested bean. Both classes are
 * Serializable holders with a getter and setter per field and no logic, and they store every value
 * as given.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.home.model.bean.SupplySpecsBean;

import java.io.Serializable;
import java.util.List;

public class OrderSupplyBean implements Serializable{

    /**
     * Null until set, so readers must check it before reading the countdown fields.
     */
    private ActivitySupplyBean activitySupply;
    private long hnUserId;
    private String mainPicUrl;
    /**
     * minPrice and maxPrice are set separately, and nothing here checks that minPrice does not
     * exceed maxPrice.
     */
    private double maxPrice;
    private double minPrice;
    private boolean safeguard;
    /**
     * An int day count with default 0, and no range is enforced.
     */
    private int sellerCommitmentSendGoodsDay;
    /**
     * sellerIdentity and state are raw int codes, and their values are not defined in this class.
     */
    private int sellerIdentity;
    private String shopName;
    /**
     * The setter keeps the list passed in, not a copy, so later changes to that list show through
     * getSpecs(). It is null until set.
     */
    private List<SupplySpecsBean> specs;
    private int state;
    private long supplyId;
    private String title;

    public ActivitySupplyBean getActivitySupply() {
        return activitySupply;
    }

    public void setActivitySupply(ActivitySupplyBean activitySupply) {
        this.activitySupply = activitySupply;
    }

    public long getHnUserId() {
        return hnUserId;
    }

    public void setHnUserId(long hnUserId) {
        this.hnUserId = hnUserId;
    }

    public String getMainPicUrl() {
        return mainPicUrl;
    }

    public void setMainPicUrl(String mainPicUrl) {
        this.mainPicUrl = mainPicUrl;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public boolean isSafeguard() {
        return safeguard;
    }

    public void setSafeguard(boolean safeguard) {
        this.safeguard = safeguard;
    }

    public int getSellerCommitmentSendGoodsDay() {
        return sellerCommitmentSendGoodsDay;
    }

    public void setSellerCommitmentSendGoodsDay(int sellerCommitmentSendGoodsDay) {
        this.sellerCommitmentSendGoodsDay = sellerCommitmentSendGoodsDay;
    }

    public int getSellerIdentity() {
        return sellerIdentity;
    }

    public void setSellerIdentity(int sellerIdentity) {
        this.sellerIdentity = sellerIdentity;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<SupplySpecsBean> getSpecs() {
        return specs;
    }

    public void setSpecs(List<SupplySpecsBean> specs) {
        this.specs = specs;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(long supplyId) {
        this.supplyId = supplyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static, so it can be created without an outer instance. It is Serializable because the outer
     * bean holds it as a field, and Java serialization of the outer object fails on a non-null
     * field value that is not serializable.
     */
    public static class ActivitySupplyBean implements Serializable{
        /**
         * endTimeStamp : 参与活动的结束时间戳
         * showName : 参与活动的显示名称
         * isCountDown : 是否显示倒计时，1表示显示
         * serverTime : 服务器时间戳
         */

        private long endTimeStamp;
        private String showName;
        /**
         * An int flag, not a boolean. An unset bean holds 0, which is not the value that turns the
         * countdown on.
         */
        private int isCountDown;
        private long serverTime;

        public long getEndTimeStamp() {
            return endTimeStamp;
        }

        public void setEndTimeStamp(long endTimeStamp) {
            this.endTimeStamp = endTimeStamp;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public int getIsCountDown() {
            return isCountDown;
        }

        public void setIsCountDown(int isCountDown) {
            this.isCountDown = isCountDown;
        }

        public long getServerTime() {
            return serverTime;
        }

        public void setServerTime(long serverTime) {
            this.serverTime = serverTime;
        }
    }
}
