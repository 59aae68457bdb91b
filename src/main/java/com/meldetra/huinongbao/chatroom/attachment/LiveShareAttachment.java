/*
 * Carries a shared flag and a share name in a custom chat-room attachment of type
 * chatroom_live_share, serialized under the JSON keys share and name.
 */
package com.meldetra.huinongbao.chatroom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.chat.model.bean.CustomAttachment;

/**
 * @description 直播中分享附件
 */
public class LiveShareAttachment extends CustomAttachment {

    public boolean shared;

    public String shareName;

    public LiveShareAttachment() {
        super("chatroom_live_share");
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isShared() {
        return shared;
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        // packData and parseData must use the same keys, share and name, for a round trip to
        // restore both fields.
        jsonObject.put("share", shared);
        jsonObject.put("name", shareName);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        this.shared = jsonObject.getBoolean("share");
        this.shareName = jsonObject.getString("name");
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

}
