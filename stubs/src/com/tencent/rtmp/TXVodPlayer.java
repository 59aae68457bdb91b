/*
 * Stand-in for Tencent LiteAV (native player/pusher can't run on the JVM): an on-demand player that
 * keeps its state (view, listener, url, playing/paused, mute, loop, position) and decodes nothing.
 * startPlay takes a non-empty url (0, else -1) and, when auto-play is on, tells the listener
 * PLAY_EVT_PLAY_BEGIN on the main looper; after stopPlay it tells nothing further.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config;
    private String url;
    private boolean autoPlay = true;
    private boolean playing;
    private boolean loop;
    private boolean mute;
    private int renderMode;
    private float position;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        handler.removeCallbacksAndMessages(null);
        this.url = url;
        position = 0;
        playing = autoPlay;
        if (playing) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onPlayEvent(this, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
                }
            });
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        url = null;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    public void seek(int seconds) {
        position = seconds;
    }

    public void seek(float seconds) {
        position = seconds;
    }

    public String getPlayUrl() {
        return url;
    }

    public boolean isMute() {
        return mute;
    }

    public TXCloudVideoView getPlayerView() {
        return playerView;
    }
}
