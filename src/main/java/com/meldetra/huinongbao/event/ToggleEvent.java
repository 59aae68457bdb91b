/*
 * Carries an enabled flag, set by the constructor and changeable through the setter.
 */
package com.meldetra.huinongbao.event;

public class ToggleEvent {
    private boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
