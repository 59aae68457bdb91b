/*
 * Serializable holder for a titled block of products: a name, a text size, a jump link and a list
 * of product entries, each with a category id, an image, a title and a link. The outer object owns
 * the list, and the entries are a nested static class, so both are written together through Java
 * serialization.
 */
package com.meldetra.huinongbao.home.view.model;

import java.util.List;

public class HotPurchaseBean implements java.io.Serializable {
    /**
     * Plain int that stays 0 when never set.
     */
    private int textSize;
    private String name;
    private String jumpLink;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getName() {
        return name;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Static, so an entry holds no reference to an outer instance; it must stay Serializable for
     * the outer list field to serialize.
     */
    public static class DataBean implements java.io.Serializable {

        private int cateId;
        private String productImage;
        private String productTitle;
        private String productUrl;

        public int getCateId() {
            return cateId;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public void setProductTitle(String productTitle) {
            this.productTitle = productTitle;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }
    }
}
