/*
 * Draws a filled red pill of 91×20 dp at the top-left padding corner. While startRipple() is
 * active, it also draws outlines that grow out from the pill and fade. radii and alphas advance on
 * each redraw, and onDraw() schedules the next redraw 100 ms ahead. stopRipple() only clears the
 * flag, so the next frame draws the pill alone and stops scheduling.
 */
package com.meldetra.huinongbao.livebroadcast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.ui.input.DensityUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * 绘制水波纹
 */
public class LiveSpeedLinearLayout extends View {
    private Paint fillPaint;
    private Paint strokePaint;

    private float width;
    private float height;

    /**
     * radii and alphas are parallel lists: entry i of each describes the same ripple. initPaints()
     * seeds them with one ripple at radius 0 and full alpha.
     */
    private List<Integer> radii;
    private List<Integer> alphas;

    /**
     * A new ripple is added once the newest one reaches maxRadius / spawnDivisor, which is 255 /
     * 20 = 12 with integer division.
     */
    private int spawnDivisor;
    private Integer maxRadius;

    private boolean animating;

    public LiveSpeedLinearLayout(Context context) {
        super(context);
        radii = new ArrayList<>();
        alphas = new ArrayList<>();
        spawnDivisor = 20;
        maxRadius = 255;
        initPaints();
    }

    public LiveSpeedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        radii = new ArrayList<>();
        alphas = new ArrayList<>();
        spawnDivisor = 20;
        maxRadius = 255;

        initPaints();
    }

    public LiveSpeedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radii = new ArrayList<>();
        alphas = new ArrayList<>();
        spawnDivisor = 20;
        maxRadius = 255;

        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#FF442F"));
        fillPaint.setAntiAlias(true);

        alphas.add(255);
        radii.add(0);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setAlpha(255);
        strokePaint.setColor(Color.parseColor("#FF442F"));
        strokePaint.setStrokeWidth(4);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startRipple() {
        // The flag check keeps repeated calls from starting a second chain of delayed redraws.
        if (!animating) {
            animating = true;
            postInvalidateDelayed(100);
        }
    }


    public void stopRipple() {
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long start = SystemClock.currentThreadTimeMillis();
        int left = getPaddingLeft();
        int top = getPaddingTop();

        if (animating) {

            for (int i = 0; i < alphas.size(); i++) {
                int alpha = alphas.get(i);
                strokePaint.setAlpha(alpha);

                int radius = radii.get(i);
                // The outline extends radius / 2 px past the pill on every side, reaching up to 8
                // px out at radius 17.
                int spread = radius / 2;
                canvas.drawRoundRect(new RectF(left - spread, top - spread, left + width + spread, top + height + spread),
                        90, 90, strokePaint);

                // Alpha is computed from the radius before the increment. Since 255 / (255 / 15.0)
                // is 15, radius 0 gives 255, radius 1 gives 240 and radius 17 gives 0, after which
                // the ripple stops growing.
                if (alpha > 0 && radius < maxRadius) {
                    int newAlpha = (int) (255 - radius * (255 / (maxRadius / 15.0)));
                    alphas.set(i, newAlpha);
                    radii.set(i, radius + 1);
                }
            }

            if (radii.get(radii.size() - 1) >= (maxRadius / spawnDivisor)) {
                alphas.add(255);
                radii.add(0);
            }

            // Once a fourth ripple exists the oldest is dropped, so at most three are drawn on the
            // next frame.
            if (radii.size() >= 4) {
                radii.remove(0);
                alphas.remove(0);
            }
        }

        canvas.drawRoundRect(new RectF(left, top, left + width, top + height), 90, 90, fillPaint);
        Log.i("TAG", "onDraw: time = " + (SystemClock.currentThreadTimeMillis() - start));

        if (animating) {
            postInvalidateDelayed(100);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The pill size is fixed in dp and ignores w and h.
        width = DensityUtils.dpToPx(91f);
        height = DensityUtils.dpToPx(20f);
    }
}
