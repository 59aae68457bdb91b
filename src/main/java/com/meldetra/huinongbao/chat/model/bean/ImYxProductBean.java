/*
 * Serializable product record with id, images, name, price, unit, title and a URL, plus a public
 * selection flag.
 */
package com.meldetra.huinongbao.chat.model.bean;

import java.io.Serializable;

public class ImYxProductBean implements Serializable {
    private long productId;
    /**
     * Images are held as one string; nothing here splits it into separate entries.
     */
    private String imgs;
    private String name;
    private double price;
    private String unit;
    private String productTitle;
    private String yxUrl;

    /**
     * A public field with no accessors and false by default. Because it is not transient, Java
     * serialization writes it along with the other fields.
     */
    public boolean isChecked;

    public String getImgs() {
        return imgs;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getUnit() {
        return unit;
    }

    public String getYxUrl() {
        return yxUrl;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setYxUrl(String yxUrl) {
        this.yxUrl = yxUrl;
    }
}
