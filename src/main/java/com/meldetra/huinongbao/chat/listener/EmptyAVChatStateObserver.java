/*
 * Implements the NIM AVChatStateObserver callbacks as no-ops, so a subclass can override only the
 * call, channel, video, audio and recording events it cares about and inherit the rest. Each
 * callback here has an empty body, except the three frame filter methods, which return false. No
 * state is kept, so one instance can be registered or reused without setup, and the order of
 * callbacks does not matter to this class.
 */
package com.meldetra.huinongbao.chat.listener;

import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;

import java.util.Map;
import java.util.Set;

/**
 * Extending this class instead of implementing the interface directly keeps a listener free of
 * empty stubs. An override here changes nothing for other subclasses.
 */
public class EmptyAVChatStateObserver implements AVChatStateObserver{
	 /**
	  * Membership events (join, leave, channel joined or left) are ignored unless a subclass
	  * overrides them.
	  */
	 @Override
	    public void onUserJoined(String account) {

	    }

	    @Override
	    public void onUserLeave(String account, int event) {

	    }

	    @Override
	    public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {

	    }

	    @Override
	    public void onLeaveChannel() {

	    }

	    @Override
	    public void onProtocolIncompatible(int status) {

	    }

	    @Override
	    public void onConnectionTypeChanged(int netType) {

	    }

	    @Override
	    public void onLiveEvent(int event) {

	    }

	    @Override
	    public void onFirstVideoFrameAvailable(String account) {

	    }

	    @Override
	    public void onFirstVideoFrameRendered(String user) {

	    }

	    @Override
	    public void onVideoFrameResolutionChanged(String user, int width, int height, int rotate) {

	    }

	    @Override
	    public void onVideoFpsReported(String account, int fps) {

	    }

	    @Override
	    public void onAudioEffectPreload(int effectId, int error) {

	    }

	    @Override
	    public void onAudioEffectPlayEvent(int effectId, int state) {

	    }

	    @Override
	    public void onAudioMixingEvent(int event) {

	    }

	    /**
	     * Speaker energy reports arrive with a map keyed by account; this base version discards
	     * them.
	     */
	    @Override
	    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

	    }

	    @Override
	    public void onAudioRecordingCompletion(String filePath) {

	    }

	    @Override
	    public void onAVRecordingCompletion(String account, String filePath) {

	    }

	    @Override
	    public void onLowStorageSpaceWarning(long availableSize) {

	    }

	    /**
	     * Audio device changes, including forced ones, are ignored here.
	     */
	    @Override
	    public void onAudioDeviceChanged(int device, Set<Integer> outputDevices, boolean isForce) {

	    }

	    @Override
	    public void onCallEstablished() {

	    }

	    @Override
	    public void onDisconnectServer(int event) {

	    }

	    @Override
	    public void onNetworkQuality(String user, int quality, AVChatNetworkStats stats) {

	    }

	    @Override
	    public void onSessionStats(AVChatSessionStats sessionStats) {

	    }

	    @Override
	    public void onDeviceEvent(int code, String desc) {

	    }

	    @Override
	    public void onPublishVideoResult(int resCode) {

	    }

	    @Override
	    public void onRemotePublishVideo(String account, int[] layout) {

	    }

	    @Override
	    public void onRemoteUnpublishVideo(String account) {

	    }

	    @Override
	    public void onUnpublishVideoResult(int resCode) {

	    }

	    @Override
	    public void onSubscribeAudioResult(int resCode) {

	    }

	    @Override
	    public void onSubscribeVideoResult(String account, int layout, int resCode) {

	    }

	    /**
	     * Returns false without looking at or changing the frame or the output array.
	     */
	    @Override
	    public boolean onVideoFrameFilter(VideoFrame frame, VideoFrame[] frames, VideoFilterParameter parameter) {
	        return false;
	    }

	    @Override
	    public void onTakeSnapshotResult(String account, boolean isSuccess, String filePath) {

	    }

	    @Override
	    public void onUnsubscribeAudioResult(int reason) {

	    }

	    @Override
	    public void onUnsubscribeVideoResult(String account, int layout, int reason) {

	    }

	    /**
	     * Same as the other video filter: the frame is left untouched and false is returned.
	     */
	    @Override
	    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
	        return false;
	    }

	    /**
	     * Audio frames are passed through without inspection, with false returned.
	     */
	    @Override
	    public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
	        return false;
	    }

	    @Override
	    public void onAudioMixingProgressUpdated(long current, long total) {

	    }

	    @Override
	    public void onAudioRecordingStart(String file) {

	    }

	    @Override
	    public void onAVRecordingStart(String account, String file) {

	    }
}
