/*
 * Carries a like count in a custom chat-room attachment of type chatroom_like_count, written to
 * and read from the JSON key likeCount.
 */
package com.meldetra.huinongbao.chatroom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.chat.model.bean.CustomAttachment;

/**
 * @description 直播中消息的点赞数量设置
 */
public class LikeCountAttachment extends CustomAttachment {

    public int likeCount;

    public LikeCountAttachment() {
        super("chatroom_like_count");
    }

    public int getLikeCount() {
        return likeCount;
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("likeCount", likeCount);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // getIntValue yields 0 when the key is absent, so a payload without likeCount parses as
        // zero likes.
        this.likeCount = jsonObject.getIntValue("likeCount");
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

}
