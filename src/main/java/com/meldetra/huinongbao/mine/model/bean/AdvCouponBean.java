/*
 * Public-field holder of seven strings, an int amount and two long times. Nothing relates
 * startTime to endTime.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class AdvCouponBean {
    public String name;
    public String orgName;
    public String platformString;
    public String couponTips;//优惠券信息
    public String identityTips;//失败的提示语
    public String tips;
    public String typeString;
    public int amount;
    public long startTime;
    public long endTime;
}
