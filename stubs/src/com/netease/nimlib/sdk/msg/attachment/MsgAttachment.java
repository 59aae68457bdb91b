/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): content of a non-text message; the app's custom attachments implement it and write themselves as JSON.
 */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment extends java.io.Serializable {
    String toJson(boolean send);
}
