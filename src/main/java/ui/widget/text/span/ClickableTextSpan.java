/*
 * Adds a tappable span to text that is not underlined. Its colour comes from a resource, or from
 * the link colour when colorRes is 0. One public constructor forwards the click to a plain
 * View.OnClickListener; the other reports a fixed index, so one OnSpanClickListener can serve
 * several spans.
 */
package ui.widget.text.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A clickable, not underlined text span in an optional colour (a colour resource id).
 */
public class ClickableTextSpan extends ClickableSpan {

    /** Told which of several spans was clicked. */
    public interface OnSpanClickListener {
        void onClick(int index);
    }

    private final Context context;
    private final View.OnClickListener clickListener;
    private final OnSpanClickListener spanClickListener;
    private final int colorRes;
    /**
     * The index only matters for OnSpanClickListener; the View.OnClickListener constructors set it
     * to 0.
     */
    private final int index;

    public ClickableTextSpan(Context context, View.OnClickListener listener) {
        this(context, listener, null, 0, 0);
    }

    public ClickableTextSpan(Context context, View.OnClickListener listener, int colorRes) {
        this(context, listener, null, colorRes, 0);
    }

    public ClickableTextSpan(Context context, OnSpanClickListener listener, int colorRes, int index) {
        this(context, null, listener, colorRes, index);
    }

    private ClickableTextSpan(Context context, View.OnClickListener clickListener, OnSpanClickListener spanClickListener,
                              int colorRes, int index) {
        this.context = context;
        this.clickListener = clickListener;
        this.spanClickListener = spanClickListener;
        this.colorRes = colorRes;
        this.index = index;
    }

    @Override
    public void onClick(View widget) {
        // Each public constructor sets only one listener, so a click reaches just that one; both
        // may be null.
        if (clickListener != null) clickListener.onClick(widget);
        if (spanClickListener != null) spanClickListener.onClick(index);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // With colorRes 0, the TextView's own link colour is used.
        ds.setColor(colorRes != 0 ? ContextCompat.getColor(context, colorRes) : ds.linkColor);
        ds.setUnderlineText(false);
    }
}
