/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): a change of one key in a room's queue: the key and its new content.
 */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

public class ChatRoomQueueChangeAttachment extends ChatRoomNotificationAttachment {

    private final String key;
    private final String content;

    public ChatRoomQueueChangeAttachment(String key, String content) {
        super(NotificationType.ChatRoomQueueChange);
        this.key = key;
        this.content = content;
    }

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }
}
