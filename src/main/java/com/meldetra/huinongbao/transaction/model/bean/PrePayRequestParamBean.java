/*
 * Builds the request body for order creation: orderFrom names the order source using one of the
 * constants below and defaults to ORDER_FROM_HNW, and mainOrderNo identifies the order.
 */
package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 描述：提交到服务端，用于生成订单的请求实体
 */
public class PrePayRequestParamBean {
    //新订单，来自现货购买
    public static final String ORDER_FROM_HNW = "HNW";
    //新订单，来自代客下单
    public static final String ORDER_AGENT_PAYMENT = "AGENCY";
    //新订单，来自期货保证金交易
    public static final String ORDER_FROM_BZJ = "BZJ";
    //新订单，来自购物车
    public static final String ORDER_FROM_CART = "CART";
    //新订单，来自看货
    public static final String ORDER_FROM_KANHUO = "KANHUO";
    public static final String ORDER_FROM_NPT = "NPT";
    public static final String ORDER__FROM_FEE = "FEE";
    //新订单，来自现货失效的竞卖交易
    public static final java.lang.String ORDER_FROM_HNBZ = "HNBZ";
    //新订单，来自期货失效的竞卖交易
    public static final String ORDER_FROM_HNYX = "HNYX";
    //新订单，来自充值
    public static final String ORDER_FROM_DEPOSIT = "DEPOSIT";

    /**
     * 订单来自哪里
     */
    public String orderFrom = ORDER_FROM_HNW;
    /**
     * 订单
     */
    public String mainOrderNo;
    /**
     * Final and initialised inline, so every instance carries the same channel value and no code
     * can change it.
     */
    public final String hnChannel = "ANDROID";


}
