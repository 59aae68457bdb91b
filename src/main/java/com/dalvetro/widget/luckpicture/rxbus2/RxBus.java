/*
 * Delivers events by reflection. register collects a subscriber's one-parameter @Subscribe methods
 * from its class and every superclass below Object, and stores them under the subscriber. post
 * copies that map under the lock, then calls outside the lock each method whose parameter type
 * accepts the event. A subscriber can therefore register or unregister while an event is being
 * delivered.
 */
package com.dalvetro.widget.luckpicture.rxbus2;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Small event bus: register(subscriber) finds its @Subscribe methods, post(event) calls those taking the event's type. */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        // Registering the same object again replaces its method list rather than adding a second
        // one.
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        Map<Object, List<Method>> copy;
        synchronized (this) {
            copy = new LinkedHashMap<>(subscribers);
        }
        for (final Map.Entry<Object, List<Method>> e : copy.entrySet()) {
            for (final Method m : e.getValue()) {
                // isInstance lets a method that takes a supertype receive subtypes. A null event
                // matches no method.
                if (!m.getParameterTypes()[0].isInstance(event)) continue;
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            m.invoke(e.getKey(), event);
                        } catch (Exception ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                };
                // A MAIN method posted from the main thread is called at once, like a
                // CURRENT_THREAD one. When posted from any other thread, it is queued on the main
                // looper and runs later.
                if (m.getAnnotation(Subscribe.class).threadMode() == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(call);
                } else {
                    call.run();
                }
            }
        }
    }
}
