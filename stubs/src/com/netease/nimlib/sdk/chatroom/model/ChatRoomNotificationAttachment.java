/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): attachment of a chat-room notification (member in/out, queue change).
 */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

public class ChatRoomNotificationAttachment extends NotificationAttachment {

    public ChatRoomNotificationAttachment(NotificationType type) {
        super(type);
    }
}
