/*
 * Chat attachment of type "invoice_canceled" that writes cancelType and orderId to JSON and reads
 * them back.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

public class InvoiceCanceledAttachment extends CustomAttachment {


    public int cancelType;
    public long orderId;

    public InvoiceCanceledAttachment() {
        super("invoice_canceled");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("cancelType", cancelType);
        data.put("orderId", orderId);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getIntValue and getLongValue return 0 for missing keys.
        cancelType = data.getIntValue("cancelType");
        orderId = data.getLongValue("orderId");
    }
}
