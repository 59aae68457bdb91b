/*
 * Holds a video base URL and a short-video directory under the external storage root.
 */
package app.storage;

import com.dalvetro.common.utils.StorageUtils;

/**
 * 短视频录制的储存路径
 */
public class VideoConfig {
    public static final String VIDEO_BASE_URL = "https://video.example/";
    public static final String SHORT_VIDEO_PATH = StorageUtils.getExternalStorageRoot() + "com.example.app/ShortVideo/";
}
