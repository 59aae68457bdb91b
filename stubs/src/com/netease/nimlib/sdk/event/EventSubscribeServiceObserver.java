/*
 * Stand-in for the NetEase NIM SDK (not served by any registry): keeps the observers of published
 * presence events and tells them, on the main thread, of the events given to notifyEventChanged
 * (peers publish nothing in process; a test's own call stands for them).
 */
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.LocalFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.model.Event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventSubscribeServiceObserver {

    private final List<Observer<List<Event>>> observers = new CopyOnWriteArrayList<>();

    public void observeEventChanged(Observer<List<Event>> observer, boolean register) {
        if (observer == null) {
            return;
        }
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    public void notifyEventChanged(List<Event> events) {
        for (Observer<List<Event>> observer : observers) {
            LocalFuture.postToMain(() -> observer.onEvent(events));
        }
    }
}
