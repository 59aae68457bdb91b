/*
 * Immutable description of a toolbar icon button, made through its Builder; HnToolbarBuilder reads
 * the package-private fields.
 */
package com.dalvetro.widget.toolbar;

import android.view.View;

/** An icon button of the toolbar: its drawable and click listener. */
public class ImageItem {
    /**
     * Zero unless set on the builder; it goes straight to setImageResource.
     */
    final int icon;
    final View.OnClickListener clickListener;

    private ImageItem(Builder b) {
        icon = b.icon;
        clickListener = b.clickListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int icon;
        private View.OnClickListener clickListener;

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Copies the builder's current values, so later builder changes do not touch items already
         * built.
         */
        public ImageItem build() {
            return new ImageItem(this);
        }
    }
}
