/*
 * Public-field record of one visit to a supply, with its time held both as a long createTime and
 * as the strings vistorTime and time, plus the visitor's user bean.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.user.model.bean.HnUserBean;

/**
 * @ClassName:SupplyVistorCountBean
 * @Description:供应访客统计类
 *
 */

public class SupplyVistorCountBean {
    public long id;
    public int contact;
    public long createTime;
    public String title;
    public long supplyId;
    public String vistorTime;
    public int fromMachine;
    public String clientId;
    public long vistorUserId;
    public String time;
    public boolean isShow;
    public HnUserBean userinfo;
}
