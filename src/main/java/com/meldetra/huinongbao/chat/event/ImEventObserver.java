package com.meldetra.huinongbao.chat.event;

import com.meldetra.huinongbao.chat.kit.ImKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserver;
import com.netease.nimlib.sdk.event.model.Event;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Turns the peers' published online-state events into OnlineStateCache entries: older repeats are
 * dropped (EventFilter), a sign-in (value 1) marks the publisher online, any other value offline,
 * and the session listeners hear which accounts changed.
 */
public class ImEventObserver {

    private static final int EVENT_VALUE_LOGIN = 1;

    private static final Observer<List<Event>> eventObserver = new Observer<List<Event>>() {
        @Override
        public void onEvent(List<Event> events) {
            List<Event> valid = EventFilter.getInstance().filterRepeated(events);
            if (valid == null) {
                return;
            }
            Set<String> accounts = new HashSet<>();
            for (Event event : valid) {
                String account = event.getPublisherAccount();
                if (event.getEventValue() == EVENT_VALUE_LOGIN) {
                    OnlineStateCache.markOnline(account);
                } else {
                    OnlineStateCache.removeOnline(Collections.singletonList(account));
                }
                accounts.add(account);
            }
            ImKit.notifySessionListeners(accounts);
        }
    };

    public static void register() {
        NIMClient.getService(EventSubscribeServiceObserver.class).observeEventChanged(eventObserver, true);
    }
}
