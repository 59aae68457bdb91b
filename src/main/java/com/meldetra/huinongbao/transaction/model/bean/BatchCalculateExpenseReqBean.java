/*
 * Parameters for an expense calculation: a list of spec entries plus an area id, a coupon id and a
 * coupon flag. They are held in private fields behind plain accessors.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;
import java.util.List;

public class BatchCalculateExpenseReqBean implements Serializable {
    private List<CalculateExpenseSpecListParams> supplySpecList;
    private long areaId;
    /**
     * couponId and couponFlag are 0 until set, and for the flag 0 is the single-price value.
     */
    private int couponId;
    //这个代表此订单价格为单笔价格还是总和价格 （0:单笔价格1:总和价格）
    private int couponFlag;

    public long getAreaId() {
        return areaId;
    }

    public int getCouponFlag() {
        return couponFlag;
    }

    public int getCouponId() {
        return couponId;
    }

    public List<CalculateExpenseSpecListParams> getSupplySpecList() {
        return supplySpecList;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setCouponFlag(int couponFlag) {
        this.couponFlag = couponFlag;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setSupplySpecList(List<CalculateExpenseSpecListParams> supplySpecList) {
        this.supplySpecList = supplySpecList;
    }
}
