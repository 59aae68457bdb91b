/*
 * Carries a supply-card payload. The constructor passes "invite_supply" to CustomAttachment,
 * packData writes the seven fields under matching keys, and parseData reads the same seven keys
 * back, so a pack-then-parse round trip restores every field.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class IMGroupSupplyCardsAttachment extends CustomAttachment {
    private String supplyId;
    private String mianPicUrl;
    private String title;
    /**
     * price and maxPrice are independent doubles; nothing checks that maxPrice is at least price.
     */
    private double price;
    private String unit;
    private double maxPrice;
    private String jumpUrl;

    public IMGroupSupplyCardsAttachment() {
        super("invite_supply");
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public String getMianPicUrl() {
        return mianPicUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getSupplyId() {
        return supplyId;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("supplyId", supplyId);
        data.put("mianPicUrl", mianPicUrl);
        data.put("title", title);
        data.put("price", price);
        data.put("unit", unit);
        data.put("maxPrice", maxPrice);
        data.put("jumpUrl", jumpUrl);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
       supplyId = data.getString("supplyId");
       mianPicUrl = data.getString("mianPicUrl");
       title = data.getString("title");
       // getDouble returns null for a missing key, and unboxing into the double field then throws
       // NullPointerException, so price and maxPrice must be present; missing string keys just
       // become null.
       price =data.getDouble("price");
       unit = data.getString("unit");
       maxPrice = data.getDouble("maxPrice");
       jumpUrl = data.getString("jumpUrl");
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMianPicUrl(String mianPicUrl) {
        this.mianPicUrl = mianPicUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
