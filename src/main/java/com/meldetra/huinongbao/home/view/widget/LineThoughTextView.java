/*
 * A text view whose text is always drawn with a line through it. The paint is set once in the
 * constructor.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class LineThoughTextView extends AppCompatTextView {

    public LineThoughTextView(Context context) {
        this(context, null);
    }

    public LineThoughTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineThoughTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLine();
    }

    private void setLine() {
        TextPaint textPaint = getPaint();
        // setFlags replaces every paint flag with the strike-through flag alone. Anti-aliasing is
        // turned back on on the next line, and it must come after this call, or setFlags would
        // clear it.
        textPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textPaint.setAntiAlias(true);
    }
}
