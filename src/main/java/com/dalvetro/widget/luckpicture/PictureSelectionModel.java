/*
 * Collects the pick options into an ACTION_GET_CONTENT intent, writing an extra as each builder
 * method is called, then forResult sets the MIME filter from chooseMode and starts the activity.
 * maxSelectNum and selectionMode are also kept in fields because forResult needs them to decide
 * EXTRA_ALLOW_MULTIPLE; the other options exist only as extras.
 */
package com.dalvetro.widget.luckpicture;

import android.app.Activity;
import android.content.Intent;

import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of one pick (built by PictureSelector.openGallery); forResult starts the system picker for
 * the chosen kind, allowing several items when selectionMode is 2 and more than one may be picked.
 * The options stay in the intent's extras for the screen that answers.
 */
public class PictureSelectionModel {
    private final Activity activity;
    private final Intent intent;
    private final int chooseMode;
    /**
     * These defaults drive the multiple-pick decision even when their setters are never called,
     * but their extras are only written by the setters.
     */
    private int maxSelectNum = 9;
    private int selectionMode = 2;

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
        this.intent = new Intent(Intent.ACTION_GET_CONTENT);
        // chooseMode goes into the extras right away, while the MIME type derived from it is only
        // set in forResult.
        intent.putExtra("chooseMode", chooseMode);
    }

    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; intent.putExtra("maxSelectNum", n); return this; }
    public PictureSelectionModel maxImageSelectNum(int n) { intent.putExtra("maxImageSelectNum", n); return this; }
    public PictureSelectionModel maxVideoSelectNum(int n) { intent.putExtra("maxVideoSelectNum", n); return this; }
    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; intent.putExtra("selectionMode", mode); return this; }
    public PictureSelectionModel previewImage(boolean b) { intent.putExtra("previewImage", b); return this; }
    public PictureSelectionModel previewVideo(boolean b) { intent.putExtra("previewVideo", b); return this; }
    public PictureSelectionModel isCamera(boolean b) { intent.putExtra("isCamera", b); return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { intent.putExtra("isZoomAnim", b); return this; }
    public PictureSelectionModel enableCrop(boolean b) { intent.putExtra("enableCrop", b); return this; }
    public PictureSelectionModel showCropFrame(boolean b) { intent.putExtra("showCropFrame", b); return this; }
    public PictureSelectionModel showSetMainPic(boolean b) { intent.putExtra("showSetMainPic", b); return this; }
    public PictureSelectionModel chooseVideoCover(boolean b) { intent.putExtra("chooseVideoCover", b); return this; }
    public PictureSelectionModel canSelectVideoAndImageMeanWhile(boolean b) { intent.putExtra("canSelectVideoAndImageMeanWhile", b); return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { intent.putExtra("aspectRatioX", x).putExtra("aspectRatioY", y); return this; }
    public PictureSelectionModel glideOverride(int w, int h) { intent.putExtra("overrideWidth", w).putExtra("overrideHeight", h); return this; }
    public PictureSelectionModel videoMaxSecond(int s) { intent.putExtra("videoMaxSecond", s); return this; }
    public PictureSelectionModel videoMinSecond(int s) { intent.putExtra("videoMinSecond", s); return this; }
    public PictureSelectionModel videoTrimMaxSecond(int s) { intent.putExtra("videoTrimMaxSecond", s); return this; }
    public PictureSelectionModel videoEditTip(String tip) { intent.putExtra("videoEditTip", tip); return this; }
    public PictureSelectionModel jsEventId(String id) { intent.putExtra("jsEventId", id); return this; }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        // A null list leaves the extra out; otherwise the items are copied into an ArrayList so
        // they can travel as a Serializable extra.
        if (selected != null) intent.putExtra("selectionMedia", new ArrayList<>(selected));
        return this;
    }

    public void forResult(int requestCode) {
        intent.setType(chooseMode == PictureMimeType.ofImage() ? "image/*"
                : chooseMode == PictureMimeType.ofVideo() ? "video/*"
                : chooseMode == PictureMimeType.ofAudio() ? "audio/*" : "*/*");
        // For ofAll, the wildcard filter is narrowed to images and videos through
        // EXTRA_MIME_TYPES.
        if (chooseMode == PictureMimeType.ofAll()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple picks are allowed only in mode 2 with a limit above 1; for example,
        // maxSelectNum(1) gives a single pick even in mode 2.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == 2 && maxSelectNum > 1);
        // The picks come back to the activity's onActivityResult under this requestCode, where
        // PictureSelector.obtainMultipleResult can read them.
        activity.startActivityForResult(intent, requestCode);
    }
}
