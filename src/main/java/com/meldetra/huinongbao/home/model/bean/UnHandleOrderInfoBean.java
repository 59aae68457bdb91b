/*
 * Carries a name with its count of unhandled orders.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.entity.Entity;

/**
 * des: 未处理订单信息
 */
public class UnHandleOrderInfoBean extends Entity {

    private String name;
    /**
     * Primitive, so it is 0 until set.
     */
    private int noHandlerQty;


    public String getName() {
        return name;
    }

    public int getNoHandlerQty() {
        return noHandlerQty;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoHandlerQty(int noHandlerQty) {
        this.noHandlerQty = noHandlerQty;
    }
}
