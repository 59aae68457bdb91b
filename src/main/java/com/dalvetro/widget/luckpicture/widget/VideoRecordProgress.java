/*
 * Draws a square record button: a white disc, and while recording a green ring that sweeps
 * clockwise from the top in proportion to elapsed wall-clock time, with a green rounded square in
 * the centre; when idle, a bitmap resource is drawn centred instead. Timing is driven by onDraw
 * itself: start() stores a timestamp, and each frame turns the elapsed milliseconds into an angle
 * using the rate set by setTotalTime, reports whole seconds to the listener, and calls end() once
 * the total is reached. end() and reset() push the timestamp to Long.MAX_VALUE so the arc freezes;
 * only reset() returns to the idle bitmap.
 */
package com.dalvetro.widget.luckpicture.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalvetro.base.R;

import app.ui.input.DensityUtils;

/**
 * 描述:带进度条的自定义按钮
 */
public class VideoRecordProgress extends View {

    //绘图区域
    private final int startingDegree = -90;
    /**
     * Arc bounds, inset by half the stroke so the 8dp ring stays inside the view, and reused on
     * every frame. startingDegree -90 is the top of the circle in Android's angles, where 0 is
     * three o'clock and angles grow clockwise.
     */
    private RectF finishedOuterRect = new RectF();
    private Paint finishedPaint;
    private Paint innerCirclePaint;

    //视频拍摄时长
    private static final long DEFAULT_TOTAL_TIME = 10000; //10秒
    private float mTotalTime = DEFAULT_TOTAL_TIME;
    private float degreePerMilliSecond;

    //记录三个值：开始时的时间戳（毫秒），当前已回调的秒数，当前进度角度
    private long mLastUpdateTime;
    /**
     * -1 means no second has been reported yet, so the first frame after start() reports second 0.
     */
    private long oldSecond = -1;
    private float endProgressAngle;

    //线宽
    private float finishedStrokeWidth;

    //线宽的一半
    private float halfFinishedStrokeWidth;

    //进度条的颜色为绿色
    private int finishedStrokeColor;

    //恒为白色
    private int innerBackgroundColor;

    //带进度条按钮圆角矩形
    private Paint roundRectPaint;

    //遮罩层画笔
    private Paint xxooPaint;

    private Bitmap bitmap;


    private Rect src = new Rect();
    private Rect dst = new Rect();
    private Paint bmpPaint;
    private RectF roundRect = new RectF();
    private boolean start = false;


    public VideoRecordProgress(Context context) {
        this(context, null);
    }

