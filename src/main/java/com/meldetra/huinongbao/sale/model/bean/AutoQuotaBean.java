/*
 * Serializable data holder for one automatic quote, with plain getters and setters over its
 * fields. The quote is tied to a supply and a category, and holds a unit price, a unit, a status
 * and an optional quantity range. Being Serializable, it can be put whole into an Intent or
 * Bundle.
 */
package com.meldetra.huinongbao.sale.model.bean;

import java.io.Serializable;

/**
 * 自动报价：按货源设置的报价单价、单位和采购量范围（minNum/maxNum 为空表示不限制）
 */
public class AutoQuotaBean implements Serializable {
    private long id;
    private long supplyId;
    private long cateId;
    private String cateName;
    private double price;
    private String unit;
    /**
     * minNum and maxNum are boxed Longs so that null can be stored. The primitive fields above
     * default to 0 and cannot hold null, so callers must null-check these two before unboxing.
     */
    private Long minNum;
    private Long maxNum;
    /**
     * The meaning of the status values is not defined in this class.
     */
    private int status;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(long supplyId) {
        this.supplyId = supplyId;
    }

    public long getCateId() {
        return cateId;
    }

    public void setCateId(long cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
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

    public Long getMinNum() {
        return minNum;
    }

    public void setMinNum(Long minNum) {
        this.minNum = minNum;
    }

    public Long getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(Long maxNum) {
        this.maxNum = maxNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
