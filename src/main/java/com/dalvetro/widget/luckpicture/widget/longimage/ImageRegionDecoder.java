package com.dalvetro.widget.luckpicture.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * An {@link ImageRegionDecoder} is responsible for reading
 * and loading arbitrary regions of images into a {@link Bitmap}.
 *
 * <p>{@link #init(Context, Uri)} should set up the decoder. The
 * {@link Point} returned defines the dimensions of the entire image.</p>
 *
 * <p>{@link #decodeRegion(Rect, int)} should return a
 * region, defined by a {@link Rect} and subsampling scale.</p>
 */
public interface ImageRegionDecoder {

  /**
   * Initialise the decoder. Accepts a Context and a Uri and should return
   * a Point with the available image width and height.
   *
   * @param context for retrieving resources.
   * @param uri image URI.
   * @return dimensions of the full size image.
   */
    Point init(Context context, Uri uri) throws Exception;

  /**
   * Decode a region of the image with the given dimensions, using the given
   * sample size.
   *
   * @param sRect Rectangle defining the region to decode, with coordinates
   *              based on original size of the image.
   * @param i sample size.
   * @return a bitmap cropped from the defined area of the image.
   */
    Bitmap decodeRegion(Rect sRect, int i);

  /**
   * Called when the decoder is no longer required.
   */
    void recycle();

  /**
   * Returns the readiness of {@code ImageRegionDecoder}.
   *
   * @return true if {@code ImageRegionDecoder} is ready to provide a region of the underlying
   *              {@link Bitmap}.
   */
    boolean isReady();

}
