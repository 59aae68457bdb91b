/*
 * Draws the normal image view content, clipped to a rounded rectangle over the whole view when the
 * radius is positive. For a video, it then adds a dark circle with a white triangle on top. The
 * play mark is drawn after the clip is restored, so its circle is never cut by the rounded
 * corners.
 */
package com.dalvetro.widget.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose content is clipped to a rectangle with rounded corners; a video thumbnail gets a play mark.
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Path mPlayPath = new Path();
    private final Paint mPlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCornerRadius;
    private boolean mVideo;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }

    public void setCornerRadius(float radius) {
        // Redraws only when the value really changes; setVideo does the same.
        if (mCornerRadius != radius) {
            mCornerRadius = radius;
            invalidate();
        }
    }

    /** Marks the image as a video thumbnail, drawn with a play mark in the middle. */
    public void setVideo(boolean video) {
        if (mVideo != video) {
            mVideo = video;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero or negative radius skips the clip path entirely.
        if (mCornerRadius <= 0) {
            super.onDraw(canvas);
            drawPlayMark(canvas);
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        // Saving and restoring the canvas limits the clip to the image content drawn in between.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        drawPlayMark(canvas);
    }

    private void drawPlayMark(Canvas canvas) {
        if (!mVideo) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle's radius is a sixth of the shorter side. In a 300x180 view, r is 30 at (150,
        // 90), and the triangle's corners are (140, 75), (165, 90) and (140, 105).
        float r = Math.min(getWidth(), getHeight()) / 6f;
        // One paint serves both shapes, so its colour is set before each: half-transparent black
        // for the circle, white for the triangle.
        mPlayPaint.setColor(0x80000000);
        canvas.drawCircle(cx, cy, r, mPlayPaint);
        mPlayPath.reset();
        mPlayPath.moveTo(cx - r / 3f, cy - r / 2f);
        mPlayPath.lineTo(cx + r / 2f, cy);
        mPlayPath.lineTo(cx - r / 3f, cy + r / 2f);
        mPlayPath.close();
        mPlayPaint.setColor(Color.WHITE);
        canvas.drawPath(mPlayPath, mPlayPaint);
    }
}
