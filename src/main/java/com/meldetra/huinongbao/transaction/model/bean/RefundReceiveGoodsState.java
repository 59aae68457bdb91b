package com.meldetra.huinongbao.transaction.model.bean;

/**
 * 描述：是否收到货 1.没收到货 2.已收到货
 */
public interface RefundReceiveGoodsState {
    //没收到货
    int UN_RECEIVE_GOODS = 1;
    //已经收到货
    int RECEIVE_GOODS_OK = 2;
}
