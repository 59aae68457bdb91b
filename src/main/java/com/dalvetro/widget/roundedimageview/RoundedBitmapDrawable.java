/*
 * Paints a bitmap into a rounded rectangle by setting it on the paint as a shader instead of
 * drawing it directly. Each bounds change rebuilds the shader's matrix so the bitmap covers the
 * new bounds exactly. draw then fills the rounded rectangle taken from those same bounds, and the
 * corner radius can change at any time.
 */
package com.dalvetro.widget.roundedimageview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap stretched over its bounds, with rounded corners.
 */
public class RoundedBitmapDrawable extends Drawable {
    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BitmapShader mShader;
    private final Matrix mMatrix = new Matrix();
    /**
     * Empty until the first bounds change, so nothing shows before the drawable has bounds.
     */
    private final RectF mRect = new RectF();
    private float mCornerRadius;

    public RoundedBitmapDrawable(Bitmap bitmap) {
        mBitmap = bitmap;
        mShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint.setShader(mShader);
    }

    public void setCornerRadius(float radius) {
        mCornerRadius = radius;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mRect.set(bounds);
        // Each axis is stretched on its own: a 200x100 bitmap in 400x400 bounds scales by 2 and 4.
        // The max of 1 keeps a zero-sized bitmap from dividing by zero.
        mMatrix.setScale(bounds.width() / (float) Math.max(1, mBitmap.getWidth()), bounds.height() / (float) Math.max(1, mBitmap.getHeight()));
        mMatrix.postTranslate(bounds.left, bounds.top);
        mShader.setLocalMatrix(mMatrix);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the cut-off corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
