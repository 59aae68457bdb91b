/*
 * Carries a chat attachment under the fixed tag order_update about a changed order. It holds the
 * goods details, the buyer's name, phone and address, a unit price, and the order and intent ids.
 * packData writes the twelve fields to JSON keys named like the fields, and parseData reads the
 * same keys back, so the two key lists must change together.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 修改订单提醒
 */
public class RemindEditOrderAttachment extends CustomAttachment {
    private int buyCount;
    private String buyerAddress;
    private String buyerMobile;
    private String buyerName;
    private String imageUrl;
    private String intentId;
    private String orderId;
    /**
     * price is a primitive double while totalAmount is text, and the two are never checked against
     * each other. For instance, price 2.5 with buyCount 4 does not force totalAmount to "10".
     */
    private double price;
    private String spec;
    private String supplyTitle;
    private String totalAmount;
    private String unit;

    /**
     * The tag is fixed, and no constructor takes another.
     */
    public RemindEditOrderAttachment() {
        super("order_update");
    }

    public int getBuyCount() {
        return buyCount;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public String getBuyerMobile() {
        return buyerMobile;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntentId() {
        return intentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getPrice() {
        return price;
    }

    public String getSpec() {
        return spec;
    }

    public String getSupplyTitle() {
        return supplyTitle;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * buyCount and price go in as numbers even when never set, as 0 and 0.0; unset text fields go
     * in as null.
     */
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("intentId",intentId);
        jsonObject.put("imageUrl",imageUrl);
        jsonObject.put("supplyTitle",supplyTitle);
        jsonObject.put("unit",unit);
        jsonObject.put("spec",spec);
        jsonObject.put("buyCount",buyCount);
        jsonObject.put("totalAmount",totalAmount);
        jsonObject.put("buyerName",buyerName);
        jsonObject.put("buyerMobile",buyerMobile);
        jsonObject.put("buyerAddress",buyerAddress);
        jsonObject.put("price",price);
        jsonObject.put("orderId",orderId);
        return jsonObject;
    }

    /**
     * Missing keys give null for text and 0 for buyCount and price, and a price sent as the string
     * "3.5" is parsed to 3.5. Every field is replaced, so nothing set earlier survives.
     */
    @Override
    protected void parseData(JSONObject data) {
        intentId=data.getString("intentId");
        imageUrl=data.getString("imageUrl");
        supplyTitle=data.getString("supplyTitle");
        unit=data.getString("unit");
        spec=data.getString("spec");
        buyCount=data.getIntValue("buyCount");
        totalAmount=data.getString("totalAmount");
        buyerName=data.getString("buyerName");
        buyerMobile=data.getString("buyerMobile");
        buyerAddress=data.getString("buyerAddress");
        price=data.getDoubleValue("price");
        orderId=data.getString("orderId");
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public void setBuyerMobile(String buyerMobile) {
        this.buyerMobile = buyerMobile;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntentId(String intentId) {
        this.intentId = intentId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSupplyTitle(String supplyTitle) {
        this.supplyTitle = supplyTitle;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
