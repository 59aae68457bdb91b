/*
 * Opens the image gallery through PictureSelector and sends each picked image as a File. Gallery
 * results given as content uris are first copied into the app cache, so sendImage always gets a
 * file on disk.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Picks images from the gallery (several when multiSelect is set) and hands each picked file to
 * sendImage.
 */
public abstract class FileMessageAction extends BaseAction {
    private static final int PICK_IMAGE_REQUEST = 4;
    private final boolean multiSelect;

    protected FileMessageAction(int iconResId, int titleResId, boolean multiSelect) {
        super(iconResId, titleResId);
        this.multiSelect = multiSelect;
    }

    protected abstract void sendImage(File file);

    @Override
    public void perform() {
        // Allows up to 9 images when multiSelect is set, otherwise 1.
        PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(multiSelect ? 9 : 1)
                .forResult(makeRequestCode(PICK_IMAGE_REQUEST));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST || data == null) {
            return;
        }
        // Each picked item is converted on its own; one that cannot be turned into a file is
        // skipped and the rest are still sent.
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            File file = toFile(media.getPath());
            if (file != null) {
                sendImage(file);
            }
        }
    }

    // A content uri is copied into the cache folder first; a plain path is used as it is.
    private File toFile(String path) {
        if (path == null || !path.startsWith("content:")) {
            return path == null ? null : new File(path);
        }
        // The time plus a random UUID keeps names from colliding when several images are copied in
        // the same millisecond. The name always ends in .jpg whatever the image type.
        File file = new File(getActivity().getCacheDir(), System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg");
        try (InputStream in = getActivity().getContentResolver().openInputStream(Uri.parse(path));
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            Log.w("FileMessageAction", "Copying picked image failed", e);
            // The partly written copy is deleted so the cache keeps no broken image, and returning
            // null makes the caller skip this item.
            file.delete();
            return null;
        }
        return file;
    }
}