    public VideoRecordProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecordProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        finishedStrokeWidth = DensityUtils.dpToPx(context, 8.0f);
        halfFinishedStrokeWidth = finishedStrokeWidth / 2;
        finishedStrokeColor = Color.parseColor("#40bd46");
        innerBackgroundColor = Color.WHITE;

        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_shexiangtou);
        src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

        //初始化绘图工具
        initPainters();
        setTotalTime(DEFAULT_TOTAL_TIME);
    }


    /**
     * 初始化绘图工具
     */
    protected void initPainters() {
        //画进度条的paint
        finishedPaint = new Paint();
        finishedPaint.setColor(finishedStrokeColor); //进度条画笔为绿色
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setAntiAlias(true);
        finishedPaint.setStrokeWidth(finishedStrokeWidth); //线宽为进度条宽度

        //进度条的内部背景Pain
        innerCirclePaint = new Paint();
        innerCirclePaint.setColor(innerBackgroundColor); //画笔颜色为白色
        innerCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        innerCirclePaint.setAntiAlias(true);
        innerCirclePaint.setStrokeWidth(0);

        //按钮中间的圆角矩形Paint
        roundRectPaint = new Paint();
        roundRectPaint.setAntiAlias(true);
        roundRectPaint.setColor(finishedStrokeColor);
        roundRectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        roundRectPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));

        //创建一个遮罩层
        xxooPaint = new Paint();
        xxooPaint.setAlpha(0);
        xxooPaint.setStrokeWidth(0);
        xxooPaint.setAntiAlias(true);
        xxooPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        bmpPaint = new Paint();
        bmpPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
    }

    public interface OnSecondEscapedListener {
        //经过的秒数变化时回调
        void onSecondEscaped(long second);
    }

    private OnSecondEscapedListener onSecondEscapedListener;

    @Override
    public void invalidate() {
        super.invalidate();
    }

    public boolean isStart() {
        return start;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final long now = System.currentTimeMillis();
        //获取预览视图宽度
        int layoutWidth = getMeasuredWidth();

        //绘制一个白色的正圆
        canvas.drawCircle(layoutWidth >> 1, layoutWidth >> 1, layoutWidth >> 1, innerCirclePaint);

        canvas.drawCircle(layoutWidth >> 1, layoutWidth >> 1, (layoutWidth >> 1) - finishedStrokeWidth, xxooPaint);

        //绘制进度条图形
        if (start) {
            //设置矩形绘图区域
            finishedOuterRect.set(halfFinishedStrokeWidth, halfFinishedStrokeWidth,
                    layoutWidth - halfFinishedStrokeWidth, layoutWidth - halfFinishedStrokeWidth);

            //绘制进度条
            //增量角度
            long delta = now - mLastUpdateTime;
            //根据当前消耗时间计算角度的变化
            if (delta > 0) {
                // Example with the default 10 s: 2500 ms elapsed gives 0.036 × 2500 = 90 degrees,
                // a quarter ring. After end() or reset(), delta is negative and this block is
                // skipped.
                endProgressAngle = degreePerMilliSecond * delta;

                //当前经过了整数时
                if (onSecondEscapedListener != null) {
                    // Whole seconds rounded down, so 2500 ms gives 2. Only the current value is
                    // delivered, so a frame gap longer than a second skips the values in between.
                    final long second = delta / 1000;
                    //回调确保只回调一次
                    if (second != oldSecond) {
                        //如果监听不为空，执行回调
                        onSecondEscapedListener.onSecondEscaped(second);
                        oldSecond = second;
                    }
                }

                //如果时间大于等于需要拍摄的时间
                if (delta >= mTotalTime) {
                    // This fires on the first frame at or past the total. start stays true, so the
                    // full ring remains drawn.
                    end();
                }
            }

            //绘制已经完成的圆环
            canvas.drawArc(finishedOuterRect, startingDegree, endProgressAngle, false, finishedPaint);

            //绘制中间圆角矩形
            int offset = (layoutWidth >> 1) / 3;
            // A centred square one third of the width wide: a width of 300 gives offset 50 and a
            // square from 100 to 200, with corners rounded by 4dp.
            roundRect.set((layoutWidth >> 1) - offset, (layoutWidth >> 1) - offset, (layoutWidth >> 1) + offset, (layoutWidth >> 1) + offset);
            canvas.drawRoundRect(roundRect,
                    DensityUtils.dpToPx(getContext(), 4), DensityUtils.dpToPx(getContext(), 4),
                    roundRectPaint);
        } else {
            // Half sizes of the idle bitmap's area, 39dp by 25dp times 2/5 with integer division.
            // At density 3 that is 117*2/5 = 46 and 75*2/5 = 30, a centred 92 by 60 px area.
            int offset = DensityUtils.dpToPx(getContext(), 39) * 2 / 5;
            int offsetY = DensityUtils.dpToPx(getContext(), 25) * 2 / 5;
            dst.set((layoutWidth >> 1) - offset, (layoutWidth >> 1) - offsetY, (layoutWidth >> 1) + offset, (layoutWidth >> 1) + offsetY);
            canvas.drawBitmap(bitmap, src, dst, bmpPaint);
        }

        //不断刷新
        if (getVisibility() == VISIBLE) {
            // This self-invalidation advances the progress, fires the callbacks and triggers
            // end(), so none of them happen while the view is hidden.
            invalidate();
        }
    }

    //重新绘制视图大小
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // onDraw uses the width as both sides.
        setMeasuredDimension(width, width);
    }

    //重制视图状态
    public void reset() {
        start = false;
        oldSecond = -1;
        mLastUpdateTime = Long.MAX_VALUE;
    }

    //视频拍摄结束
    public void end() {
        oldSecond = -1;
        // now minus Long.MAX_VALUE is negative, which stops angle updates, callbacks and repeated
        // end() calls without clearing start.
        mLastUpdateTime = Long.MAX_VALUE;
    }

    //监听秒数
    public void setOnSecondEscaped(OnSecondEscapedListener onSecondEscapedListener) {
        this.onSecondEscapedListener = onSecondEscapedListener;
    }

    //设置进度条总时长
    public void setTotalTime(long millisSecond) {
        mTotalTime = millisSecond;
        degreePerMilliSecond = 360.0f / mTotalTime;
    }

    //开始计算时长
    public void start() {
        // onDraw subtracts this timestamp from the clock. Clearing oldSecond makes second 0 be
        // reported again for the new run.
        mLastUpdateTime = System.currentTimeMillis();
        start = true;
        oldSecond = -1;
    }
}
