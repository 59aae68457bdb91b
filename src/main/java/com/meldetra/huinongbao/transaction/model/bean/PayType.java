/*
 * String codes for payment channels, kept as constants in a class rather than an enum.
 */
package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 支付方式
 */
public class PayType {
    public static final String ALI_PAY = "ALI";// 支付宝支付
    public static final String WX_PAY = "WX";// 微信支付
    public static final String QUICK_PAY = "QUICK";// 快捷支付
    /**
     * The combined codes are distinct strings, so a check for WX_PAY does not match COMB_WX.
     */
    public static final String COMB_PAY = "COMBPAY";// 组合支付
    public static final String COMB_WX = "COMB_WX";// 组合微信支付
    public static final String COMB_ALI = "COMB_ALI";// 组合支付宝支付
    public static final String OFFLINE_PAY = "OFFLINE";// 线下转账(公对公记账)
}
