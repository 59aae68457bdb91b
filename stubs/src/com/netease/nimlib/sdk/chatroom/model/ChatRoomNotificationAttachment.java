/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): attachment of a chat-room notification (member in/out, queue change).
 */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;

public class ChatRoomNotificationAttachment extends NotificationAttachment {

    /** Accounts and nicks of the members the notification is about (e.g. who entered). */
    private final ArrayList<String> targets;
    private final ArrayList<String> targetNicks;

    public ChatRoomNotificationAttachment(NotificationType type) {
        this(type, new ArrayList<>(), new ArrayList<>());
    }

    public ChatRoomNotificationAttachment(NotificationType type, ArrayList<String> targets, ArrayList<String> targetNicks) {
        super(type);
        this.targets = targets;
        this.targetNicks = targetNicks;
    }

    public ArrayList<String> getTargets() {
        return targets;
    }

    public ArrayList<String> getTargetNicks() {
        return targetNicks;
    }
}
