/*
 * Serializable holder for one item's title, price, unit and image URL, each with a plain getter
 * and setter.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.io.Serializable;

/**
 * 商家列表中商家的在售商品：标题、价格、单位和 400 宽的图片。
 */
public class MerchantSupplyBean implements Serializable {

    private String title;
    /**
     * Price is kept as text, not a number, so no rounding or arithmetic happens here; price and
     * unit stay separate, and joining them for display is left to the caller.
     */
    private String price;
    private String unit;
    private String url400;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUrl400() {
        return url400;
    }

    public void setUrl400(String url400) {
        this.url400 = url400;
    }
}
