/*
 * Holds mutable enabled and checked flags; both constructors set enabled, but only the
 * two-argument one also sets checked.
 */
package com.meldetra.huinongbao.event;

public class ToggleState {
    private boolean enabled;

    private boolean checked;

    /**
     * Leaves checked at its default false until setChecked is called.
     */
    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ToggleState(boolean enabled, boolean checked) {
        this.enabled = enabled;
        this.checked = checked;
    }
}
