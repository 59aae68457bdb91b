/*
 * Carries a chat attachment under the fixed tag order_sendGoods. It holds goods details, who bears
 * the freight and its cost, goods, offer and other amounts, and a contact name, phone and address.
 * packData writes the sixteen fields to JSON keys named like the fields, and parseData reads the
 * same sixteen keys, so a round trip gives back the same values. Apart from buyCount,
 * freightBearType is the only other number; every amount is text.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 提醒卖家发货
 */
public class RemindSellerSendGoodsAttachment extends CustomAttachment{
    private String address;
    private int buyCount;
    //支付方
    private String freightBear;
    /**
     * An int kept beside the text freightBear; nothing here keeps the two consistent, and a
     * missing key parses to 0.
     */
    private int freightBearType;
    /**
     * freightPrice, goodsAmount, offerPrice, otherPrice and totalAmount are passed through as
     * text; no total is added up here.
     */
    private String freightPrice;
    private String goodsAmount;
    private String imageUrl;
    /**
     * linkMan, mobile and address are stored as free text with no format check.
     */
    private String linkMan;
    private String mobile;
    private String offerPrice;
    private String orderId;
    private String otherPrice;
    private String spec;
    private String supplyTitle;
    private String totalAmount;
    private String unit;

    /**
     * The tag is fixed, so every instance is sent as the same type.
     */
    public RemindSellerSendGoodsAttachment() {
        super("order_sendGoods");
    }

    public String getAddress() {
        return address;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public String getFreightBear() {
        return freightBear;
    }

    public int getFreightBearType() {
        return freightBearType;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOtherPrice() {
        return otherPrice;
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
     * Writes all sixteen fields; buyCount and freightBearType always appear as numbers, 0 if
     * unset, while unset text fields go in as null.
     */
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId",orderId);
        jsonObject.put("imageUrl",imageUrl);
        jsonObject.put("supplyTitle",supplyTitle);
        jsonObject.put("unit",unit);
        jsonObject.put("spec",spec);
        jsonObject.put("buyCount",buyCount);
        jsonObject.put("totalAmount",totalAmount);
        jsonObject.put("freightBear",freightBear);
        jsonObject.put("goodsAmount",goodsAmount);
        jsonObject.put("otherPrice",otherPrice);
        jsonObject.put("freightPrice",freightPrice);
        jsonObject.put("offerPrice",offerPrice);
        jsonObject.put("freightBearType",freightBearType);
        jsonObject.put("linkMan",linkMan);
        jsonObject.put("mobile",mobile);
        jsonObject.put("address",address);
        return jsonObject;
    }

    /**
     * Replaces every field; absent text keys give null and absent int keys give 0. A number under
     * a text key comes back as text, so freightPrice sent as 8 is read as "8". A text int under an
     * int key, such as buyCount "12", is parsed to 12.
     */
    @Override
    protected void parseData(JSONObject data) {
        orderId=data.getString("orderId");
        imageUrl=data.getString("imageUrl");
        supplyTitle=data.getString("supplyTitle");
        unit=data.getString("unit");
        spec=data.getString("spec");
        buyCount=data.getIntValue("buyCount");
        totalAmount=data.getString("totalAmount");
        freightBear=data.getString("freightBear");
        goodsAmount=data.getString("goodsAmount");
        otherPrice=data.getString("otherPrice");
        freightPrice=data.getString("freightPrice");
        offerPrice=data.getString("offerPrice");
        freightBearType=data.getIntValue("freightBearType");
        linkMan=data.getString("linkMan");
        mobile=data.getString("mobile");
        address=data.getString("address");
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setFreightBear(String freightBear) {
        this.freightBear = freightBear;
    }

    public void setFreightBearType(int freightBearType) {
        this.freightBearType = freightBearType;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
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
