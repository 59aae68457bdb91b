package com.dalvetro.widget.luckpicture.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * An {@link ImageDecoder} is responsible for loading an image into a {@link Bitmap}
 * when provided with a URI.
 */
public interface ImageDecoder {

  /**
   * <p>Decode an image into a {@link Bitmap}.</p>
   *
   * @param context Application context.
   * @param uri URI pointing to the image.
   * @return Bitmap corresponding to the image.
   * @throws Exception If the requested image cannot be loaded.
   */
  Bitmap decode(Context context, Uri uri) throws Exception;

}
