package com.meldetra.huinongbao.core.event;

/**
 * The list scrolled past (true) or back above (false) its threshold.
 */
public class ScrollThresholdEvent {

    private final boolean beyond;

    public ScrollThresholdEvent(boolean beyond) {
        this.beyond = beyond;
    }

    public boolean isBeyond() {
        return beyond;
    }
}
