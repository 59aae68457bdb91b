package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * Purchase link (求购推送) a chat can be opened with; it carries the purchase id.
 */
public class PurchaseLinkAttachment extends CustomAttachment {

    private Long id;

    public PurchaseLinkAttachment() {
        super(CustomAttachmentType.PURCHASE_LINK);
    }

    public Long getId() {
        return id;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("id", id);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        id = data.getLong("id");
    }
}
