package com.meldetra.huinongbao.supply.bean;

import java.io.Serializable;

public class SelectProductTimeBean implements Serializable {

    public int type;// 0 表示不限时间   1 选择单个时间    2 选择时间区间

    /**
     * Used for a time range (type 2). A single time (type 1) is held in singleTimeMillis.
     */
    public long doubleStartTime, doubleEndTime;// 起始时间

    public long singleTimeMillis;

    public String intervalOrSingleTime;//不限时间   格式化后的时间区间  或者  选中的单个时间
}
