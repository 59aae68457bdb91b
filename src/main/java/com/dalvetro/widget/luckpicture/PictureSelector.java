package com.dalvetro.widget.luckpicture;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the picture selector: create(activity).openGallery(kind)....forResult(code) lets the user
 * pick pictures / videos; obtainMultipleResult(data) reads the picks back in onActivityResult.
 */
public final class PictureSelector {
    /** Result extra holding an ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** kind: PictureMimeType.ofAll() / ofImage() / ofVideo() / ofAudio(). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode);
    }

    /** Plays an audio file in the system player. */
    public void externalPictureAudio(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(path), "audio/*");
        activity.startActivity(intent);
    }

    /** The picks in a result intent: our own LocalMedia list, else the uris a system picker returned. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        Serializable list = data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        if (list instanceof List) return (List<LocalMedia>) list;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(toMedia(clip.getItemAt(i).getUri(), data.getType()));
            }
        } else if (data.getData() != null) {
            result.add(toMedia(data.getData(), data.getType()));
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri, String type) {
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        boolean video = type != null ? type.startsWith("video") : PictureMimeType.fileToType(new java.io.File(path)).startsWith("video");
        return new LocalMedia(path, 0L, video ? PictureMimeType.ofVideo() : PictureMimeType.ofImage(),
                video ? PictureMimeType.createVideoType(path) : PictureMimeType.createImageType(path));
    }
}
