/*
 * Draws a round badge, red with white centred text, over a RadioButton. The badge is drawn only
 * when there is a top compound drawable and the badge text is not empty. Every constructor calls
 * init to set up both paints and the default text size and diameter. The setters change the
 * paints, radius or text and trigger a redraw. onDraw lets RadioButton paint first and then draws
 * the badge, so the badge sits on top, with its right edge at the right side of whichever is
 * wider, the icon or the label.
 */
package com.dalvetro.widget.misc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.annotation.RequiresApi;

import app.ui.input.DensityUtils;

/**
 * 用于显示未读数量。图片居中。
 */
public class RadioBadgeButton extends RadioButton {

    private final Paint circlePaint = new Paint();
    private final Paint textPaint = new Paint();
    private String badgeText;
    private int badgeRadius;
    private float textHalfWidth;
    private int offsetX;
    private int offsetY;

    public RadioBadgeButton(Context context) {
        super(context);
        init(context);
    }

    public RadioBadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadioBadgeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = 21)
    public RadioBadgeButton(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        circlePaint.setColor(Color.RED);
        circlePaint.setAntiAlias(true);

        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setBadgTextSize(DensityUtils.sp2px(context, 8.0f));
        setBadgetSize(DensityUtils.dp2px(context, 15.0f));

    }

    /**
     * The offsets shift the badge rectangle in pixels. They are applied at the next redraw, since
     * this setter does not request one.
     */
    public void setBadgeOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    // 图片居中
    private void drawBadge(Canvas canvas) {
        Drawable drawables[] = this.getCompoundDrawables();// 获取图片
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is the top icon.
        // TextUtils.isEmpty also covers badgeText still being null before setBadgeText has run.
        if (drawables[1] != null && !TextUtils.isEmpty(badgeText)) {
            Drawable drawable = drawables[1];
            int btnWidth = this.getRight() - this.getLeft();// button宽度
            int scrollX = getScrollX();// 偏移量
            // 图片宽度
            int drawableWidth = drawable.getIntrinsicWidth();
            // Horizontal start of the centred icon. For example, width 200 and icon 60 give 70.
            int left = (btnWidth - drawableWidth) / 2 + scrollX;

            // 求中点坐标
            int centerWidth = this.getWidth();
            // 中点到 图片点坐标
            int spaceWidth_x1 = (int) (centerWidth - this.getPaint().measureText(this.getText()
                    .toString())) / 2;
            // With a label 80 wide, the side space is (200 - 80) / 2 = 60, so min(60, 70) = 60.
            // Whichever of label and icon is wider sets the margin.
            int spaceLeft = Math.min(spaceWidth_x1, left);


            // Here 200 - 60 = 140 becomes the badge rectangle's right edge.
            int cx = centerWidth - spaceLeft;

            // The badge's top follows the vertical scroll, so it stays at the top of the visible
            // area.
            int cy = getScrollY();

            Rect r = new Rect(cx - badgeRadius * 2 + 15, cy, cx, cy + badgeRadius * 2);

            // 圆心相对偏移
            r.offset(offsetX, offsetY);
            // 中心点
            float cxCircle = r.exactCenterX();
            float cyCircle = r.exactCenterY();

            // 画圆点
            canvas.drawCircle(cxCircle, cyCircle, badgeRadius, circlePaint);
            // 垂直居中
            float baseline = r.exactCenterY() - (textPaint.ascent() + textPaint.descent()) * 0.5f;
            canvas.drawText(badgeText, cxCircle, baseline, textPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBadge(canvas);
    }

    /**
     * The size is in pixels. init passes 8sp converted to pixels.
     */
    public void setBadgTextSize(float pixure) {
        textPaint.setTextSize(pixure);
        invalidate();
    }

    public void setBadgeText(String content) {
        this.badgeText = content == null ? "" : content;
        Rect textB = new Rect();
        textPaint.getTextBounds(badgeText, 0, badgeText.length(), textB);
        this.textHalfWidth = textB.width() / 2f;
        invalidate();
    }

    /**
     * The argument is the diameter. An odd size rounds the radius down, so 15 gives 7.
     */
    public void setBadgetSize(int size) {
        this.badgeRadius = size / 2;
        invalidate();
    }

    /**
     * This clears any left, right and bottom drawables. The top one is what drawBadge needs.
     */
    public void setDrawableTop(Drawable drawableTop) {
        this.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        invalidate();
    }


}
