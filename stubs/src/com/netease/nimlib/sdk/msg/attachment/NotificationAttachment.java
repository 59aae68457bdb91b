/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): attachment of a notification message; getType() tells which event it reports.
 */
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Collections;

public class NotificationAttachment implements MsgAttachment, Serializable {

    private final NotificationType type;

    public NotificationAttachment(NotificationType type) {
        this.type = type;
    }

    public NotificationType getType() {
        return type;
    }

    @Override
    public String toJson(boolean send) {
        return new JSONObject(Collections.singletonMap("type", String.valueOf(type))).toString();
    }
}
