/*
 * Carries a single pause-request flag in a custom chat-room attachment of type
 * chatroom_pause_live, stored under the JSON key wantToPause.
 */
package com.meldetra.huinongbao.chatroom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.chat.model.bean.CustomAttachment;

/**
 * @description 设置暂停直播
 */
public class PauseLiveAttachment extends CustomAttachment {

    public boolean wantToPause;

    public PauseLiveAttachment() {
        super("chatroom_pause_live");
    }

    public boolean isWantToPause() {
        return wantToPause;
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        // The flag is written under the same key that parseData reads, so a packed attachment
        // parses back to the same value.
        jsonObject.put("wantToPause", wantToPause);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        this.wantToPause = jsonObject.getBoolean("wantToPause");
    }

    public void setWantToPause(boolean wantToPause) {
        this.wantToPause = wantToPause;
    }

}
