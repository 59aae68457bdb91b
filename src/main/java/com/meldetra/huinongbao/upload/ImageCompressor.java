/*
 * Re-encodes and shrinks images in two independent ways. The static compressImageFile decodes a
 * file and returns JPEG bytes. It uses the quality stored in the file's Exif "quality" attribute
 * when there is one, or else lowers quality from 100 until the output is no larger than the source
 * file. A configured instance, made only through ImageCompressorBuilder, downsamples and scales a
 * file to fit a maximum width and height. It then writes the result in the chosen format and
 * quality to the app's cache directory. The builder's settings are copied into final fields, so an
 * instance never changes after build().
 */
package com.meldetra.huinongbao.upload;

import android.content.Context;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dalvetro.common.utils.Logger;

import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImageCompressor {
    /**
     * Returns null when the file cannot be decoded or any step throws; the exception message is
     * logged under the "imgtobyte" tag.
     */
    public static byte[] compressImageFile(String filePath) {
        byte[] byteArray = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            String quality = null;
            try {
                // A failed Exif read is swallowed, so quality stays null and the size-driven loop
                // below is used instead.
                quality = new ExifInterface(filePath).getAttribute("quality");
            } catch (Exception e) {
            }
            if (bitmap != null) {
                // Example: for a 200 KB source that encodes to 350 KB at quality 100, the loop
                // re-encodes at 99, 98 and so on until the output is at most 200 KB. If quality
                // reaches 0 first, that last output is kept even if it is still larger. This can
                // take up to 101 full encodes.
                long length = new File(filePath).length();
                if (TextUtils.isEmpty(quality)) {
                    int i = 100;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    // 逐步降低质量直到不大于原文件，质量最低为0
                    while (((long) outputStream.size()) > length && i > 0) {
                        // The stream must be cleared before each attempt so that size() measures
                        // only the newest encoding.
                        outputStream.reset();
                        i--;
                        bitmap.compress(Bitmap.CompressFormat.JPEG, i, outputStream);
                    }
                } else {
                    // Integer.valueOf throws on non-numeric attribute text; the outer catch then
                    // logs it and the method returns null.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, Integer.valueOf(quality).intValue(), outputStream);
                }
                byteArray = outputStream.toByteArray();
            }
        } catch (Exception e) {
            Logger.error("imgtobyte", "\u56fe\u7247\u8f6c\u6362\u9519\u8bef" + e.getMessage());
        }
        return byteArray;
    }

    private final Context context;
    private final float maxWidth;
    private final float maxHeight;
    private final int quality;
    private final Bitmap.CompressFormat format;

    /**
     * Private, so instances come only from ImageCompressorBuilder.build().
     */
    private ImageCompressor(ImageCompressorBuilder builder) {
        this.context = builder.context;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.quality = builder.quality;
        this.format = builder.format;
    }

    /**
     * Scales the image down to fit maxWidth x maxHeight (keeping its aspect) and writes it with the
     * format and quality into the cache directory. Returns the original file when it cannot be read
     * or written.
     */
    public File compressToFile(File file) {
        // A null path, a missing file or a directory is handed back unchanged rather than raising
        // an error.
        if (file == null || !file.isFile()) return file;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return file;
        // The scale is capped at 1 so small images are never enlarged. Example: a 4000x3000 image
        // with 1280x1280 limits gives min(0.32, 0.4267) = 0.32.
        float scale = Math.min(1f, Math.min(maxWidth / bounds.outWidth, maxHeight / bounds.outHeight));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the next halving would still be at least the target in
        // both dimensions. Example with a 1280x960 target: 4000/2 = 2000 and 3000/2 = 1500 both
        // pass, so the size becomes 2. Then 4000/4 = 1000 < 1280 stops the loop, and the decode
        // yields about 2000x1500.
        while (bounds.outWidth / (options.inSampleSize * 2) >= bounds.outWidth * scale
                && bounds.outHeight / (options.inSampleSize * 2) >= bounds.outHeight * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) return file;
        // The exact target comes from the original bounds, not from the subsampled bitmap:
        // 4000*0.32 = 1280 and 3000*0.32 = 960. Math.max keeps each side at least 1 pixel for
        // extreme aspect ratios.
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));
        // Rescaling is skipped only when subsampling already hit the exact target size.
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        // PNG and WEBP get their own extensions; every other format, JPEG included, is named
        // ".jpg".
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.WEBP ? ".webp" : ".jpg";
        File out = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + ext);
        try (java.io.FileOutputStream fos = new java.io.FileOutputStream(out)) {
            bitmap.compress(format, quality, fos);
            return out;
        } catch (java.io.IOException e) {
            // A write failure falls back to returning the untouched input file.
            return file;
        }
    }

    /** Settings for {@link #compressToFile}; each setter has a short synonym. */
    public static class ImageCompressorBuilder {
        private final Context context;
        /**
         * Defaults are a 1280x1280 box, quality 80 and JPEG; each setter and its short alias
         * overwrite one of them and return the builder for chaining.
         */
        private float maxWidth = 1280f;
        private float maxHeight = 1280f;
        private int quality = 80;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        public ImageCompressorBuilder(Context context) {
            this.context = context;
        }

        public ImageCompressorBuilder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public ImageCompressorBuilder maxWidth(float maxWidth) {
            return setMaxWidth(maxWidth);
        }

        public ImageCompressorBuilder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public ImageCompressorBuilder maxHeight(float maxHeight) {
            return setMaxHeight(maxHeight);
        }

        public ImageCompressorBuilder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public ImageCompressorBuilder quality(int quality) {
            return setQuality(quality);
        }

        public ImageCompressorBuilder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public ImageCompressorBuilder format(Bitmap.CompressFormat format) {
            return setCompressFormat(format);
        }

        public ImageCompressor build() {
            return new ImageCompressor(this);
        }
    }
}
