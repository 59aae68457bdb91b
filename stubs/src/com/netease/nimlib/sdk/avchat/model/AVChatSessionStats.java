/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): session figures of a call (type only; no call runs in process).
 */
package com.netease.nimlib.sdk.avchat.model;

public class AVChatSessionStats {
}
