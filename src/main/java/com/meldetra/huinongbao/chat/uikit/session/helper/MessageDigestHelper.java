/*
 * Reduces a message to one line of text: media kinds get fixed Chinese labels, notifications are
 * worded by buildNotificationText, and every other kind shows its content, or a generic label when
 * the content is empty.
 */
package com.meldetra.huinongbao.chat.uikit.session.helper;

import android.text.TextUtils;

import com.meldetra.huinongbao.userdisplay.UserDisplayHelper;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Short text of a message for tips and lists: the text itself, or a bracketed label by kind.
 */
public class MessageDigestHelper {

    public static String getDigest(IMMessage msg) {
        switch (msg.getMsgType()) {
            case image:
                return "[图片]";
            case audio:
                return "[语音]";
            case video:
                return "[视频]";
            case file:
                return "[文件]";
            case location:
                return "[位置]";
            case avchat:
                return "[音视频通话]";
            case notification:
                // The session whose name is shown is the message's own session.
                return buildNotificationText(msg, msg.getSessionId());
            default:
                // Text and any type not listed above land here; empty content shows the generic
                // label instead of a blank line.
                return TextUtils.isEmpty(msg.getContent()) ? "[消息]" : msg.getContent();
        }
    }

    /**
     * "<sender> 加入了/离开了 <session>" for member notifications, else the message's own text.
     */
    public static String buildNotificationText(IMMessage message, String sessionId) {
        if (message.getAttachment() instanceof NotificationAttachment) {
            NotificationType type = ((NotificationAttachment) message.getAttachment()).getType();
            // Only chat-room join and leave are worded; e.g. member A entering room R reads as A's
            // display name, " 加入了 ", then R's display name.
            if (type == NotificationType.ChatRoomMemberIn || type == NotificationType.ChatRoomMemberExit) {
                return UserDisplayHelper.getUserDisplayName(message.getFromAccount())
                        + (type == NotificationType.ChatRoomMemberIn ? " 加入了 " : " 离开了 ")
                        + UserDisplayHelper.getSessionDisplayName(sessionId, message.getSessionType());
            }
        }
        // Other notifications, and messages without a NotificationAttachment, fall back to their
        // content or a fixed label.
        return TextUtils.isEmpty(message.getContent()) ? "通知消息" : message.getContent();
    }
}
