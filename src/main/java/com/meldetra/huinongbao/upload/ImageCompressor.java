package com.meldetra.huinongbao.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dalvetro.common.utils.Logger;

import support.media.exif.ExifReader;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImageCompressor {
    /**
     * Decodes the file and re-encodes it as JPEG. Returns null when the file cannot be decoded or
     * any later step throws.
     */
    public static byte[] compressImageFile(String str) {
        byte[] byteArray = null;
        try {
            Bitmap decodeFile = BitmapFactory.decodeFile(str);
            ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
            String quality = null;
            try {
                // A missing or unreadable EXIF tag is ignored, so the size-bounded loop below is
                // used instead.
                quality = new ExifReader(str).getAttribute("quality");
            } catch (Exception e) {
            }
            if (decodeFile != null) {
                long length = new File(str).length();
                if (TextUtils.isEmpty(quality)) {
                    int i = 100;
                    decodeFile.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream2);
                    // 逐步降低质量直到不大于原文件，质量最低为0
                    while (((long) byteArrayOutputStream2.size()) > length && i > 0) {
                        // Clearing the stream is needed so each size check measures only the
                        // latest encoding, not every pass appended together.
                        byteArrayOutputStream2.reset();
                        i--;
                        decodeFile.compress(Bitmap.CompressFormat.JPEG, i, byteArrayOutputStream2);
                    }
                } else {
                    // A non-numeric tag makes Integer.valueOf throw. That is caught below, so the
                    // method returns null.
                    decodeFile.compress(Bitmap.CompressFormat.JPEG, Integer.valueOf(quality).intValue(), byteArrayOutputStream2);
                }
                byteArray = byteArrayOutputStream2.toByteArray();
            }
        } catch (Exception e) {
            Logger.error("imgtobyte", "\u56fe\u7247\u8f6c\u6362\u9519\u8bef" + e.getMessage());
        }
        return byteArray;
    }
}
