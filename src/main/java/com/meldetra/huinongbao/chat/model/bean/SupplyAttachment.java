/*
 * Carries a supply listing with its ids, title, unit, price, price range, pictures, type and a
 * visit-card flag, and converts it to and from a fastjson JSONObject with the type tag "supply".
 * The getters for price and supplyType turn null into 0, so display code can read them without
 * null checks, while the other object-typed getters may still return null. parseData assigns all
 * eleven fields, reading numbers with defaults so that only supplyType and the string fields can
 * be left null.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;
import com.dalvetro.common.utils.StringUtils;

public class SupplyAttachment extends CustomAttachment {
    private Long id;
    private String intervalPrice;
    private String picUrl;
    private Double price;
    private String specificationName;
    private Long supplyId;
    private Integer supplyType;
    private String title;
    private String unit;
    private String url170;
    private boolean isVisitCard;

    public SupplyAttachment() {
        super("supply");
    }

    public Long getId() {
        return this.id;
    }

    public String getIntervalPrice() {
        // Delegates to StringUtils.toSafeString, so what a null intervalPrice turns into depends
        // on that helper, not on this class.
        return StringUtils.toSafeString((Object) this.intervalPrice);
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public Double getPrice() {
        // A null price, possible only before parseData or after setPrice(null), is reported as
        // 0.0.
        if (this.price == null) {
            return Double.valueOf(0.0d);
        }
        return this.price;
    }

    public String getSpecificationName() {
        return this.specificationName;
    }

    public Long getSupplyId() {
        return this.supplyId;
    }

    public Integer getSupplyType() {
        // supplyType can stay null even after parseData, because getInteger returns null for a
        // missing key; this getter turns that into 0 through autoboxing.
        if (this.supplyType == null) {
            return 0;
        }
        return this.supplyType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getUrl170() {
        return this.url170;
    }

    public boolean isVisitCard() {
        return this.isVisitCard;
    }

    protected JSONObject packData() {
        JSONObject supply = new JSONObject();
        supply.put("supplyId", this.supplyId);
        supply.put("title", this.title);
        supply.put("unit", this.unit);
        supply.put("price", this.price);
        supply.put("specificationName", this.specificationName);
        supply.put("url170", this.url170);
        supply.put("picUrl", this.picUrl);
        supply.put("intervalPrice", this.intervalPrice);
        // Boxes the flag explicitly; the stored value is the same as putting the primitive.
        supply.put("isVisitCard", Boolean.valueOf(this.isVisitCard));
        supply.put("supplyType", this.supplyType);
        return supply;
    }

    protected void parseData(JSONObject data) {
        // getLongValue and getDoubleValue return 0 for missing keys, so supplyId, id and price are
        // never null after parsing, even when the payload lacks them.
        this.supplyId = Long.valueOf(data.getLongValue("supplyId"));
        this.id = Long.valueOf(data.getLongValue("id"));
        this.title = data.getString("title");
        this.unit = data.getString("unit");
        this.price = Double.valueOf(data.getDoubleValue("price"));
        this.specificationName = data.getString("specificationName");
        this.url170 = data.getString("url170");
        this.picUrl = data.getString("picUrl");
        this.intervalPrice = data.getString("intervalPrice");
        // A missing isVisitCard key reads as false.
        this.isVisitCard = data.getBooleanValue("isVisitCard");
        this.supplyType = data.getInteger("supplyType");
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntervalPrice(String intervalPrice) {
        this.intervalPrice = intervalPrice;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    public void setSupplyId(Long supplyId) {
        this.supplyId = supplyId;
    }

    public void setSupplyType(Integer supplyType) {
        this.supplyType = supplyType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUrl170(String url170) {
        this.url170 = url170;
    }

    public void setVisitCard(boolean visitCard) {
        this.isVisitCard = visitCard;
    }
}
