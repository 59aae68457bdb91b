/*
 * Fixed settings for video upload and playback: base addresses for snapshots and demo videos, a
 * bucket listing endpoint, the upload host, a token and a key, all compile-time constants.
 */
package com.meldetra.huinongbao.helper;

public class VideoUploadConfig {
    public static final String SNAPSHOT_BASE_URL = "http://demo-videos.qnsdk.com/snapshoot/";
    public static final String JPG_SUFFIX = ".jpg";
    public static final String BUCKET_LIST_URL = "https://api-demo.qnsdk.com/v1/kodo/bucket/demo-videos?prefix=shortvideo";
    public static final String UPLOAD_HOST = "upload-z2.qiniup.com";
    public static final String UPLOAD_TOKEN = "YOUR_UPLOAD_TOKEN";
    public static final String DEMO_VIDEO_BASE_URL = "http://demo-videos.qnsdk.com/";

    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
}
