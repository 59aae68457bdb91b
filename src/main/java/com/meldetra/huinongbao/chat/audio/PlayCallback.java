package com.meldetra.huinongbao.chat.audio;

import com.meldetra.huinongbao.im.kit.common.media.audio.AudioItem;

/**
 * Told how playback of an audio item goes: started, position in milliseconds, ended.
 */
public interface PlayCallback {

    void onPlayStart(AudioItem audio);

    void onPlayProgress(AudioItem audio, long playheadTime);

    void onPlayEnd(AudioItem audio);
}
