/*
 * Holds the province id as a String, so it is sent and compared as text, not as a number.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;

/**
 * 采购列表查询的收货地：pid 为省份 id
 */
public class PurchaseShippingAddress implements Serializable {
    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
