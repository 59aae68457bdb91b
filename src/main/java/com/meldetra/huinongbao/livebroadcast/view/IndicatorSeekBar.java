/*
 * Seek bar that draws its current progress as a number above the track. Once setPreProgress()
 * gives a non-negative value, it also draws a dot on the track at that earlier position: green
 * when progress has come within one of it, light grey otherwise. setCanScroll(false) stops it from
 * reacting to touch.
 */
package com.meldetra.huinongbao.livebroadcast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.meldetra.huinongbao.R;

public class IndicatorSeekBar extends AppCompatSeekBar {
    private Paint textPaint, indicatorPaint;

    private Rect textBounds = new Rect();

    /**
     * Field initializers run after the superclass constructor, so getResources() is already
     * available here. The 50 dp width also sets the side padding in initPaints().
     */
    private int indicatorWidth = dpToPx(50), indicatorHeight = dpToPx(50);

    private int preProgress = -1;

    private boolean canScroll = true;


    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#222222"));
        textPaint.setTextSize(spToPx(14));

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(Color.parseColor("#f5f5f5"));
        // Half the indicator width of padding on each side keeps the text near the ends inside the
        // view. The bottom padding is forced to 0.
        setPadding(indicatorWidth / 2, getPaddingTop(), indicatorWidth / 2, 0);
    }

    // 辅助函数
    public int dpToPx(float dp) {
        DisplayMetrics r = getResources().getDisplayMetrics();

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r);
    }

    private int spToPx(float sp) {
        DisplayMetrics r = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = String.valueOf(getProgress());
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Text x is the progress fraction times the full width, shifted by half the spare
        // indicator width minus the same fraction of the indicator width. Example: width 1000,
        // indicatorWidth 150, progress 50 of 100 and text 30 px wide give 500 + (60 - 75) = 485.
        // The spare width is halved with integer division.
        float percent = ((float) getProgress()) / getMax();
        float newStart = percent * indicatorWidth;
        float moveLength = (indicatorWidth - textBounds.width()) / 2 - newStart;
        float x = getWidth() * percent + moveLength;
        int y = getPaddingTop();
        canvas.drawText(text, x, y - 10, textPaint);
        if (preProgress >= 0) {
            // Unlike the text, the dot is placed within the padded track, so it lines up with the
            // thumb position for preProgress.
            float preX = getPaddingLeft() + preProgress * 1.0f / getMax() * (getWidth() - getPaddingLeft() - getPaddingRight());
            y = getHeight() + getPaddingTop() - getPaddingBottom();
            // The dot counts as reached from one below preProgress, so progress 9 already turns a
            // dot set at 10 green.
            if (getProgress() >= preProgress - 1) {
                indicatorPaint.setColor(Color.parseColor("#2CBA2C"));
            } else {
                indicatorPaint.setColor(Color.parseColor("#f5f5f5"));
            }
            canvas.drawCircle(preX, y / 2.0f, 12, indicatorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false leaves touches unconsumed so they reach the parent. setProgress() still
        // works from code.
        return canScroll ? super.onTouchEvent(event) : false;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setPreProgress(int preProgress) {
        this.preProgress = preProgress;
    }
}
