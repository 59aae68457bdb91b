package com.meldetra.huinongbao.im.kit.common.media.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meldetra.huinongbao.chat.audio.PlayCallback;
import com.netease.nimlib.sdk.media.player.AudioPlayer;

import java.io.File;

/**
 * One audio player shared by a list of items of type T: starts and stops playback, and tells the
 * current callback about start, progress (every PROGRESS_INTERVAL_MS) and end.
 */
public abstract class AudioPlayerEvents<T> {

    private static final long PROGRESS_INTERVAL_MS = 500;

    protected final Context context;
    protected final AudioPlayer audioPlayer;
    protected AudioItem playingItem;
    protected PlayCallback playCallback;

    private final boolean speaker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;
    private int currentListId;

    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (playing && playCallback != null && playingItem != null) {
                playCallback.onPlayProgress(playingItem, audioPlayer.getCurrentPosition());
            }
            if (playing) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    /**
     * @param speaker true plays on the loudspeaker (music stream), false on the earpiece (call stream)
     */
    public AudioPlayerEvents(Context context, boolean speaker) {
        this.context = context;
        this.speaker = speaker;
        this.audioPlayer = new AudioPlayer(context);
    }

    /**
     * Hooks the player's events for item up to the callback.
     */
    protected abstract void play(AudioItem item, PlayCallback playCallback);

    public abstract void playAudio(long seekTime, T message, PlayCallback playCallback, int listId);

    public abstract T getCurrentMessage();

    public void startPlayDelayed(long delayMs, final T message, final PlayCallback playCallback) {
        handler.postDelayed(() -> playAudio(0, message, playCallback, currentListId), delayMs);
    }

    /**
     * Plays item from seekTime. A tap on the item already playing only stops it. Without clear, a null
     * callback keeps the current one.
     *
     * @return whether playback started
     */
    protected boolean startAudio(AudioItem item, PlayCallback callback, int listId, boolean clear, long seekTime) {
        String path = item.getPath();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return false;
        }
        if (isPlaying()) {
            boolean same = playingItem.isSame(item);
            stopAudio();
            if (same) {
                return false;
            }
        }
        if (!clear && callback == null) {
            callback = playCallback;
        }
        playingItem = item;
        currentListId = listId;
        playing = true;
        audioPlayer.setDataSource(path);
        play(item, callback);
        audioPlayer.start(speaker ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
        if (seekTime > 0) {
            audioPlayer.seekTo((int) seekTime);
        }
        handler.postDelayed(progressTicker, PROGRESS_INTERVAL_MS);
        return true;
    }

    public void stopAudio() {
        if (isPlaying()) {
            audioPlayer.stop();
        }
        resetPlayState();
    }

    /**
     * Playback of item ran to its end.
     */
    protected void finishPlay(AudioItem item) {
        if (playingItem != null && playingItem.isSame(item)) {
            playing = false;
            handler.removeCallbacks(progressTicker);
        }
    }

    protected void resetPlayState() {
        playing = false;
        playingItem = null;
        handler.removeCallbacks(progressTicker);
    }

    public void release() {
        stopAudio();
        playCallback = null;
    }

    public boolean isPlaying() {
        return playing && playingItem != null;
    }

    protected int getCurrentListId() {
        return currentListId;
    }

    public PlayCallback getPlayCallback() {
        return playCallback;
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }
}
