/*
 * Carries a view_invoice payload in public fields: product picture and title, quantity, unit, a
 * price range, an order id and two status codes. It converts them to and from a fastjson
 * JSONObject with the type tag "view_invoice".
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class ViewInvoiceAttachment extends CustomAttachment {
    public long buyNum;
    public int customStatus;
    public double maxPrice;
    public double minPrice;
    public long orderId;
    public String productPicUrl;
    public String productTitle;
    public int status;
    public String unit;

    public ViewInvoiceAttachment() {
        super("view_invoice");
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("productPicUrl", productPicUrl);
        object.put("productTitle", productTitle);
        object.put("buyNum", buyNum);
        object.put("unit", unit);
        // minPrice and maxPrice are written as given; nothing here checks that minPrice does not
        // exceed maxPrice.
        object.put("minPrice", minPrice);
        object.put("maxPrice", maxPrice);
        object.put("orderId", orderId);
        object.put("status", status);
        object.put("customStatus", customStatus);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Keys match those written by packData; missing numbers read as 0 and missing strings as
        // null, so minPrice and maxPrice of 0.0 may mean the keys were absent.
        productPicUrl = data.getString("productPicUrl");
        productTitle = data.getString("productTitle");
        buyNum = data.getLongValue("buyNum");
        unit = data.getString("unit");
        minPrice = data.getDoubleValue("minPrice");
        maxPrice = data.getDoubleValue("maxPrice");
        orderId = data.getLongValue("orderId");
        status = data.getIntValue("status");
        customStatus = data.getIntValue("customStatus");
    }
}
