package com.meldetra.huinongbao.core.event;

/**
 * The follow status of a user changed (1 followed, 0 not).
 */
public class AttentionEvent {

    private final int status;

    public AttentionEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
