package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Yun-cang order link pushed into a chat; sending it turns it into a YxOrderAttachment card.
 */
public class YxOrderLinkAttachment extends CustomAttachment {

    private String title;
    private double price;
    private String picUrl;
    private String time;
    private String status;
    private String orderUrl;
    private int isShow;

    public YxOrderLinkAttachment() {
        super(CustomAttachmentType.YX_ORDER_LINK);
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("price", price);
        data.put("picUrl", picUrl);
        data.put("time", time);
        data.put("status", status);
        data.put("orderUrl", orderUrl);
        data.put("isShow", isShow);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        price = data.getDoubleValue("price");
        picUrl = data.getString("picUrl");
        time = data.getString("time");
        status = data.getString("status");
        orderUrl = data.getString("orderUrl");
        isShow = data.getIntValue("isShow");
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
