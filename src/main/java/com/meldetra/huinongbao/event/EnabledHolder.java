/*
 * Wraps one boolean, fixed at construction and read through getEnabled.
 */
package com.meldetra.huinongbao.event;

public class EnabledHolder {
    private boolean enabled;

    public EnabledHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
