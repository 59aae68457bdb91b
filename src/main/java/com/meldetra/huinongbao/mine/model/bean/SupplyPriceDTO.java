/*
 * Describes one price entry of a supply: bounds minimum and maxmum, a price, a unit, and the pair
 * enhanceUnit and enhanceUnitValue, tagged with an int type. Every value except type, including
 * both ids, is a String. So comparisons or sums need the caller to parse them, and nothing here
 * checks that minimum stays at or below maxmum.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class SupplyPriceDTO extends Entity {

    private static final long serialVersionUID = 1L;
    private String id;
    private String supplyId;
    private int type;
    private String minimum;
    /**
     * Spelled maxmum, and the accessors follow that spelling, so any mapping by property name uses
     * maxmum.
     */
    private String maxmum;
    private String price;
    private String unit;
    private String enhanceUnit;
    private String enhanceUnitValue;

    public String getEnhanceUnit() {
        return enhanceUnit;
    }

    public String getEnhanceUnitValue() {
        return enhanceUnitValue;
    }

    public String getId() {
        return id;
    }

    public String getMaxmum() {
        return maxmum;
    }

    public String getMinimum() {
        return minimum;
    }

    public String getPrice() {
        return price;
    }

    public String getSupplyId() {
        return supplyId;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public void setEnhanceUnit(String enhanceUnit) {
        this.enhanceUnit = enhanceUnit;
    }

    public void setEnhanceUnitValue(String enhanceUnitValue) {
        this.enhanceUnitValue = enhanceUnitValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxmum(String maxmum) {
        this.maxmum = maxmum;
    }

    public void setMinimum(String minimum) {
        this.minimum = minimum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
