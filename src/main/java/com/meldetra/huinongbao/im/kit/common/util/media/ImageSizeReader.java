package com.meldetra.huinongbao.im.kit.common.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads image sizes from files without decoding the pixels.
 */
public class ImageSizeReader {

    /**
     * {width, height}, or null when the file is missing or not an image.
     */
    public static int[] readSize(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    public static int[] read(File file) {
        return readSize(file);
    }

    /**
     * Writes a JPEG thumbnail of the image or video at source (images at most 720 px on their
     * long side) to thumbPath.
     */
    public static boolean extractThumbnail(String source, String thumbPath) {
        if (source == null || thumbPath == null) {
            return false;
        }
        int[] size = readSize(new File(source));
        Bitmap bitmap;
        if (size != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sample = 1;
            while (Math.max(size[0], size[1]) / sample > 720) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            bitmap = BitmapFactory.decodeFile(source, options);
        } else {
            bitmap = ThumbnailUtils.createVideoThumbnail(source, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(thumbPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        }
    }
}
