/*
 * Holds one mutable expanded flag that starts at the constructor argument and can be changed later
 * through setExpanded.
 */
package com.meldetra.huinongbao.event;

public class ExpandState {
    private boolean isExpanded;

    public ExpandState(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public boolean getExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
