/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): an audio frame of a call (type only; no call runs in process).
 */
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAudioFrame {
}
