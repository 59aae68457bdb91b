/*
 * Holds fixed tables of camera, encoder, audio and speed options for the short-video recorder,
 * plus the output file path. The enum tables are the libraries' values() arrays in declaration
 * order, so an index picks one option.
 */
package com.dalvetro.widget.photovideo.util;

import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;

import app.storage.VideoConfig;

/** Choices of the video recorder settings; the record screens pick entries by index. */
public final class RecordConfig {
    private RecordConfig() {
    }

    public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO[] PREVIEW_SIZE_RATIOS =
            PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.values();

    public static final PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL[] PREVIEW_SIZE_LEVELS =
            PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.values();

    public static final PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL[] ENCODING_SIZE_LEVELS =
            PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.values();

    /**
     * Bitrates in bits per second, from 500 000 at index 0 up to 8 000 000 at index 8.
     */
    public static final int[] ENCODING_BITRATES = {500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000,
            2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000};

    /** Audio channel counts: mono, stereo. */
    public static final int[] AUDIO_CHANNEL_NUMS = {1, 2};

    /** Record speeds; index 3 is normal speed. */
    public static final double[] RECORD_SPEEDS = {0.25, 0.5, 0.75, 1.0, 1.5, 2.0, 4.0};

    /**
     * The file name is joined to the base path as is, with no separator added.
     */
    public static final String VIDEO_FILE_PATH = VideoConfig.SHORT_VIDEO_PATH + "record.mp4";
}
