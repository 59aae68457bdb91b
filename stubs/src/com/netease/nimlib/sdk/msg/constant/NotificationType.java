/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): kind of a notification attachment (chat room member and queue events).
 */
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    ChatRoomMemberIn,
    ChatRoomMemberExit,
    ChatRoomQueueChange
}
