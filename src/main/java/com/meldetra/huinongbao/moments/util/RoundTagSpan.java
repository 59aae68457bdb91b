/*
 * Draws its text range as a rounded box filled with the background color, then redraws the same
 * text centered in it with the text color. The corner radius is treated as dp and the text size as
 * sp, both converted at draw time. getSize reports the text width measured with the line's paint,
 * and draw uses that same width, so the box fills exactly the space layout reserved.
 */
package com.meldetra.huinongbao.moments.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.meldetra.huinongbao.utils.UiUtil;

public class RoundTagSpan extends ReplacementSpan {
    private int cornerRadius = 2;
    private int backgroundColor;
    private int textColor;
    private int textSize = 11;


    public RoundTagSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        Paint.FontMetrics fm = paint.getFontMetrics();

        // The box spans the measured width. Its top sits (ascent - top) below the line top, and
        // its bottom reaches the baseline plus the font's bottom.
        float width = paint.measureText(text, start, end);
        float bottomLine = (fm.ascent - fm.top);
        RectF rect = new RectF(x, top + bottomLine, x + width, y + fm.bottom);
        canvas.drawRoundRect(rect, UiUtil.dpToPx(cornerRadius), UiUtil.dpToPx(cornerRadius), paint);

        paint.setColor(textColor);
        paint.setTextSize(UiUtil.spToPx(textSize));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float w = paint.measureText(text, start, end);
        float th1 = (fontMetrics.bottom - fontMetrics.top) / 2;
        float th2 = fontMetrics.bottom;
        // The text is centered horizontally by half the width difference. The baseline centerY -
        // bottom + (bottom - top) / 2 puts the middle of the font's top-to-bottom box on the box
        // center.
        canvas.drawText(text, start, end, x + (width - w) / 2f, rect.centerY() - th2 + th1, paint);
        // Restores the caller's color so text after the span is not drawn in the tag color.
        paint.setColor(color);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) paint.measureText(text, start, end);
    }

    public RoundTagSpan(int backgroundColor, int textColor, int textSize) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public RoundTagSpan(int cornerRadius, int backgroundColor, int textColor, int textSize) {
        this.cornerRadius = cornerRadius;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
    }
}
