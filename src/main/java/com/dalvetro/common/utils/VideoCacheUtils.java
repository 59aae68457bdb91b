/*
 * Maps a remote video URL to a previously cached local MP4 file when one exists, and otherwise
 * returns the URL unchanged. Only URLs under one fixed host prefix are looked up, and only when
 * external storage may be read: below Android M no runtime check is needed, while from M on
 * READ_EXTERNAL_STORAGE must be granted.
 */
package com.dalvetro.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import app.storage.VideoConfig;

import java.util.Locale;

public class VideoCacheUtils {

    public static String resolveVideoUrl(Context context, String videoUrl) {
        // videoUrl must not be null, since startsWith is called on it directly.
        if (!videoUrl.startsWith("https://video.produce.example/")) {
            return videoUrl;
        }

        int persmissionState = PackageManager.PERMISSION_DENIED;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            persmissionState = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M
                || (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                && persmissionState == PackageManager.PERMISSION_GRANTED)) {
            // Removes the host prefix and every 'transcode/' segment, so transcoded and original
            // URLs map to the same file, named from Md5Util.md5 of the rest under
            // VideoConfig.SHORT_VIDEO_PATH.
            String videoPath = videoUrl.replace("https://video.produce.example/", "").replace("transcode/", "");
            String videoFileName = String.format(Locale.US, "%s%s.mp4",
                    VideoConfig.SHORT_VIDEO_PATH, Md5Util.md5(videoPath));

            if (!StringUtils.isEmpty(videoFileName) && FileUtils.exists(videoFileName)) {
                return videoFileName;
            }
        }

        return videoUrl;
    }
}
