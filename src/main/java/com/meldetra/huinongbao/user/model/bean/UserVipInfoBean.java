package com.meldetra.huinongbao.user.model.bean;

import java.io.Serializable;

/**
 * 用户 vip 信息
 */
public class UserVipInfoBean implements Serializable {
    /** 非 vip。 */
    public static final String TYPE_NON_VIP = "NON_VIP";
    /** 预开 vip。 */
    public static final String TYPE_PRE_OPEN_VIP = "PRE_OPEN_VIP";
    /** vip。 */
    public static final String TYPE_VIP = "VIP";
    /** 过期 vip。 */
    public static final String TYPE_EXPIRED_VIP = "EXPIRED_VIP";
    /** 待开通 vip。 */
    public static final String TYPE_PRE_VIP = "PRE_VIP";

    /** 是否会员 */
    public boolean vip;
    /** vip 服务开始时间 */
    public String startDate;
    /** vip 服务结束时间 */
    public String expireDate;
    /** vip 类型，取值见 TYPE_ 常量 */
    public String vipType;
    /**
     * Defaults to 0 when never set. Unlike the String fields above, it is a primitive and can
     * never be null.
     */
    public int year;
}
