/*
 * Carries a goods name in a custom chat-room attachment of type chatroom_live_go_buy.
 */
package com.meldetra.huinongbao.chatroom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.chat.model.bean.CustomAttachment;

/**
 * @description 直播中引导购买附件
 */
public class LiveGoBuyAttachment extends CustomAttachment {

    public String goodsName;

    public LiveGoBuyAttachment() {
        super("chatroom_live_go_buy");
    }

    public String getGoodsName() {
        return goodsName;
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        // The JSON key is name, not goodsName; parseData reads that same key, so the value
        // survives a pack and parse round trip.
        jsonObject.put("name", goodsName);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        this.goodsName = jsonObject.getString("name");
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

}
