/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): notice that a message was revoked (delivered through MsgServiceObserve.observeRevokeMessage).
 */
package com.netease.nimlib.sdk.msg.model;

public class RevokeMsgNotification {

    private final IMMessage message;

    public RevokeMsgNotification(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }
}
