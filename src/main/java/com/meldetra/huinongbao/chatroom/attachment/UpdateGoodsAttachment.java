/*
 * Carries an updated flag in a custom chat-room attachment of type chatroom_update_goods.
 */
package com.meldetra.huinongbao.chatroom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.chat.model.bean.CustomAttachment;

/**
 * @description 更新商品附件
 */
public class UpdateGoodsAttachment extends CustomAttachment {

    public boolean updated;

    public UpdateGoodsAttachment() {
        super("chatroom_update_goods");
    }

    public boolean isUpdated() {
        return updated;
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        // Stored under the key update rather than the field name; parseData reads that same key,
        // so the flag round-trips.
        jsonObject.put("update", updated);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        this.updated = jsonObject.getBoolean("update");
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

}
