/*
 * Callback for tab clicks; handling a reselect is optional, and by default it does nothing.
 */
package com.dalvetro.widget.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    default void onTabReselect(int position) {
    }
}
