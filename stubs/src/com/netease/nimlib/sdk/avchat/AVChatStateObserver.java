/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): call events listener; the in-process IM never sets up a call, so nothing calls it.
 */
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

import java.util.Map;
import java.util.Set;

public interface AVChatStateObserver {
    void onUserJoined(String account);
    void onUserLeave(String account, int event);
    void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);
    void onLeaveChannel();
    void onProtocolIncompatible(int status);
    void onConnectionTypeChanged(int netType);
    void onLiveEvent(int event);
    void onFirstVideoFrameAvailable(String account);
    void onFirstVideoFrameRendered(String user);
    void onVideoFrameResolutionChanged(String user, int width, int height, int rotate);
    void onVideoFpsReported(String account, int fps);
    void onAudioEffectPreload(int effectId, int error);
    void onAudioEffectPlayEvent(int effectId, int state);
    void onAudioMixingEvent(int event);
    void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);
    void onAudioRecordingCompletion(String filePath);
    void onAVRecordingCompletion(String account, String filePath);
    void onLowStorageSpaceWarning(long availableSize);
    void onAudioDeviceChanged(int device, Set<Integer> outputDevices, boolean isForce);
    void onCallEstablished();
    void onDisconnectServer(int event);
    void onNetworkQuality(String user, int quality, AVChatNetworkStats stats);
    void onSessionStats(AVChatSessionStats sessionStats);
    void onDeviceEvent(int code, String desc);
    void onPublishVideoResult(int resCode);
    void onRemotePublishVideo(String account, int[] layout);
    void onRemoteUnpublishVideo(String account);
    void onUnpublishVideoResult(int resCode);
    void onSubscribeAudioResult(int resCode);
    void onSubscribeVideoResult(String account, int layout, int resCode);
    boolean onVideoFrameFilter(VideoFrame frame, VideoFrame[] frames, VideoFilterParameter parameter);
    void onTakeSnapshotResult(String account, boolean isSuccess, String filePath);
    void onUnsubscribeAudioResult(int reason);
    void onUnsubscribeVideoResult(String account, int layout, int reason);
    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);
    boolean onAudioFrameFilter(AVChatAudioFrame frame);
    void onAudioMixingProgressUpdated(long current, long total);
    void onAudioRecordingStart(String file);
    void onAVRecordingStart(String account, String file);
}
