/*
 * Carries a supply link payload with the type tag "CustomMessageTypeSupplyLink": supply id, title,
 * unit, price, price range, pictures, product URL, type and two integer flags, isShow and
 * linkType. packData writes all twelve fields into a fastjson JSONObject, and parseData reads the
 * same twelve keys back. Unlike SupplyAttachment, getPrice here returns the stored Double as is,
 * so it is null until parseData or setPrice assigns it; only getSupplyType substitutes 0 for null.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class SupplyLinkAttachment extends CustomAttachment {
    private String intervalPrice;
    /**
     * isShow and linkType are plain ints, so an unset or missing value is 0; the meaning of each
     * code is not defined in this class.
     */
    private int isShow;
    private int linkType;
    private String picUrl;
    private Double price;
    private String productUrl;
    private String specificationName;
    private Long supplyId;
    private Integer supplyType;
    private String title;
    private String unit;
    private String url170;

    public SupplyLinkAttachment() {
        super("CustomMessageTypeSupplyLink");
    }

    public String getIntervalPrice() {
        return this.intervalPrice;
    }

    public int getIsShow() {
        return this.isShow;
    }

    public int getLinkType() {
        return this.linkType;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public Double getPrice() {
        return this.price;
    }

    public String getProductUrl() {
        return this.productUrl;
    }

    public String getSpecificationName() {
        return this.specificationName;
    }

    public Long getSupplyId() {
        return this.supplyId;
    }

    public Integer getSupplyType() {
        // getInteger in parseData leaves supplyType null when the key is absent, so this fallback
        // also covers parsed payloads.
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

    protected JSONObject packData() {
        JSONObject customPic = new JSONObject();
        customPic.put("supplyId", this.supplyId);
        customPic.put("title", this.title);
        customPic.put("unit", this.unit);
        customPic.put("price", this.price);
        customPic.put("specificationName", this.specificationName);
        customPic.put("url170", this.url170);
        customPic.put("picUrl", this.picUrl);
        customPic.put("productUrl", this.productUrl);
        // Integer.valueOf boxes the flags explicitly; the stored values equal the primitives.
        customPic.put("isShow", Integer.valueOf(this.isShow));
        customPic.put("linkType", Integer.valueOf(this.linkType));
        customPic.put("intervalPrice", this.intervalPrice);
        customPic.put("supplyType", this.supplyType);
        return customPic;
    }

    protected void parseData(JSONObject data) {
        this.supplyId = Long.valueOf(data.getLongValue("supplyId"));
        this.title = data.getString("title");
        this.unit = data.getString("unit");
        // getDoubleValue yields 0.0 for a missing price, so after parsing price is never null even
        // though the field is a Double.
        this.price = Double.valueOf(data.getDoubleValue("price"));
        this.specificationName = data.getString("specificationName");
        this.url170 = data.getString("url170");
        this.picUrl = data.getString("picUrl");
        this.productUrl = data.getString("productUrl");
        // Missing flags read as 0 through getIntValue, matching the defaults of a newly built
        // object.
        this.isShow = data.getIntValue("isShow");
        this.linkType = data.getIntValue("linkType");
        this.intervalPrice = data.getString("intervalPrice");
        this.supplyType = data.getInteger("supplyType");
    }

    public void setIntervalPrice(String intervalPrice) {
        this.intervalPrice = intervalPrice;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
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
}
