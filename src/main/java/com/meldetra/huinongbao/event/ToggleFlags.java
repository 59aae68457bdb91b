/*
 * Holds enabled and checked flags, and setters can change both after construction.
 */
package com.meldetra.huinongbao.event;

public class ToggleFlags {
    private boolean isEnabled;
    private boolean isChecked;

    /**
     * Sets only enabled; checked starts false and stays false until setChecked is called.
     */
    public ToggleFlags(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean getEnabled() {
        return isEnabled;
    }

    public boolean getChecked() {
        return isChecked;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
