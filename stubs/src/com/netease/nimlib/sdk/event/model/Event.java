/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): a published presence event (type, value, publisher, time).
 */
package com.netease.nimlib.sdk.event.model;

public class Event {

    private final int eventType;
    private final String publisherAccount;
    private final long publishTime;
    private int eventValue;

    public Event(int eventType, String publisherAccount, long publishTime) {
        this.eventType = eventType;
        this.publisherAccount = publisherAccount;
        this.publishTime = publishTime;
    }

    /** eventValue for online state: 1 signed in, 2 signed out, 3 disconnected. */
    public Event(int eventType, int eventValue, String publisherAccount, long publishTime) {
        this(eventType, publisherAccount, publishTime);
        this.eventValue = eventValue;
    }

    public int getEventValue() {
        return eventValue;
    }

    public int getEventType() {
        return eventType;
    }

    public String getPublisherAccount() {
        return publisherAccount;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
