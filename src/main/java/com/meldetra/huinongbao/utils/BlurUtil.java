/*
 * blur draws a view into a bitmap one eighth of its size and replaces each pixel with the average
 * of a 9x9 square around it, per channel including alpha. Pixels near the edges reuse the nearest
 * edge pixel. blurOnPreDraw does this once, just before the target's next draw, and sets the
 * result as the target's background.
 */
package com.meldetra.huinongbao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Frosted-glass backgrounds: a blurred, scaled-down snapshot of a view.
 */
public class BlurUtil {

    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    /** Before the target first draws, sets a blurred snapshot of source as its background. */
    public static void blurOnPreDraw(final Context context, final View source, final View target) {
        // The listener removes itself first, so the snapshot is taken once, when the source has
        // been laid out.
        target.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                target.getViewTreeObserver().removeOnPreDrawListener(this);
                Bitmap blurred = blur(source);
                if (blurred != null) {
                    target.setBackground(new BitmapDrawable(context.getResources(), blurred));
                }
                // Returning true lets the pending draw go ahead with the new background.
                return true;
            }
        });
    }

    /** A 1/8-size snapshot of the view, box-blurred; null when the view has no size yet. */
    public static Bitmap blur(View view) {
        // Example: 720x1280 gives a 90x160 bitmap; a side under 8 pixels rounds to 0 and returns
        // null.
        int w = view.getWidth() / SCALE;
        int h = view.getHeight() / SCALE;
        if (w <= 0 || h <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas lets the full-size view draw into the small bitmap.
        canvas.scale(1f / SCALE, 1f / SCALE);
        view.draw(canvas);
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        // A separate output array keeps every average reading unblurred pixels.
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    // Clamping repeats edge pixels, so n is always 81 (9x9).
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int c = px[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                        // >>> keeps alpha unsigned; each sum is at most 81*255=20655, far inside
                        // int range.
                        a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF; n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
