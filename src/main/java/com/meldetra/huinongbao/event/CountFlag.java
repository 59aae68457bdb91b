/*
 * Pairs an immutable count with an immutable boolean flag, which can be read directly through the
 * public final fields or through the getters.
 */
package com.meldetra.huinongbao.event;

public class CountFlag {
    public final int count;
    public final boolean active;

    public CountFlag(int count, boolean active) {
        this.count = count;
        this.active = active;
    }

    public int getCount() {
        return count;
    }

    public boolean getActive() {
        return active;
    }
}
