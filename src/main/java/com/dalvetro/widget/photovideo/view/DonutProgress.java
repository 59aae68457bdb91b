/*
 * Draws a round record button. It paints an outer disc and an inner disc, and while running adds a
 * ring arc that grows clockwise from the top over totalTime. onDraw works out the arc from the
 * wall-clock time since start(). It reports each new whole second to the listener, then requests
 * another draw while visible, so the view keeps redrawing itself. Every invalidate also rebuilds
 * the paints.
 */
package com.dalvetro.widget.photovideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.input.DensityUtils;

/**
 * 录制视频的控件
 */

public class DonutProgress extends View {

    private OnSecondEscapedListener secondListener;

    /**
     * -1 means no second has been reported yet, so second 0 fires on the first timed frame.
     */
    private long lastSecond;

    private RectF arcRect = new RectF();

    private Paint ringPaint;
    private Paint fillPaint;
    private final int START_ANGLE = -90;
    private float strokeWidth;

    private float inset;
    private float sweepPerMillis;
    private float sweepAngle;

    private long startTime;
    private float totalTime = 10 * 1000;

    private static final long DEFAULT_TOTAL_TIME = 10 * 1000;
    private boolean running = false;
    private int ringColor, fillColor, innerColor;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public void reset() {
        lastSecond = -1;
        // A start time of Long.MAX_VALUE makes the elapsed time negative, so the sweep stops
        // updating. Running stays true, so the last arc keeps drawing until stop().
        startTime = Long.MAX_VALUE;
    }

    protected void initPaints() {
        ringPaint = new Paint();
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
        lastSecond = -1;
        startTime = Long.MAX_VALUE;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        running = true;
        lastSecond = -1;
    }

    @Override
    public void invalidate() {
        // Paints are rebuilt before each redraw request, so later changes to the colour or stroke
        // fields take effect.
        initPaints();
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        long now = System.currentTimeMillis();
        int halfW = getWidth() / 2;
        fillPaint.setColor(fillColor);
        // Uses the half-width for both centre coordinates, which relies on onMeasure making the
        // view square.
        canvas.drawCircle(halfW, halfW, halfW, fillPaint);
        fillPaint.setColor(innerColor);
        canvas.drawCircle(halfW, halfW, halfW / 2, fillPaint);
        if (running) {
            // Insetting by half the stroke keeps the whole ring stroke inside the view bounds.
            arcRect.set(inset, inset, getWidth() - inset, getWidth() - inset);

            long deltaTime = now - startTime;
            if (deltaTime > 0) {
                // With the default 10000 ms, sweepPerMillis is 0.036, so 2500 ms elapsed gives a
                // 90 degree arc.
                sweepAngle = sweepPerMillis * deltaTime;

                if (secondListener != null) {
                    long currentSecond = deltaTime / 1000;
                    // Whole seconds fire once each as they change, not on every frame.
                    if (currentSecond != lastSecond) {
                        secondListener.onSecondEscaped(currentSecond);
                        lastSecond = currentSecond;
                    }
                }
                if (deltaTime >= totalTime)
                    reset();
            }
            canvas.drawArc(arcRect, START_ANGLE, sweepAngle, false, ringPaint);

        }
        // This self-invalidation drives the animation; it stops only when the view is not VISIBLE.
        if (getVisibility() == VISIBLE)
            invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to the measured width.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public void setOnSecondEscaped(OnSecondEscapedListener listener) {
        secondListener = listener;
    }

    public void setTotalTime(long time) {
        totalTime = time;
        // A zero time divides as a float, giving an infinite sweep rate rather than an exception.
        sweepPerMillis = 360f / totalTime;
    }

    public interface OnSecondEscapedListener {
        void onSecondEscaped(long second);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lastSecond = -1;
        initPaints();

        // The 4 dp ring stroke is converted to pixels for the current screen density.
        strokeWidth = DensityUtils.dp2px(context, 4.0f);
        inset = strokeWidth / 2;

        ringColor = Color.parseColor("#66bb47");
        fillColor = Color.parseColor("#e5e5e5");
        innerColor = Color.WHITE;
        setTotalTime(DEFAULT_TOTAL_TIME);
    }
}
