/*
 * Serializable spec row of a supply: ids, price, suggested price, name, units and minimum
 * quantity.
 */
package com.meldetra.huinongbao.supply.bean;

import java.io.Serializable;

public class GenerationDeliverySpecBean implements Serializable{
    public long freightId;
    public long spId;
    public double price;
    public String specName;
    /**
     * GenerationDeliveryBean.getMinPrice takes the lowest of these across its specs.
     */
    public double suggestPrice;
    public String unit;
    /** 增强单位 */
    public String enhanceUnit;
    public double enhanceUnitValue;

    public long minimum;

    public long supplyId;
}
