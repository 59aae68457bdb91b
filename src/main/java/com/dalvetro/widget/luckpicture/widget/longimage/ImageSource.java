/*
 * Holds the Uri a picture is read from. The factory rejects null at once, on the caller's thread,
 * rather than inside the loader.
 */
package com.dalvetro.widget.luckpicture.widget.longimage;

import android.net.Uri;

/** Where SubsamplingScaleImageView reads its picture from. */
public final class ImageSource {

    private final Uri uri;

    private ImageSource(Uri uri) {
        this.uri = uri;
    }

    public static ImageSource uri(Uri uri) {
        if (uri == null) {
            throw new NullPointerException("Uri must not be null");
        }
        return new ImageSource(uri);
    }

    public Uri getUri() {
        return uri;
    }
}
