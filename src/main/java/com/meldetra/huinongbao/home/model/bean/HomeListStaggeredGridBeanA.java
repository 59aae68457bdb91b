/*
 * A channel card for the home list, with a background, a link, titles, a tag, tips and a list of
 * product entries. HomeFregmentSupplyBean parses both staggered card types A and B into this
 * class. Every field is a string or a list with a plain getter and setter, and no values are
 * checked or converted.
 */
package com.meldetra.huinongbao.home.model.bean;

import java.util.List;

/**
 * 首页列表频道片
 */

public class HomeListStaggeredGridBeanA {

    private String bgImage;
    private String jumpLink;
    private String subTitle;
    private String tag;
    /**
     * Colors are kept as raw strings, so any parsing into a color happens wherever the card is
     * drawn.
     */
    private String tagBgColor;
    private String title;
    private String productTips;
    /**
     * It may be null when the data has no products, and nothing here caps its size.
     */
    private List<IndexChannelProduct> products;

    public String getBgImage() {
        return bgImage;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getProductTips() {
        return productTips;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it are seen by every holder.
     */
    public List<IndexChannelProduct> getProducts() {
        return products;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTag() {
        return tag;
    }

    public String getTagBgColor() {
        return tagBgColor;
    }

    public String getTitle() {
        return title;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setProductTips(String productTips) {
        this.productTips = productTips;
    }

    public void setProducts(List<IndexChannelProduct> products) {
        this.products = products;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagBgColor(String tagBgColor) {
        this.tagBgColor = tagBgColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One product shown inside the card: its image, title, target URL and background color, all
     * stored as strings.
     */
    public static class IndexChannelProduct {

        private String bgColor;
        private String productImage;
        private String productTitle;
        private String productUrl;

        public String getBgColor() {
            return bgColor;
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

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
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
