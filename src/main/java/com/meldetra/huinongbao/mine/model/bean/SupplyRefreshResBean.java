/*
 * Holds an update time and a count of today's updates as public fields.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class SupplyRefreshResBean {
    /**
     * 更新时间
     */
    public long updateTime;
    /**
     * 今日更新次数
     */
    public int times;

}
