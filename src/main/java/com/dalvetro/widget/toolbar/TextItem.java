/*
 * Immutable description of a toolbar text button, built through its Builder; HnToolbarBuilder
 * reads the package-private fields when it makes the view.
 */
package com.dalvetro.widget.toolbar;

import android.view.View;

/** A text button of the toolbar: its text, colour (0 keeps the default) and click listener. */
public class TextItem {
    final String text;
    /**
     * Zero means no colour was set, and the toolbar then uses its default text colour.
     */
    final int textColor;
    final View.OnClickListener clickListener;

    private TextItem(Builder b) {
        text = b.text;
        textColor = b.textColor;
        clickListener = b.clickListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String text;
        private int textColor;
        private View.OnClickListener clickListener;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Copies the builder's current values; the builder can be reused for further items.
         */
        public TextItem build() {
            return new TextItem(this);
        }
    }
}
