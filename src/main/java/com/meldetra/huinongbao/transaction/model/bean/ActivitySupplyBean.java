/*
 * Supply item of an activity, with public fields and no behavior. It holds ids, two long
 * timestamps, display names, a list of nested spec entries and a list of SupplyPriceBean prices.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.meldetra.huinongbao.home.model.bean.SupplyPriceBean;

import java.io.Serializable;
import java.util.List;

public class ActivitySupplyBean implements Serializable {
    public long activitieId;
    public int activitieType;
    public long endTimeStamp;
    public long serverTime;
    public String showName;
    public String supplyName;
    public long supplyId;

    public List<ActivitySupplySpecBean> activitieSupplySpecDetailList;

    public List<SupplyPriceBean> activityPrices;

    /**
     * Each spec entry carries its own unit bounds and both an origin and a share price.
     */
    public static class ActivitySupplySpecBean {
        public String specName;
        public String unit;
        public long minUnit;
        public long maxUnit;
        public double originPrice;
        public double sharePrice;
        public long specId;

    }

}
