/*
 * Draws an image span so it sits vertically centred on its line of text. getSize reserves a line
 * height equal to the drawable's height and returns its width, and draw then places the drawable
 * midway between the line's top and bottom.
 */
package com.meldetra.huinongbao.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 描    述：自定义的垂直居中的ImageSpan
 */

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(@NonNull Context context, @NonNull Bitmap b) {
        super(context, b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        int transY = top;


        // The offset splits the spare line height evenly above and below the drawable. For
        // example, top 0, bottom 60 and a drawable bottom of 40 give transY 10.
        transY += (bottom - top - b.getBounds().bottom) / 2;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }


    @Override
    public int getSize(Paint p, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = p.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            int centerY = fontHeight / 2;
            int drC = drHeight / 2;

            // Ascent and descent differ by 2 * drC, so the line is as tall as the drawable but
            // sits centerY / 2 higher. For example, font height 40 and drawable height 60 give
            // ascent -40 and descent 20.
            int top = drC - centerY / 2;
            int bottom = -(drC + centerY / 2);

            fm.ascent = bottom;
            fm.top = bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The span's advance width is the right edge of the drawable's bounds.
        return rect.right;
    }


}
