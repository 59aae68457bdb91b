/*
 * Recording progress bar that redraws every frame, because onDraw ends with invalidate. Recorded
 * segments are kept as SectionPoint times, each with the bar colour current when it was added.
 * onDraw lays the segments out from the left with a divider after each one and draws a marker at
 * firstPointTime until a segment passes it. While START, it grows a live segment from elapsed wall
 * time, and a cursor blinks each second. The point list is guarded by this object's monitor, which
 * is shared by addPoint, removeLastPoint, reset, hasPoints and the drawing pass.
 */
package com.meldetra.huinongbao.mine.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.meldetra.huinongbao.R;

import java.util.LinkedList;

/**
 * 分段进度条 <br/>
 * 1.设置总时长 <br/>
 * setTotalDuration() <br/>
 * 2.添加段 <br/>
 * addPoint() <br/>
 * 3.设置进度条当前状态 <br/>
 * setCurrentState() <br/>
 */
public class SectionProgressBar extends View {
    /**
     * Twenty seconds in milliseconds; init passes it to setTotalDuration.
     */
    private static final long DEFAULT_TOTAL_DURATION = 20000;
    /**
     * 标记点的默认时间
     */
    private static final long DEFAULT_FIRST_POINT_TIME = 2000;
    /**
     * 每毫秒对应的像素数
     */
    private float pixelsPerMillis;
    /**
     * 实时录制速度
     */
    private float timeScale;
    /**
     * 总时长
     */
    private float totalDuration;
    /**
     * 实时录制长度
     */
    private float currentWidth;
    /**
     * 进度条
     */
    private Paint progressPaint;
    /**
     * 游标
     */
    private Paint barPaint;
    /**
     * 标记点
     */
    private Paint markerPaint;

    private Paint dividerPaint;
    /**
     * End time of the previous onDraw; the live segment grows by the time elapsed since then.
     */
    private long lastDrawTime;
    /**
     * Zero until the first draw, which forces a toggle on the first frame.
     */
    private long lastBlinkTime;
    /**
     * Because the first draw toggles it, the cursor is hidden for the first second.
     */
    private boolean blinkVisible = true;
    private float firstPointTime = DEFAULT_FIRST_POINT_TIME;
    /**
     * Volatile, so a state written from another thread is seen by the next onDraw.
     */
    private volatile ProgressState state = ProgressState.PAUSE;
    /**
     * 段点信息
     */
    private final LinkedList<SectionPoint> points = new LinkedList<SectionPoint>();
    /**
     * Pixel width of the divider after each segment and of the cursor.
     */
    private static final float SEGMENT_WIDTH = 4;
    private static final float MARKER_WIDTH = 4;
    /**
     * The cursor stays shown for one second, then hidden for one second.
     */
    private static final long BLINK_INTERVAL_MS = 1000 * 1;

    public SectionProgressBar(Context context) {
        super(context);
        init(context);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SectionProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Ends with setTotalDuration, which casts the context to Activity, so the view must be built
     * with an Activity context.
     */
    private void init(Context context) {
        barPaint = new Paint();
        progressPaint = new Paint();
        markerPaint = new Paint();
        dividerPaint = new Paint();
        setBackgroundResource(R.drawable.background_trans30_corners);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(Color.parseColor("#39BF3E"));
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.parseColor("#ffffff"));
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setColor(Color.parseColor("#ffffff"));
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(Color.parseColor("#FFFFFF"));
        setTotalDuration(context, DEFAULT_TOTAL_DURATION);
    }

    public synchronized void removeLastPoint() {
        // LinkedList.removeLast throws on an empty list; hasPoints can be checked first.
        points.removeLast();
    }

