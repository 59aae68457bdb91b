package com.dalvetro.widget.photovideo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;

/**
 * FileProvider for camera output files (authority: package name + ".provider", paths in
 * res/xml/camera_file_paths.xml), and the rotation helpers for the shots.
 */
public class CameraFileProvider extends FileProvider {

    /** A content uri for the file that the camera app may write; a file uri where no provider is declared. */
    public static Uri getUriForFile(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    public static Uri getFileUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    /** Turns the picture in the file upright by degree and writes it back. */
    public static void rotateImage(int degree, File file) {
        if (degree == 0 || file == null || !file.exists()) return;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        try (FileOutputStream out = new FileOutputStream(file)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception ignored) {
        }
    }

    /** Records the rotation in the file's EXIF orientation. */
    public static void saveDegree(int degree, File file) {
        if (file == null || !file.exists()) return;
        int orientation = degree == 90 ? ExifInterface.ORIENTATION_ROTATE_90
                : degree == 180 ? ExifInterface.ORIENTATION_ROTATE_180
                : degree == 270 ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        } catch (Exception ignored) {
        }
    }
}
