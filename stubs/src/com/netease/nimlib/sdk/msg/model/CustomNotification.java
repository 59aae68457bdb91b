/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): a custom notification from a peer (delivered through MsgServiceObserve.observeCustomNotification).
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class CustomNotification implements Serializable {

    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String content;
    private final long time;

    public CustomNotification(String sessionId, SessionTypeEnum sessionType, String content, long time) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
