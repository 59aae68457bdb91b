/*
 * Callback for FlowTagLayout tags; the long-press and cross hooks default to doing nothing, so
 * only onTagClick must be implemented.
 */
package com.dalvetro.widget.flowtag;

/**
 * Listeners of {@link FlowTagLayout}.
 */
public class FlowTagListeners {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        default void onTagLongClick(int position, String text) {
        }

        default void onTagCrossClick(int position) {
        }
    }
}
