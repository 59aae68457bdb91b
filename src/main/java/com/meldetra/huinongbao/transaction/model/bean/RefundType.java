package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 描述：退货类型：订单
 */
public interface RefundType {
    //退款
    int BACK_MONEY = 1;
    //退货
    int BACK_GOODS = 2;
}
