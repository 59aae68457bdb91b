/*
 * Holds the options for a custom toolbar title view, which are just a click listener, set through
 * the Builder and applied by HnToolbarBuilder.setTitleView when non-null.
 */
package com.dalvetro.widget.toolbar;

import android.view.View;

/** Options of a custom title view: its click listener. */
public class TitleViewItem {
    final View.OnClickListener clickListener;

    private TitleViewItem(Builder b) {
        clickListener = b.clickListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private View.OnClickListener clickListener;

        public Builder setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * Left unset, the listener stays null and the title view gets none.
         */
        public TitleViewItem build() {
            return new TitleViewItem(this);
        }
    }
}
