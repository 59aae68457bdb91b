/*
 * Carries a sample-payment payload in public fields and converts it to and from a fastjson
 * JSONObject through the packData and parseData overrides of CustomAttachment, passing the type
 * tag "sample_pay" to the superclass constructor.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class SamplePayAttachment extends CustomAttachment {
    public long buyUserId;
    public long goodsNumber;
    public String mainPic;
    public String orderCode;
    public double postage;
    public double price;
    public String remark;
    public long saleUserId;
    public String title;
    public String unit;

    public SamplePayAttachment() {
        super("sample_pay");
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("title", title);
        object.put("mainPic", mainPic);
        object.put("price", price);
        object.put("goodsNumber", goodsNumber);
        object.put("postage", postage);
        object.put("remark", remark);
        object.put("unit", unit);
        object.put("orderCode", orderCode);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Absent string keys leave a field null, while absent numeric keys give 0 through
        // getDoubleValue and getLongValue, so a missing price reads as 0.0.
        title = data.getString("title");
        mainPic = data.getString("mainPic");
        price = data.getDoubleValue("price");
        goodsNumber = data.getLongValue("goodsNumber");
        postage = data.getDoubleValue("postage");
        remark = data.getString("remark");
        unit = data.getString("unit");
        orderCode = data.getString("orderCode");
    }
}
