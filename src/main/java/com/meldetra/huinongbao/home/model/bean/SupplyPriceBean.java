/*
 * Holds one price entry of a supply spec: the spec text, unit price, unit with its weight and
 * piece count, an order quantity range, and the freight template by ID and by object.
 * SupplySpecsBean keeps a list of these. All numeric fields are primitives, so any value not set
 * reads as 0.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.transaction.model.bean.FreightTemplate;

import java.io.Serializable;

public class SupplyPriceBean implements Serializable {

    private String spec;
    /**
     * A double, so price arithmetic on it carries floating-point rounding.
     */
    private double price;
    private String unit;
    private double unitKg;// 重量
    private int unitJian;// 件
    /**
     * minimum and maxmum are primitive longs, so an unset bound reads as 0 rather than null.
     */
    private long minimum;
    private long maxmum;
    /**
     * Stored apart from freightTemplateInfo, and no code here keeps the ID and the object in step.
     */
    private int freightId;// 运费模板ID
    private int specId;
    private int supplyId;
    /**
     * Must be Serializable, or serializing this bean will fail.
     */
    private FreightTemplate freightTemplateInfo;

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getUnitKg() {
        return unitKg;
    }

    public void setUnitKg(double unitKg) {
        this.unitKg = unitKg;
    }

    public int getUnitJian() {
        return unitJian;
    }

    public void setUnitJian(int unitJian) {
        this.unitJian = unitJian;
    }

    public long getMinimum() {
        return minimum;
    }

    public void setMinimum(long minimum) {
        this.minimum = minimum;
    }

    public long getMaxmum() {
        return maxmum;
    }

    public void setMaxmum(long maxmum) {
        this.maxmum = maxmum;
    }

    public int getFreightId() {
        return freightId;
    }

    public void setFreightId(int freightId) {
        this.freightId = freightId;
    }

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public int getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(int supplyId) {
        this.supplyId = supplyId;
    }

    public FreightTemplate getFreightTemplateInfo() {
        return freightTemplateInfo;
    }

    public void setFreightTemplateInfo(FreightTemplate freightTemplateInfo) {
        this.freightTemplateInfo = freightTemplateInfo;
    }
}
