/*
 * Draws expanding, fading circles centred in the view. Each onDraw adds a new start time once at
 * least SPEED ms have passed since the last one. It then draws every wave younger than DURATION,
 * with radius and opacity taken from the interpolated age, and drops the older ones. It schedules
 * the next frame while the view is attached and visible.
 */
package com.meldetra.huinongbao.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripple behind the call button: while shown, a circle starts at the centre every 500 ms and
 * grows to the view's edge over 2 s, fading out as it grows (the interpolator shapes both).
 */
public class WaveView extends View {

    private static final long DURATION = 2000;
    private static final long SPEED = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> waveStarts = new ArrayList<>();
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Zero at first, so the first frame always starts a wave.
     */
    private long lastStart;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        if (now - lastStart >= SPEED) {
            waveStarts.add(now);
            lastStart = now;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        int color = paint.getColor();
        Iterator<Long> it = waveStarts.iterator();
        while (it.hasNext()) {
            // Age as a share of the 2000 ms life. A wave started 1000 ms ago gives 0.5, which with
            // the linear interpolator draws half the largest radius at half the paint's alpha, for
            // example 127 of 255. Starts at least 500 ms apart mean at most four waves are alive
            // at once.
            float fraction = (now - it.next()) / (float) DURATION;
            if (fraction >= 1f) {
                it.remove();
                continue;
            }
            float value = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) (Color.alpha(color) * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * value, paint);
        }
        // setAlpha changed the paint's colour, so the original colour and its alpha are put back
        // for the next frame.
        paint.setColor(color);
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
