/*
 * Holds two coupon lists that arrive separately, valid and invalid, and merges them into one
 * display list. getCouponList puts the valid coupons first; when invalid coupons exist it then
 * adds a tips row followed by the invalid ones, each flagged invalid. The nested CouponBean serves
 * both as a coupon record and as that tips row, and the two are told apart by the item type it
 * returns through MultiItemEntity.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
import java.util.ArrayList;
import java.util.List;

public class SendCouponBean {
    private List<CouponBean> validCouponList;
    private List<CouponBean> invalidCouponList;


    /**
     * Returns null, not an empty list, when both lists are null or empty, so callers must
     * null-check. Otherwise it builds a new list on each call. With 2 valid and 3 invalid coupons
     * the result has 6 entries: valid 1, valid 2, one tips row, then invalid 1 to 3. With 2 valid
     * and no invalid it holds just the 2, with no tips row. With none valid and 1 invalid it is
     * the tips row, then that coupon.
     */
    public List<CouponBean> getCouponList() {
        if ((validCouponList == null || validCouponList.size() <= 0) && (invalidCouponList == null || invalidCouponList.size() <= 0)) {
            return null;
        }

        List<CouponBean> couponBeanList = new ArrayList<>();
        if (validCouponList != null && validCouponList.size() > 0) {
            couponBeanList.addAll(validCouponList);
        }
        if (invalidCouponList != null && invalidCouponList.size() > 0) {
            // Sets the flag on the stored CouponBean objects themselves, so it stays set in
            // invalidCouponList after the call; repeating the call sets it again with the same
            // result. A null element here would throw NullPointerException.
            for (CouponBean couponBean : invalidCouponList) {
                couponBean.setInvalid(true);
            }
            // A fresh, otherwise empty item whose only meaningful value is its COUPON_TIPS_ITEM
            // type; it is added only when invalid coupons follow, so the tips row always comes
            // before them.
            couponBeanList.add(new CouponBean(CouponBean.COUPON_TIPS_ITEM));
            couponBeanList.addAll(invalidCouponList);
        }
        return couponBeanList;
    }

    public List<CouponBean> getInvalidCouponList() {
        return invalidCouponList;
    }

    public List<CouponBean> getValidCouponList() {
        return validCouponList;
    }


    public void setInvalidCouponList(List<CouponBean> invalidCouponList) {
        this.invalidCouponList = invalidCouponList;
    }

    public void setValidCouponList(List<CouponBean> validCouponList) {
        this.validCouponList = validCouponList;
    }

    /**
     * One coupon or, when built with COUPON_TIPS_ITEM, the separator row; a multi-type adapter can
     * read getItemType to choose how to show each entry.
     */
    public static class CouponBean implements MultiItemEntity {

        public final static int COUPON_ITEM = 1;
        public final static int COUPON_TIPS_ITEM = 2;

        /**
         * Defaults to COUPON_ITEM, so any instance made with the no-argument constructor is a
         * normal coupon; only the int constructor changes it, and no setter exists.
         */
        private int itemType = COUPON_ITEM;


        /**
         * 优惠券活动编号
         */
        private String activitySn;
        /**
         * 优惠券的金额
         */
        private int amount;
        /**
         * 优惠券的剩余数量
         */
        private int balanceCount;
        /**
         * 优惠券编码，唯一
         */
        private String code;
        private long couponId;
        /**
         * 创建时间
         */
        private long createTime;
        /**
         * 结束时间
         */
        private long endTime;

        /**
         * An int, while couponId is a long; the two are separate values and nothing here relates
         * them.
         */
        private int id;
        /**
         * 是否领取
         */
        private Integer isGet;

        /**
         * 跳转链接
         */
        private String jumpUrl;
        /**
         * 满多少使用
         */
        private int minPoint;

        /**
         * Kept alongside the int minPoint, with nothing here deriving one from the other, so both
         * need setting if a display string is expected.
         */
        private String minPointStr;

        private String name;

        private String note;
        /**
         * 平台类型
         */
        private int platformType;
        /**
         * 发布数量
         */
        private int publishCount;
        /**
         * 已领取数量
         */
        private int receiveCount;
        /**
         * 发布方:0:平台发布;1:供应商发布(折扣券)
         */
        private int releaseType;
        /**
         * 开始时间
         */
        private long startTime;
        /**
         * 状态
         */
        private String status;
        /**
         * 优惠券类型:1:消费抵用券;2:消费折扣券(用户领取到时显示消费抵用券)
         */
        private int type;
        /**
         * 已使用数量
         */
        private int useCount;
        /**
         * 优惠券规则说明
         */
        private String useExplain;
        /**
         * 使用状态
         */
        private Integer useStatus;

        /**
         * Starts false and, within this code, is set only by getCouponList for entries of
         * invalidCouponList, so valid coupons keep false.
         */
        private boolean isInvalid = false;

        /**
         * Leaves itemType at COUPON_ITEM and every other field at its default.
         */
        public CouponBean() {
        }

        public CouponBean(int itemType) {
            this.itemType = itemType;
        }

        public String getActivitySn() {
            return activitySn;
        }

        public int getAmount() {
            return amount;
        }

        public int getBalanceCount() {
            return balanceCount;
        }

        public String getCode() {
            return code;
        }

        public long getCouponId() {
            return couponId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the boxed value as is, so it may be null; unboxing it to int without a check
         * throws NullPointerException.
         */
        public Integer getIsGet() {
            return isGet;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getMinPoint() {
            return minPoint;
        }

        public String getMinPointStr() {
            return minPointStr;
        }

        public String getName() {
            return name;
        }

        public String getNote() {
            return note;
        }

        public int getPlatformType() {
            return platformType;
        }

        public int getPublishCount() {
            return publishCount;
        }

        public int getReceiveCount() {
            return receiveCount;
        }

        public int getReleaseType() {
            return releaseType;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getUseCount() {
            return useCount;
        }

        public String getUseExplain() {
            return useExplain;
        }

        /**
         * Boxed like getIsGet, so it may return null.
         */
        public Integer getUseStatus() {
            return useStatus;
        }

        public boolean isInvalid() {
            return isInvalid;
        }

        public void setActivitySn(String activitySn) {
            this.activitySn = activitySn;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setBalanceCount(int balanceCount) {
            this.balanceCount = balanceCount;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCouponId(long couponId) {
            this.couponId = couponId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInvalid(boolean invalid) {
            isInvalid = invalid;
        }

        public void setIsGet(Integer isGet) {
            this.isGet = isGet;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMinPoint(int minPoint) {
            this.minPoint = minPoint;
        }

        public void setMinPointStr(String minPointStr) {
            this.minPointStr = minPointStr;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setPlatformType(int platformType) {
            this.platformType = platformType;
        }

        public void setPublishCount(int publishCount) {
            this.publishCount = publishCount;
        }

        public void setReceiveCount(int receiveCount) {
            this.receiveCount = receiveCount;
        }

        public void setReleaseType(int releaseType) {
            this.releaseType = releaseType;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }

        public void setUseExplain(String useExplain) {
            this.useExplain = useExplain;
        }

        public void setUseStatus(Integer useStatus) {
            this.useStatus = useStatus;
        }

        /**
         * Returns the type fixed at construction: 1 for a coupon, 2 for the tips row.
         */
        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
