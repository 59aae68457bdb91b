/*
 * Carries an order card (title, price, time, status, picture link and order link) as a custom
 * attachment. packData copies the fields into a JSON object, and parseData reads them back under
 * the same keys, so a key renamed in one method must be renamed in the other. The setters fill the
 * fields before packing, and the getters read them after parsing.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class YxOrderAttachment extends CustomAttachment {

    private String title;
    private double price;
    private String time;
    private String orderStatus;
    private String picUrl;
    private String orderUrl;

    public YxOrderAttachment() {
        // Hands the fixed type tag "yx_order" to the base class; this is the only place the class
        // sets its tag.
        super("yx_order");
    }

    public String getOrderStatus() {
        return orderStatus;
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
        data.put("time", time);
        data.put("orderStatus", orderStatus);
        data.put("picUrl", picUrl);
        data.put("orderUrl", orderUrl);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString gives null for a missing key, so each absent text field stays null.
        title = data.getString("title");
        // getDoubleValue returns a primitive, so a missing or null price reads as 0.0 and does not
        // fail.
        price = data.getDoubleValue("price");
        time = data.getString("time");
        orderStatus = data.getString("orderStatus");
        picUrl = data.getString("picUrl");
        orderUrl = data.getString("orderUrl");
    }


    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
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

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
