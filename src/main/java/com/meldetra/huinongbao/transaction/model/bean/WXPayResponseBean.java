/*
 * Carries the WeChat Pay parameters the server returns for a top-up, as public fields with no
 * accessors.
 */
package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 微信充值 服务器返回数据类
 */
public class WXPayResponseBean {
    public String appid;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;

}
