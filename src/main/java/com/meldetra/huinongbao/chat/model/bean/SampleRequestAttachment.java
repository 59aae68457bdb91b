/*
 * Carries a sample-request payload in public fields: the product, the contact, the delivery
 * address with its province, city and area ids, and both user ids. packData copies every field
 * into a new fastjson JSONObject under a key equal to its field name, and parseData reads the same
 * keys back, so the two methods must be changed together when a field is added or renamed. The
 * type tag "sample_request" is passed to the CustomAttachment constructor.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class SampleRequestAttachment extends CustomAttachment {
    public long addressId;
    public long areaId;
    public long buyUserId;
    public long cateId;
    public long cityId;
    public String fullAddress;
    public long goodsNumber;
    public String identity;
    public String linkMan;
    public String mainPic;
    public String outMsgCode;
    public String phone;
    public long provinceId;
    public String receiveName;
    public String remark;
    public long saleUserId;
    public long supplyId;
    public String title;
    public String unit;

    public SampleRequestAttachment() {
        super("sample_request");
    }

    @Override
    protected JSONObject packData() {
        // The put order differs from the read order in parseData; this has no effect because
        // values are looked up by key, not by position.
        JSONObject object = new JSONObject();
        object.put("supplyId", supplyId);
        object.put("title", title);
        object.put("mainPic", mainPic);
        object.put("linkMan", linkMan);
        object.put("identity", identity);
        object.put("goodsNumber", goodsNumber);
        object.put("remark", remark);
        object.put("phone", phone);
        object.put("fullAddress", fullAddress);
        object.put("addressId", addressId);
        object.put("receiveName", receiveName);
        object.put("cateId", cateId);
        object.put("buyUserId", buyUserId);
        object.put("saleUserId", saleUserId);
        object.put("unit", unit);
        object.put("outMsgCode", outMsgCode);
        object.put("provinceId", provinceId);
        object.put("cityId", cityId);
        object.put("areaId", areaId);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Missing long keys become 0 and missing string keys become null, so an id of 0 after
        // parsing may mean the key was absent.
        supplyId = data.getLongValue("supplyId");
        cateId = data.getLongValue("cateId");
        title = data.getString("title");
        mainPic = data.getString("mainPic");
        linkMan = data.getString("linkMan");
        identity = data.getString("identity");
        goodsNumber = data.getLongValue("goodsNumber");
        remark = data.getString("remark");
        phone = data.getString("phone");
        fullAddress = data.getString("fullAddress");
        addressId = data.getLongValue("addressId");
        provinceId = data.getLongValue("provinceId");
        cityId = data.getLongValue("cityId");
        areaId = data.getLongValue("areaId");
        receiveName = data.getString("receiveName");
        receiveName = data.getString("receiveName");
        buyUserId = data.getLongValue("buyUserId");
        saleUserId = data.getLongValue("saleUserId");
        unit = data.getString("unit");
        outMsgCode = data.getString("outMsgCode");
    }
}
