/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): video filter settings of the NRTC engine (type only; no call runs in process).
 */
package com.netease.nrtc.sdk.common;

public class VideoFilterParameter {
}
