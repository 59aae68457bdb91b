/*
 * Wraps one boolean visibility flag, fixed at construction and read through getVisible.
 */
package com.meldetra.huinongbao.event;

public class VisibleHolder {
    private boolean visible;

    public VisibleHolder(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }
}
