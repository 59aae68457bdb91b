/*
 * Public fields hold an entry's name, int value and selection flag, and they are read and written
 * directly.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;

/**
 * @ Comments: 供应邀请粮仓条目
 */
public class PurchaseRecommdeData implements Serializable {
    public String name;
    public int val;
    public boolean selectFlag;
}
