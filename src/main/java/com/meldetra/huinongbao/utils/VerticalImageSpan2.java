/*
 * An ImageSpan that centres its drawable vertically on the text line. getSize changes the line's
 * font metrics so the line is tall enough for the image centred on the text's midpoint. draw
 * translates the canvas so the image centre meets that midpoint, then lifts it by 2 px. draw
 * reuses the drawable through a WeakReference cache, while getSize calls getDrawable directly.
 */
package com.meldetra.huinongbao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class VerticalImageSpan2 extends ImageSpan {

    /**
     * Held weakly so the cached drawable can be collected; getCachedDrawable reloads it when the
     * reference is cleared.
     */
    private WeakReference<Drawable> drawableRef;

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        // Null on first use or after the reference was cleared, so the drawable is loaded again.
        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }

        return d;
    }

    public VerticalImageSpan2(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    public VerticalImageSpan2(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        int transY = 0;
        // 获取文字的高度
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int fontHeight = fm.descent - fm.ascent;
        // 图文居中显示
        transY = y + fm.descent - fontHeight / 2 - (b.getBounds().bottom - b.getBounds().top) / 2;
        // Example: baseline y 100, ascent -30 and descent 10 give fontHeight 40 and a text
        // midpoint at 90. A 20 px drawable then starts at 80, centred on 90, and the extra 2 moves
        // it to 78.
        transY-=2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }


    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        // fontMetricsInt is null when only the width is wanted; then the line metrics are left
        // alone.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            // Example: ascent -30 and descent 10 give fontHeight 40 and centerY -10. A 60 px
            // drawable sets ascent and top to -40 and bottom and descent to 20, so the line grows
            // to fit the image.
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            // 以文字中线为基准，让图片上下居中
            int centerY = fmPaint.ascent + fontHeight / 2;
            int halfHeight = drHeight / 2;

            fontMetricsInt.ascent = centerY - halfHeight;
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = centerY + halfHeight;
            fontMetricsInt.descent = fontMetricsInt.bottom;
        }

        // The span's advance width is rect.right, which is the drawable's width when its bounds
        // start at x 0.
        return rect.right;
    }
}
