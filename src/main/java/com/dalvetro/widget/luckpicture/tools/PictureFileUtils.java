package com.dalvetro.widget.luckpicture.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Files of the picture selector: where a camera shot goes, and the rotation a photo records. */
public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /**
     * A new file for a camera shot (type 1 picture, 2 video) in outputCameraPath, or in the app's
     * picture / movie folder when that is null; format is the file extension (".jpg" / ".mp4" when null).
     */
    public static File createCameraFile(Context context, int type, String outputCameraPath, String format) {
        File dir;
        if (!TextUtils.isEmpty(outputCameraPath)) {
            dir = new File(outputCameraPath);
        } else {
            dir = context.getExternalFilesDir(type == 2 ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
            if (dir == null) dir = context.getFilesDir();
        }
        if (!dir.exists()) dir.mkdirs();
        String suffix = TextUtils.isEmpty(format) ? (type == 2 ? ".mp4" : ".jpg") : format;
        String name = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
        return new File(dir, (type == 2 ? "VID_" : "IMG_") + name + suffix);
    }

    /** The rotation (0, 90, 180, 270) a photo's EXIF data records. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
