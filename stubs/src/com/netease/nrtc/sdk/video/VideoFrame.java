/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): a raw video frame of the NRTC engine (type only; no call runs in process).
 */
package com.netease.nrtc.sdk.video;

public class VideoFrame {
}
