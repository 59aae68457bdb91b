/*
 * Indeterminate loading bar, drawn as a grey line across the middle of the view with a white
 * segment that grows outward from the center and fades as it widens. Each onDraw paints the
 * current frame, advances position and, unless stopped, schedules the next frame 50 ms later. stop
 * hides the view; start resets position and redraws.
 */
package com.meldetra.huinongbao.shortvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ShortVideoLoadingView extends View {
    //强调色字符串 用来设置渐变
    private String color = "#ffffff";
    /**
     * This starts as false, so the animation runs from the first draw and start has an effect only
     * after stop.
     */
    private boolean stopped = false;
    // 彩色线的段数
    private int segmentCount = 16;
    /**
     * With 16 segments this is 7; position counts down from 7 to 0 and then wraps back to 7.
     */
    private int initialPosition = segmentCount / 2 - 1;
    private int position = initialPosition;

    private Paint baseLinePaint;
    private Paint foregroundPaint;

    public ShortVideoLoadingView(Context context) {
        super(context);
        init();
    }


    public ShortVideoLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShortVideoLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initPaints();
    }

    // 画笔初始化
    private void initPaints() {
        foregroundPaint = new Paint();
        foregroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        foregroundPaint.setColor(Color.WHITE);
        foregroundPaint.setAntiAlias(true);
        foregroundPaint.setStrokeWidth(4f);

        //设置灰色线的画笔
        baseLinePaint = new Paint();
        baseLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        baseLinePaint.setColor(0XFF888888);
        baseLinePaint.setAntiAlias(true);
        baseLinePaint.setStrokeWidth(4f);
    }

    /**
     * 开始动画
     */
    public void start() {
        if (stopped) {
            setVisibility(View.VISIBLE);
            position = initialPosition;
            stopped = false;
            invalidate();
        }
    }

    public void stop() {
        stopped = true;
        setVisibility(View.GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int everyWidth = width / segmentCount;

        int h = height / 2;
        // 画灰色线
        canvas.drawLine(0, h, width, h, baseLinePaint);
        int startX = everyWidth * position;
        int endX = width - startX;
        // Worked example with width 320: everyWidth is 20. At position 7 the segment spans 140 to
        // 180, so alpha is 255 - 40*255/320 = 224. At position 0 the segment spans 0 to 320, and
        // the resulting alpha of 0 is raised to 30.
        int alpha = 255-(endX - startX)*255 / width;
        alpha = alpha > 0XFF ? 0XFF : alpha;  //超过就是255
        alpha = alpha < 0X1E ? 0X1E : alpha;  //低于30
        // Because alpha is clamped to 30..255, the hex string always has two digits, which gives
        // an eight-digit #AARRGGBB string built with the RGB part of color.
        String alphaString = Integer.toHexString(alpha);   //透明度转为string
        int colorWithAlpha = Color.parseColor("#" + alphaString + color.substring(1, color.length()));
        foregroundPaint.setColor(colorWithAlpha);
        canvas.drawLine(startX, h, endX, h, foregroundPaint);
        if (position > 0) {
            position--;
        } else {
            position = initialPosition;
        }
        if (!stopped) {
            postInvalidateDelayed(50L);
        }
    }
}
