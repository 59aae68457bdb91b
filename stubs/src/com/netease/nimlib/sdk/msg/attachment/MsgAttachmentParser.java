/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): turns a custom attachment's JSON back into the app's attachment (registered with MsgService).
 */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
