/*
 * Holds a sell-guide payload: a remark, an image URL, and two lists of nested records, order
 * entries and purchase entries, each defined as a static nested class below. All three types are
 * plain holders whose getters return exactly what their setters stored, so an unset field reads as
 * 0 or null. The list getters return the stored list references themselves, so changing a returned
 * list also changes the bean's contents.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.util.List;

public class SellGuideBean {

    private String remark;
    private String imgUrl;
    /**
     * Either list stays null if it was never set, so callers must check for null before iterating.
     */
    private List<OrderListBean> orderList;
    private List<PurListBean> purList;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public List<PurListBean> getPurList() {
        return purList;
    }

    public void setPurList(List<PurListBean> purList) {
        this.purList = purList;
    }

    /**
     * One order entry. Because the class is static, it needs no outer SellGuideBean instance and
     * can be created and filled on its own.
     */
    public static class OrderListBean {

        private int hnUserId;
        private String name;
        /**
         * orderNum is kept as a String, so no numeric parsing or formatting happens here.
         */
        private String orderNum;
        private String type;
        private String breedName;
        private String imgUrl;


        public int getHnUserId() {
            return hnUserId;
        }

        public void setHnUserId(int hnUserId) {
            this.hnUserId = hnUserId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBreedName() {
            return breedName;
        }

        public void setBreedName(String breedName) {
            this.breedName = breedName;
        }
        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * One purchase entry, also static, so it is independent of any outer bean instance.
     */
    public static class PurListBean {

        private String identy;
        private int hnUserId;
        private String headPic;
        /**
         * qty is a String while purchaseMin is an int. The class neither relates the two nor
         * checks one against the other.
         */
        private String qty;
        /**
         * purchaseTimeStr holds ready-made text; this class does no time parsing or formatting.
         */
        private String purchaseTimeStr;
        private String linkMan;
        private int purchaseMin;
        private String unit;
        private String cateName;

        public String getIdenty() {
            return identy;
        }

        public void setIdenty(String identy) {
            this.identy = identy;
        }

        public int getHnUserId() {
            return hnUserId;
        }

        public void setHnUserId(int hnUserId) {
            this.hnUserId = hnUserId;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getPurchaseTimeStr() {
            return purchaseTimeStr;
        }

        public void setPurchaseTimeStr(String purchaseTimeStr) {
            this.purchaseTimeStr = purchaseTimeStr;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public int getPurchaseMin() {
            return purchaseMin;
        }

        public void setPurchaseMin(int purchaseMin) {
            this.purchaseMin = purchaseMin;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }
    }
}