    public synchronized void reset() {
        // Switching to PAUSE also resets the live width through setCurrentState.
        setCurrentState(ProgressState.PAUSE);
        points.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every frame from the measured width, not the screen width. For example,
        // 1000 px over 20000 + 2000 ms gives about 0.0455 px/ms, while segments use
        // pixelsPerMillis.
        timeScale = getMeasuredWidth() / (totalDuration + DEFAULT_FIRST_POINT_TIME);
        long currentTime = System.currentTimeMillis();
        int startPos;
        synchronized (this) { // 与增删段点的方法同步
            startPos = 0;
            if (!points.isEmpty()) { // 已经录制且存在分段点时
                int color = progressPaint.getColor();
                float previousTime = 0;
                for (SectionPoint point : points) {
                    progressPaint.setColor(point.getColor());
                    // 取整以对齐像素
                    float currentPos = (int) (startPos + pixelsPerMillis
                            * (point.getTime() - previousTime));
                    // Each segment spans its time since the previous point at pixelsPerMillis. At
                    // 0.054 px/ms, points at 2000 and 5000 give 0 to 108, a divider from 108 to
                    // 112, then 112 to 274.
                    canvas.drawRect(startPos, 0, currentPos, getMeasuredHeight(), progressPaint);
                    float endPos = currentPos + SEGMENT_WIDTH;
                    canvas.drawRect(currentPos, 0, endPos, getMeasuredHeight(), dividerPaint);
                    startPos = (int) endPos;
                    previousTime = point.getTime();
                }
                // Restores the live colour, because the loop borrowed the paint for each segment's
                // colour.
                progressPaint.setColor(color);
            }
            // The marker is drawn at an absolute x that ignores divider widths, and only while no
            // point lies past firstPointTime.
            if (points.isEmpty() || points.getLast().getTime() <= firstPointTime) {
                canvas.drawRect(pixelsPerMillis * firstPointTime, 0, pixelsPerMillis * firstPointTime + MARKER_WIDTH,
                        getMeasuredHeight(), markerPaint);
            }
        }

        if (state == ProgressState.START) {
            // For example, a 16 ms frame at 0.0455 px/ms adds about 0.73 px.
            currentWidth += timeScale * (currentTime - lastDrawTime);
            // Past the right edge, the live segment is clamped to the view width.
            if (currentWidth + startPos <= getMeasuredWidth()) {
                canvas.drawRect(startPos, 0, startPos + currentWidth, getMeasuredHeight(), progressPaint);
            } else {
                canvas.drawRect(startPos, 0, getMeasuredWidth(), getMeasuredHeight(), progressPaint);
            }
        }
        // 每秒闪烁
        if (lastBlinkTime == 0 || currentTime - lastBlinkTime >= BLINK_INTERVAL_MS) {
            blinkVisible = !blinkVisible;
            lastBlinkTime = System.currentTimeMillis();
        }
        if (blinkVisible) {
            if (state == ProgressState.START) {
                // While START, the cursor rides the live edge; otherwise it sits just after the
                // last divider.
                canvas.drawRect(startPos + currentWidth, 0, startPos + SEGMENT_WIDTH + currentWidth,
                        getMeasuredHeight(), barPaint);
            } else {
                canvas.drawRect(startPos, 0, startPos + SEGMENT_WIDTH, getMeasuredHeight(), barPaint);
            }
        }
        lastDrawTime = System.currentTimeMillis();
        // Schedules the next frame, so drawing continues without any outside trigger.
        invalidate();
    }

    /**
     * 设置实时录制的进度条颜色
     */
    public void setBarColor(int color) {
        progressPaint.setColor(color);
    }

    public void setCurrentState(ProgressState state) {
        this.state = state;
        if (state == ProgressState.PAUSE) {
            // After a pause, the next live segment starts one millisecond's width (timeScale) wide
            // rather than at zero.
            currentWidth = timeScale;
        }
    }

    /**
     * 设置标记点的时间
     */
    public void setFirstPointTime(long time) {
        // In milliseconds; drawn at pixelsPerMillis times this value, e.g. 2000 ms at 0.054 px/ms
        // gives x=108.
        firstPointTime = time;
    }

    /**
     * 设置总时长，并按屏幕宽度计算每毫秒对应的像素数
     */
    public void setTotalDuration(Context context, long time) {
        totalDuration = time;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1080 px wide screen over 20000 ms gives 0.054 px/ms. timeScale starts
        // equal to it until the first onDraw.
        pixelsPerMillis = ((float) dm.widthPixels) / totalDuration;
        timeScale = pixelsPerMillis;
    }

    public synchronized void addPoint(long point) {
        // Times are cumulative milliseconds, because onDraw spans each segment by the difference
        // from the previous point. The colour is captured now, so setBarColor later only affects
        // newer segments and the live bar.
        SectionPoint p = new SectionPoint(point, progressPaint.getColor());
        points.add(p);
    }

    public synchronized boolean hasPoints() {
        return !points.isEmpty();
    }

    public enum ProgressState {
        START, PAUSE
    }

    /**
     * Holds one segment end: its cumulative time and the colour captured by addPoint.
     */
    private class SectionPoint {
        private long time;
        private int color;

        public SectionPoint(long point, int color) {
            this.time = point;
            this.color = color;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getTime() {
            return time;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }
}
