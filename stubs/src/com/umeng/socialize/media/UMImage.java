/* Stand-in for the Umeng share SDK (not served by any registry): an image to share, from a URL, a resource, a bitmap or bytes. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final int resId;
    private final Bitmap bitmap;
    private final byte[] bytes;

    private UMImage(String url, int resId, Bitmap bitmap, byte[] bytes) {
        super(url);
        this.resId = resId;
        this.bitmap = bitmap;
        this.bytes = bytes;
    }

    public UMImage(Context context, String url) {
        this(url, 0, null, null);
    }

    public UMImage(Context context, int resId) {
        this(null, resId, null, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(null, 0, bitmap, null);
    }

    public UMImage(Context context, byte[] bytes) {
        this(null, 0, null, bytes);
    }

    /** The image's URL, or null when it is not a URL image. */
    public String asUrlImage() {
        return url;
    }
}
