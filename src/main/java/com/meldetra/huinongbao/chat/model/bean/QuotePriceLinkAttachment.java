/*
 * Carries a chat attachment under one fixed type tag that links to a price quote: supply icon and
 * title, price and unit, quote, purchase, buyer and seller ids, a jump page and a creation time.
 * Setters fill the ten fields. packData writes each field under a JSON key equal to its field
 * name, and parseData reads the same ten keys back. A pack followed by a parse restores the values
 * only while both sides keep the same key strings.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 报价关联链接附件
 */
public class QuotePriceLinkAttachment extends CustomAttachment{
    private String buyerId;
    private long createTime;
    private String jumpPage;
    /**
     * Boxed Double, so it may be null when set by hand, but parseData always stores a primitive
     * value here, so after parsing it is never null.
     */
    private Double price;
    private String purchaseId;
    private String quoteId;
    private String sellerId;
    private String supplyIcon;
    private String supplyTitle;
    private String unit;

    /**
     * Every instance gets the same type tag, and no constructor takes another.
     */
    public QuotePriceLinkAttachment() {
        super("CustomMessageTypeQuotePriceLink");
    }

    public String getBuyerId() {
        return buyerId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getJumpPage() {
        return jumpPage;
    }

    public Double getPrice() {
        return price;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSupplyIcon() {
        return supplyIcon;
    }

    public String getSupplyTitle() {
        return supplyTitle;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Puts all ten fields in; unset strings and an unset price go in as null values, and
     * createTime goes in as a long, 0 if never set.
     */
    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("supplyIcon", supplyIcon);
        jsonObject.put("supplyTitle", supplyTitle);
        jsonObject.put("price", price);
        jsonObject.put("unit", unit);
        jsonObject.put("quoteId", quoteId);
        jsonObject.put("jumpPage", jumpPage);
        jsonObject.put("buyerId", buyerId);
        jsonObject.put("sellerId", sellerId);
        jsonObject.put("createTime", createTime);
        jsonObject.put("purchaseId", purchaseId);
        return jsonObject;
    }

    /**
     * A missing key leaves a String field null, while price and createTime fall back to 0; for
     * example an empty object gives price 0.0 and createTime 0, not null. Every field is
     * overwritten, so values set earlier are lost.
     */
    @Override
    protected void parseData(JSONObject data) {
        supplyIcon=data.getString("supplyIcon");
        supplyTitle=data.getString("supplyTitle");
        price=data.getDoubleValue("price");
        unit=data.getString("unit");
        quoteId=data.getString("quoteId");
        jumpPage=data.getString("jumpPage");
        buyerId=data.getString("buyerId");
        sellerId=data.getString("sellerId");
        createTime=data.getLongValue("createTime");
        purchaseId=data.getString("purchaseId");
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setJumpPage(String jumpPage) {
        this.jumpPage = jumpPage;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSupplyIcon(String supplyIcon) {
        this.supplyIcon = supplyIcon;
    }

    public void setSupplyTitle(String supplyTitle) {
        this.supplyTitle = supplyTitle;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
