/*
 * Stand-in for Qiniu PLDroid short video (not served by any registry): uploads go to Qiniu's
 * cloud, which this build does not reach, so every upload fails (reported on the main thread,
 * as the SDK does, unless cancelled first).
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PLShortVideoUploader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        progressListener = listener;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        resultListener = listener;
    }

    public void startUpload(String filePath, String token) {
        handler.post(() -> {
            if (resultListener != null) {
                resultListener.onUploadVideoFailed(-1, "upload service not available");
            }
        });
    }

    public void cancelUpload() {
        handler.removeCallbacksAndMessages(null);
    }
}
