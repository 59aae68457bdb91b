package com.dalvetro.widget.luckpicture.config;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

/** Media kinds (0 all, 1 image, 2 video, 3 audio) and MIME type helpers of the picture selector. */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() { return 0; }
    public static int ofImage() { return 1; }
    public static int ofVideo() { return 2; }
    public static int ofAudio() { return 3; }

    /** The kind (1 image, 2 video, 3 audio) of a MIME type such as "video/mp4". */
    public static int isPictureType(String pictureType) {
        if (pictureType == null) return ofImage();
        if (pictureType.startsWith("video")) return ofVideo();
        if (pictureType.startsWith("audio")) return ofAudio();
        return ofImage();
    }

    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }

    public static String createImageType(String path) {
        String ext = extension(path);
        if (ext.equals("png") || ext.equals("gif") || ext.equals("webp") || ext.equals("bmp")) return "image/" + ext;
        return "image/jpeg";
    }

    public static String createVideoType(String path) {
        String ext = extension(path);
        if (ext.equals("3gp") || ext.equals("avi") || ext.equals("webm") || ext.equals("mkv")) return "video/" + ext;
        return "video/mp4";
    }

    /** The MIME type of a file, from its name: a video or an image type. */
    public static String fileToType(File file) {
        if (file == null) return "image/jpeg";
        String name = file.getName().toLowerCase();
        if (name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".avi") || name.endsWith(".webm") || name.endsWith(".mkv")) {
            return createVideoType(name);
        }
        return createImageType(name);
    }

    /** Duration of a local video in ms, 0 when it can't be read. */
    public static int getLocalVideoDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(duration) ? 0 : Integer.parseInt(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static String extension(String path) {
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
    }
}
