package com.meldetra.huinongbao.im.kit.common.media.audio;

/**
 * Something the audio player can play: a local file and its length in milliseconds.
 */
public interface AudioItem {

    String getPath();

    long getDuration();

    boolean isSame(AudioItem item);
}
