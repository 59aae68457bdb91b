/*
 * Two-step video picker tied to one activity. showPicker offers recording or the gallery and
 * launches the chosen one with the caller's request code. The activity must pass the matching
 * result Intent back to onCaptureVideoResult or onLocalPickResult. Both resolve a file path
 * through PictureHelper, write a thumbnail next to it and call the callback once; a null path ends
 * the flow with no callback.
 */
package com.meldetra.huinongbao.chat.uikit.session.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.meldetra.huinongbao.util.PictureHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Lets the user record a video or pick one from the gallery; the picked video is copied to a local
 * file and handed to the callback with a cover image made from it (null when none could be made).
 */
public class VideoPicker {

    public interface VideoPickCallback {
        void onVideoPicked(File file, String coverPath);
    }

    private final Activity activity;
    private final VideoPickCallback callback;

    public VideoPicker(Activity activity, VideoPickCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Two request codes let the activity tell in onActivityResult which result method to call.
     */
    public void showPicker(final int localRequestCode, final int captureRequestCode) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍摄视频", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        // Recording goes to whatever app handles the system capture action, with
                        // no output location given.
                        activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), captureRequestCode);
                    } else {
                        // Gallery limited to videos and to a single selection.
                        PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo())
                                .maxSelectNum(1).forResult(localRequestCode);
                    }
                })
                .show();
    }

    public void onCaptureVideoResult(Intent data) {
        onPicked(PictureHelper.getCameraVideoFromResult(activity, data));
    }

    public void onLocalPickResult(Intent data) {
        onPicked(PictureHelper.selectVideoFromResult(activity, data));
    }

    private void onPicked(String path) {
        if (path == null) {
            return;
        }
        // The cover is made on the calling thread before the callback, which then gets its path or
        // null.
        callback.onVideoPicked(new File(path), saveCover(path));
    }

    private String saveCover(String videoPath) {
        // MINI_KIND asks for a small thumbnail from a frame of the video; the result is null when
        // no frame can be read.
        Bitmap cover = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        if (cover == null) {
            return null;
        }
        // Saved next to the video with .jpg appended, e.g. /x/clip.mp4 gives /x/clip.mp4.jpg; an
        // existing file there is overwritten.
        File file = new File(videoPath + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG quality 80 out of 100.
            cover.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            // A write failure gives no cover instead of cancelling the pick.
            return null;
        }
        return file.getPath();
    }
}
