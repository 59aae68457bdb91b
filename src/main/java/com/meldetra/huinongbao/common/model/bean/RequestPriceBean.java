/*
 * Packs one price tier for a request: a price text, a minimum and maxmum bound, a unit, and an
 * auxiliary unit with its value.
 */
package com.meldetra.huinongbao.common.model.bean;

/**
 * 价格请求参数打包
 */

public class RequestPriceBean {

    public String price;
    public Double minimum;//大于
    public Double maxmum;//小于等于
    public String unit;
    /**
     * The constructor does not take this field, so each new instance has type 1 until the field is
     * assigned directly.
     */
    public int type = 1;
    public String enhanceUnit; // 辅助单位
    public double enhanceUnitValue;

    public RequestPriceBean(String price, Double minimum, Double maxmum, String unit, String enhanceUnit, double enhanceUnitValue) {
        this.price = price;
        this.minimum = minimum;
        this.maxmum = maxmum;
        this.unit = unit;
        this.enhanceUnit = enhanceUnit;
        this.enhanceUnitValue = enhanceUnitValue;
    }
}
