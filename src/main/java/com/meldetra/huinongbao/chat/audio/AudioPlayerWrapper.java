/*
 * Passes a player's prepare, completion, interrupt and error events to a PlayCallback, but only
 * while this wrapper is the newest one created for that player.
 */
package com.meldetra.huinongbao.chat.audio;

import com.meldetra.huinongbao.im.kit.common.media.audio.AudioItem;
import com.netease.nimlib.sdk.media.player.AudioPlayer;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Passes one playback's player events on to its callback. Only the newest wrapper made for a player is
 * active; older ones ignore what they still hear.
 */
public class AudioPlayerWrapper implements AudioPlayer.OnPlayListener {

    /**
     * Maps each player to its newest wrapper; weak keys let a player that is no longer referenced
     * elsewhere drop out. If wrapper A and then wrapper B are made for player P, A's late events
     * are ignored.
     */
    private static final Map<AudioPlayer, AudioPlayerWrapper> ACTIVE = new WeakHashMap<>();

    protected final AudioPlayer audioPlayer;
    protected final AudioItem audioItem;
    protected PlayCallback callback;

    public AudioPlayerWrapper(AudioPlayer audioPlayer, AudioItem audioItem) {
        this.audioPlayer = audioPlayer;
        this.audioItem = audioItem;
        synchronized (ACTIVE) {
            ACTIVE.put(audioPlayer, this);
        }
    }

    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    protected boolean isActive() {
        synchronized (ACTIVE) {
            return ACTIVE.get(audioPlayer) == this;
        }
    }

    @Override
    public void onPrepared() {
        if (isActive() && callback != null) {
            callback.onPlayStart(audioItem);
        }
    }

    @Override
    public void onCompletion() {
        if (isActive() && callback != null) {
            callback.onPlayEnd(audioItem);
        }
    }

    /**
     * Interrupt and error end playback just as completion does, so the callback sees onPlayEnd for
     * each of them.
     */
    @Override
    public void onInterrupt() {
        if (isActive() && callback != null) {
            callback.onPlayEnd(audioItem);
        }
    }

    @Override
    public void onError(String error) {
        if (isActive() && callback != null) {
            callback.onPlayEnd(audioItem);
        }
    }
}
