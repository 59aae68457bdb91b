/*
 * Holds one recommendation result as plain mutable data: a header with two int counters, a single
 * UserBean, and a list of ListBean entries. Each entry is a flat record of strings, int flags and
 * two lists. The types carry no logic, and every accessor reads or writes one field directly, so
 * the data changes only through the setters or through edits to the lists the getters return.
 * Unlike SearchUserDataBean and SettingInfoBean, it does not implement Serializable.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.util.List;

/**
 * A freshly constructed instance has after and pageCount at 0, and user and list at null, until
 * the setters run.
 */
public class RecommendBean {

    private int after;
    private int pageCount;
    private UserBean user;
    /**
     * Stays null until setList is called, so code reading it has to handle both null and an empty
     * list.
     */
    private List<ListBean> list;

    public int getAfter() {
        return after;
    }

    public void setAfter(int after) {
        this.after = after;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Returns the stored reference itself, not a copy, so adding or removing entries through it
     * changes this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object instead of copying it, so later changes the caller makes to
     * that list show up here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A nested record with one int and one string; rate defaults to 0 and remark to null when
     * never set.
     */
    public static class UserBean {

        private int rate;
        private String remark;

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * One entry of the list. Every field starts at 0 or null, and nothing checks that the fields
     * are filled in or consistent with each other.
     */
    public static class ListBean {

        private String address;
        private String areaName;
        private String avatar;
        private String business;
        /**
         * Held as a String, so any numeric comparison or sorting needs parsing first, and the
         * caller has to handle a null or non-numeric value.
         */
        private String distance;
        /**
         * hasFollow, isFellow and isTrade are ints rather than booleans. Nothing here limits them
         * to particular values, and an unset one reads as 0.
         */
        private int hasFollow;
        private String identity;
        private int isFellow;
        private int isTrade;
        private String locationName;
        private String product;
        private String remark;
        /**
         * Stored as given; the bean does not order the list by it, so any ordering is up to
         * whoever consumes the entries.
         */
        private int sequence;
        /**
         * An int, so ids beyond Integer.MAX_VALUE cannot be represented.
         */
        private int userId;
        private String userName;
        /**
         * certArray and labs are both null until set, and both getters hand back the live list,
         * not a copy.
         */
        private List<Integer> certArray;
        private List<LabelBean> labs;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getHasFollow() {
            return hasFollow;
        }

        public void setHasFollow(int hasFollow) {
            this.hasFollow = hasFollow;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public int getIsFellow() {
            return isFellow;
        }

        public void setIsFellow(int isFellow) {
            this.isFellow = isFellow;
        }

        public int getIsTrade() {
            return isTrade;
        }

        public void setIsTrade(int isTrade) {
            this.isTrade = isTrade;
        }

        public String getLocationName() {
            return locationName;
        }

        public void setLocationName(String locationName) {
            this.locationName = locationName;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public List<Integer> getCertArray() {
            return certArray;
        }

        public void setCertArray(List<Integer> certArray) {
            this.certArray = certArray;
        }

        public List<LabelBean> getLabs() {
            return labs;
        }

        public void setLabs(List<LabelBean> labs) {
            this.labs = labs;
        }
    }
}
