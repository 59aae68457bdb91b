/*
 * Holds the paying user's profile for the payment screen as public fields that callers read and
 * write directly, with no getters, setters or checks.
 */
package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 描述：支付界面支付用户信息
 */
public class PayUserInfoBean {

    public long id;
    public String cname;
    public String openId;
    public Object certType;
    public Object certNo;
    public String mobile;
    public String phone;
    public String email;
    public long appId;
    public Integer pageSize;
    public Integer pageNum;
    public Integer delete;
    public Integer paused;
    public Integer deregistered;
    public String isSetPwd;
}
