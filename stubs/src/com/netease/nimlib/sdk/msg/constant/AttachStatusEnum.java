/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): transfer state of a message's file attachment.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def,
    transferring,
    transferred,
    fail
}
