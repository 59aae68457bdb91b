package com.meldetra.huinongbao.moments.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows at most maxLines of its original text, cut with "…" and a coloured open suffix; a tap on
 * the suffix shows the whole text and calls the open callback.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "…";

    private int textWidth;
    private int maxLineCount;
    private boolean hasAnimation;
    private boolean closeInNewLine;
    private String openSuffix = "";
    private int openSuffixColor = Color.BLUE;
    private ClickOpenCallback clickOpenCallback;
    private CharSequence originalText;

    public ExpandableTextView(Context context) {
        super(context);
        if (maxLineCount == 0) maxLineCount = Integer.MAX_VALUE;
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (maxLineCount == 0) maxLineCount = Integer.MAX_VALUE;
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (maxLineCount == 0) maxLineCount = Integer.MAX_VALUE;
    }

    /** Width in pixels the text is laid out in (the view may not be measured yet). */
    public void initWidth(int width) {
        this.textWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLineCount = maxLines;
        super.setMaxLines(Integer.MAX_VALUE);
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffix(String openSuffix) {
        this.openSuffix = openSuffix == null ? "" : openSuffix;
    }

    public void setOpenSuffixColor(int openSuffixColor) {
        this.openSuffixColor = openSuffixColor;
    }

    public void setClickOpenCallback(ClickOpenCallback clickOpenCallback) {
        this.clickOpenCallback = clickOpenCallback;
    }

    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        int width = textWidth > 0 ? textWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(originalText);
            return;
        }
        Layout layout = new StaticLayout(originalText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        if (layout.getLineCount() <= maxLineCount) {
            setText(originalText);
            return;
        }
        // Cut the last shown line until the ellipsis and the suffix fit after it.
        String tail = ELLIPSIS + openSuffix;
        float tailWidth = getPaint().measureText(tail);
        int lineStart = layout.getLineStart(maxLineCount - 1);
        int end = layout.getLineEnd(maxLineCount - 1);
        while (end > lineStart && (originalText.charAt(end - 1) == '\n'
                || getPaint().measureText(originalText, lineStart, end) + tailWidth > width)) {
            end--;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(originalText.subSequence(0, end));
        ssb.append(ELLIPSIS);
        int suffixStart = ssb.length();
        ssb.append(openSuffix);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                setText(originalText);
                if (clickOpenCallback != null) {
                    clickOpenCallback.onOpen();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(openSuffixColor);
                ds.setUnderlineText(false);
            }
        }, suffixStart, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(ssb);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface ClickOpenCallback {
        void onOpen();
    }
}
