package com.meldetra.huinongbao.im.kit.common.util.media;

import android.content.Context;

import java.io.File;

/**
 * Display size of a picture thumbnail in the chat: the long side is at most maxSide, the short
 * side at least minSide, keeping the aspect ratio where the limits allow.
 */
public class ThumbSizeCalculator {

    public static class ThumbSize {
        public final int width;
        public final int height;

        public ThumbSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static ThumbSize calculate(int srcWidth, int srcHeight, int maxSide, int minSide) {
        if (srcWidth <= 0 || srcHeight <= 0) {
            return new ThumbSize(minSide, minSide);
        }
        float scale = Math.min(1f, (float) maxSide / Math.max(srcWidth, srcHeight));
        int width = Math.round(srcWidth * scale);
        int height = Math.round(srcHeight * scale);
        if (Math.min(width, height) < minSide) {
            float up = (float) minSide / Math.min(width, height);
            width = Math.min(maxSide, Math.round(width * up));
            height = Math.min(maxSide, Math.round(height * up));
        }
        return new ThumbSize(width, height);
    }

    /**
     * Thumbnail size of an image file for this screen (long side at most half the screen width),
     * or null when the file cannot be read.
     */
    public static ThumbSize calculate(Context context, File image) {
        int[] size = ImageSizeReader.readSize(image);
        if (size == null) {
            return null;
        }
        int max = context.getResources().getDisplayMetrics().widthPixels / 2;
        return calculate(size[0], size[1], max, max / 4);
    }
}
