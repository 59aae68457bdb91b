/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): plays a voice file with android.media.MediaPlayer and reports to its OnPlayListener.
 */
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * In this stub the Context passed in is never used, and each start call plays through a new
 * android.media.MediaPlayer, released on completion, error, stop or the next start.
 */
public class AudioPlayer {

    public interface OnPlayListener {
        void onPrepared();

        void onCompletion();

        void onInterrupt();

        void onError(String error);
    }

    private String dataSource;
    private OnPlayListener listener;
    private MediaPlayer player;

    public AudioPlayer(Context context) {
    }

    public void setDataSource(String path) {
        this.dataSource = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void start(int audioStreamType) {
        release();
        player = new MediaPlayer();
        player.setAudioStreamType(audioStreamType);
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (listener != null) {
                listener.onPrepared();
            }
        });
        player.setOnCompletionListener(mp -> {
            release();
            if (listener != null) {
                listener.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            if (listener != null) {
                listener.onError("media player error " + what);
            }
            return true;
        });
        try {
            player.setDataSource(dataSource);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
            if (listener != null) {
                listener.onError(String.valueOf(e.getMessage()));
            }
        }
    }

    /** Stops a running playback; the listener hears onInterrupt. */
    public void stop() {
        if (player != null) {
            release();
            if (listener != null) {
                listener.onInterrupt();
            }
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void seekTo(int msec) {
        if (player != null) {
            player.seekTo(msec);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
