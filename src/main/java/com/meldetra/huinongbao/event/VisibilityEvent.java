/*
 * Carries a visible flag, set by the constructor and changeable through the setter.
 */
package com.meldetra.huinongbao.event;

public class VisibilityEvent {
    private boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
