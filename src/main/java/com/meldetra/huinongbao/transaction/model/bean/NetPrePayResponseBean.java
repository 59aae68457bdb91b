package com.meldetra.huinongbao.transaction.model.bean;

import java.io.Serializable;

/**
 * Function :组合支付预下单返回信息
 */

public class NetPrePayResponseBean implements Serializable {

    /**
     * Compare with equals against these constant values. The stored strings, such as "COMBPAY" and
     * "OFFLINE", differ from the constant names.
     */
    public static final String COMB_PAY = "COMBPAY";//组合支付
    public static final String OFFLINE_PAY = "OFFLINE";//线下支付
    public static final String NOMAL_PAY = "NOMAL_PAY";

    public String defaultChannel;//选中的通道
    public double depositAmt;//预付定金金额
    public int id;//id
    public String mainOrderNo;//预下单
    public String orderFromSystem;//渠道
    public String payChannel;//组合支付
    public double sxfee;//手续费
    public double totalAmt;//总金额
    public double yfOrderAmt;//预付尾款金额
}
