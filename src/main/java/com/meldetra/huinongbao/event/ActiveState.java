/*
 * Holds one mutable boolean flag; it starts at the constructor argument and can be read or
 * replaced afterwards through the getter and setter.
 */
package com.meldetra.huinongbao.event;

public class ActiveState {
    private boolean isActive;

    public ActiveState(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean getActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
