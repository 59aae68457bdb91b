package com.meldetra.huinongbao.event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Thin wrapper around the default EventBus.
 */
public class EventBusHelper {

    /** Registers the subscriber unless it is already registered or has no @Subscribe methods. */
    public static void register(Object subscriber) {
        if (subscriber == null || EventBus.getDefault().isRegistered(subscriber)) return;
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            // no @Subscribe methods: nothing to register
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static <T> T removeStickyEvent(Class<T> eventType) {
        return EventBus.getDefault().removeStickyEvent(eventType);
    }
}
