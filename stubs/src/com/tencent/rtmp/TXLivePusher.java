/*
 * Stand-in for Tencent LiteAV (native player/pusher can't run on the JVM): a pusher that keeps its
 * state (config, listener, preview view, url, pushing/paused, mute, camera, quality) and captures and
 * sends nothing. startPusher takes a non-empty url (0, else -1) and tells the listener
 * PUSH_EVT_PUSH_BEGIN on the main looper; after stopPusher it tells nothing further. A snapshot has
 * no frame to give: the listener gets null.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Unlike the real pusher, which captures, encodes and streams to the url, calls here only set
 * fields, and only url, pushing and paused have getters.
 */
public class TXLivePusher {
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config;
    private ITXLivePushListener listener;
    private TXCloudVideoView previewView;
    private String url;
    private boolean pushing;
    private boolean paused;
    private boolean mute;
    private boolean frontCamera = true;
    private boolean mirror;
    private boolean flashLight;
    private int videoQuality;
    private int beautyStyle, beautyLevel, whiteningLevel, ruddyLevel;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        handler.removeCallbacksAndMessages(null);
        this.url = url;
        pushing = true;
        paused = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    public void stopPusher() {
        handler.removeCallbacksAndMessages(null);
        pushing = false;
        paused = false;
        url = null;
    }

    public void pausePusher() {
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    /**
     * Both adjust flags are ignored, unlike the real pusher, which uses them to adapt bitrate and
     * resolution to the network.
     */
    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        videoQuality = quality;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean setMirror(boolean mirror) {
        this.mirror = mirror;
        return true;
    }

    public boolean turnOnFlashLight(boolean on) {
        flashLight = on;
        return true;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        this.beautyStyle = style;
        this.beautyLevel = beautyLevel;
        this.whiteningLevel = whiteningLevel;
        this.ruddyLevel = ruddyLevel;
        return true;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void snapshot(ITXSnapshotListener listener) {
        handler.post(() -> listener.onSnapshot(null));
    }

    public String getPushUrl() {
        return url;
    }

    public boolean isPaused() {
        return paused;
    }
}
