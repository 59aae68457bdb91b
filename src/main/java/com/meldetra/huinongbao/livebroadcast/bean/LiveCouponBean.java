/*
 * A plain serializable record linking a coupon to a live room. Every setter stores its argument
 * unchecked, and a fresh instance reads 0, null and false.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

import java.io.Serializable;

public class LiveCouponBean implements Serializable{
    /**
     *  "liveId": 0,// 直播间id
     *   "couponId": "string",// 优惠券id
     *   "id": 0,
     *   "remove": true
     */

    private long liveId;
    private String couponId;
    private long id;
    private boolean remove;
    /**
     * createTime is a string that is not listed in the sample above; it stays null until
     * setCreateTime is called.
     */
    private String createTime;

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
