/* Stand-in for the GeTui push SDK (not served by any registry): a notification that arrived or was clicked. */
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {
    private final String messageId;

    public GTNotificationMessage(String appid, String clientId, String pkgName, String messageId) {
        super(appid, clientId, pkgName);
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
