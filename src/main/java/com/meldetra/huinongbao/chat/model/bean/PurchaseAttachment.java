package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Purchase card (采购): id, title, quantity with unit and an optional image.
 */
public class PurchaseAttachment extends CustomAttachment {

    private Long id;
    private String title;
    private Double qty;
    private String unit;
    private String imageURL;

    public PurchaseAttachment() {
        super(CustomAttachmentType.PURCHASE);
    }

    public Long getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public Double getQty() {
        return qty;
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
        data.put("id", id);
        data.put("title", title);
        data.put("qty", qty);
        data.put("unit", unit);
        data.put("imageURL", imageURL);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        id = data.getLong("id");
        title = data.getString("title");
        qty = data.getDouble("qty");
        unit = data.getString("unit");
        imageURL = data.getString("imageURL");
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
