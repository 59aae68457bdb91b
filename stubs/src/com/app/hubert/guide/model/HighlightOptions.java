/* Stand-in for NewbieGuide (not served by any registry): extra drawing for a highlight. */
package com.app.hubert.guide.model;

import android.graphics.Canvas;
import android.graphics.RectF;

public class HighlightOptions {
    public interface OnHighlightDrewListener {
        void onHighlightDrew(Canvas canvas, RectF rectF);
    }

    public OnHighlightDrewListener onHighlightDrewListener;

    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setOnHighlightDrewListener(OnHighlightDrewListener listener) {
            options.onHighlightDrewListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
