/*
 * Looks up a chat-room message sender's avatar and nickname. It uses the values carried in the
 * message's own extension first, then falls back to the member cache from
 * ImKit.getFriendCacheManager(). When neither source has the sender, a member fetch is started and
 * null is returned, so callers must accept null.
 */
package com.meldetra.huinongbao.chat.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.room.data.cache.ChatRoomMemberCache;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;

public class ChatRoomMessageUtil {

    public static String getSenderAvatar(ChatRoomMessage o) {
        ChatRoomMessageExtension ext = o.getChatRoomMessageExtension();
        if (ext != null && !TextUtils.isEmpty(ext.getSenderAvatar())) {
            return ext.getSenderAvatar();
        }

        // Reached when there is no extension or its avatar is empty; the member is looked up by
        // the chat-room session id and the sender account together.
        ChatRoomMemberCache cache = ImKit.getFriendCacheManager();
        ChatRoomMember senderInfo = cache.getChatRoomMember(o.getSessionId(), o.getFromAccount());
        if (senderInfo == null) {
            // The fetch is started with no callback, so this call still returns null;
            // getSenderNick follows the same path.
            cache.fetchMember(o.getSessionId(), o.getFromAccount(), null);
            return null;
        } else {
            return senderInfo.getAvatar();
        }
    }

    /**
     * 发送方昵称。如果消息中没有。有可能为空
     */
    public static String getSenderNick(ChatRoomMessage o) {
        ChatRoomMessageExtension ext = o.getChatRoomMessageExtension();
        if (ext != null && !TextUtils.isEmpty(ext.getSenderNick())) {
            return ext.getSenderNick();
        }

        ChatRoomMemberCache cache = ImKit.getFriendCacheManager();
        ChatRoomMember senderInfo = cache.getChatRoomMember(o.getSessionId(), o.getFromAccount());
        if (senderInfo == null) {
            cache.fetchMember(o.getSessionId(), o.getFromAccount(), null);
            return null;
        } else {
            return senderInfo.getNick();
        }
    }

    public static void applyNameColor(ChatRoomMessage o, TextView userNameTextView, final ImageView userIcon) {
        // The color is fixed, so every sender's name gets the same color whatever the message.
        userNameTextView.setTextColor(Color.parseColor("#D8FBDC"));
    }
}
