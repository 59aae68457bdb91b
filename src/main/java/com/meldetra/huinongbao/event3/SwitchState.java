/*
 * Carries one on/off flag, set by the constructor and publicly writable.
 */
package com.meldetra.huinongbao.event3;

public class SwitchState {
    public boolean enabled;

    public SwitchState(boolean enabled) {
        this.enabled = enabled;
    }
}
