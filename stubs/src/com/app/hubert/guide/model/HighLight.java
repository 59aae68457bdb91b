/* Stand-in for NewbieGuide (com.app.hubert.guide, not served by any registry): one highlighted view of a guide page. */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public enum Shape { CIRCLE, RECTANGLE }

    final View view;
    final Shape shape;
    final HighlightOptions options;

    HighLight(View view, Shape shape, HighlightOptions options) {
        this.view = view;
        this.shape = shape;
        this.options = options;
    }

    /** The view's bounds, relative to the given overlay's top left. */
    public RectF getRectF(View overlay) {
        int[] a = new int[2];
        int[] b = new int[2];
        view.getLocationInWindow(a);
        overlay.getLocationInWindow(b);
        float left = a[0] - b[0];
        float top = a[1] - b[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }

    public Shape getShape() {
        return shape;
    }

    public HighlightOptions getOptions() {
        return options;
    }
}
