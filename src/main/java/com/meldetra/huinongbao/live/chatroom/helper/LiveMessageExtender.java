/*
 * Builds a fresh map, so the message's existing extension map is read but not modified. Any
 * existing entries are copied in first, and then the fixed keys overwrite same-named ones. The
 * sender's name and avatar are read from the current user's profile at call time.
 */
package com.meldetra.huinongbao.live.chatroom.helper;

import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 给直播间消息加上扩展字段：发送者昵称与头像、房间、消息标记、来源与是否待发送
 */
public class LiveMessageExtender {

    public static void applyExtension(ChatRoomMessage message, String roomId, String tag, String source, boolean pendingSend) {
        Map<String, Object> extension = new HashMap<>();
        if (message.getRemoteExtension() != null) {
            extension.putAll(message.getRemoteExtension());
        }
        extension.put("type", tag);
        extension.put("roomId", roomId);
        extension.put("nickName", HnUserInfoManager.getLinkMan());
        extension.put("avatar", HnUserInfoManager.getHeadPic());
        extension.put("pendingSend", pendingSend);
        // A null source leaves any source already present in the copied extension in place.
        if (source != null) {
            extension.put("source", source);
        }
        message.setRemoteExtension(extension);
    }
}
