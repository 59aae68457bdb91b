/*
 * Carries a product card (title, unit, price, picture link, product link and a visit-card flag) as
 * a custom attachment tagged "yx_goods". packData writes the fields into a JSON object, and
 * parseData restores them under identical keys. The setters fill the card before packing, and the
 * getters read it after parsing.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class YxProductAttachment extends CustomAttachment {

    private String title;
    private String unit;
    /**
     * Boxed, so it is null until set, but parseData always assigns it a non-null number.
     */
    private Double price;
    private String picUrl;
    private String productUrl;
    private boolean isVisitCard;


    public YxProductAttachment() {
        super("yx_goods");
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Double getPrice() {
        return price;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isVisitCard() {
        return isVisitCard;
    }

    @Override
    protected JSONObject packData() {

        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("unit", unit);
        data.put("price", price);
        data.put("picUrl", picUrl);
        data.put("productUrl", productUrl);
        data.put("isVisitCard", isVisitCard);

        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        unit = data.getString("unit");
        // getDoubleValue unboxes, so a missing price becomes 0.0 rather than null. A card packed
        // with a null price therefore comes back with price 0.0.
        price = data.getDoubleValue("price");
        picUrl = data.getString("picUrl");
        productUrl = data.getString("productUrl");
        // A missing flag reads as false.
        isVisitCard = data.getBooleanValue("isVisitCard");

    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVisitCard(boolean visitCard) {
        isVisitCard = visitCard;
    }
}
