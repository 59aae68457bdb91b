package com.meldetra.huinongbao.order.event;

/**
 * Posted when logistics info was saved; sourceType 1 is a delivery, 2 a return.
 */
public class LogisticsSavedEvent {

    private final int sourceType;

    public LogisticsSavedEvent(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }
}
