/*
 * Drops any event older than the newest one already seen for the same event type and publisher
 * account. A process-wide singleton keeps the latest publish time per key in a map that persists
 * across calls. An event older than one seen in an earlier batch is therefore also dropped.
 * EventKey supplies the equals and hashCode that let type plus account act as the map key.
 */
package com.meldetra.huinongbao.chat.event;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件过滤器
 * 丢弃同一发布者同类事件中发布时间较早的事件
 */
public class EventFilter {
    private Map<EventKey,Long> lastPublishTimes = new HashMap<>();

    public static EventFilter getInstance(){
        return EventFilter.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static EventFilter INSTANCE = new EventFilter();
    }

    private EventFilter() {

    }

    /**
     * 过滤重复的事件
     */
    public List<Event> filterRepeated(List<Event> events){
        // Null or empty input returns null, not an empty list, so callers must check for null.
        if (events == null || events.isEmpty()){
            return null;
        }
        List<Event> validEvents = new ArrayList<>();
        for (Event event : events){
            EventKey eventKey = new EventKey(event.getEventType(),event.getPublisherAccount());
            long eventTime = event.getPublishTime();
            // Ties pass: two events with the same key and time 5 are both kept, while times 5 then
            // 3 keep only the first.
            if (!lastPublishTimes.containsKey(eventKey) || eventTime >= lastPublishTimes.get(eventKey)){
                //如果此事件不存在过滤容器当中或则此事件比容器里的事件新 就把此事件当作有效时间加入到有效容器当中
                lastPublishTimes.put(eventKey,eventTime);
                validEvents.add(event);
            }
        }
        return validEvents;
    }

    private static class EventKey {
        private int eventType;
        private String publisherAccount = "";

        public EventKey(int eventType, String account) {
            this.eventType = eventType;
            this.publisherAccount = account;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null){
                return false;
            }
            if (o instanceof EventKey){
                EventKey e = (EventKey)o;
                return this.eventType == e.eventType
                        && (this.publisherAccount == null ? e.publisherAccount == null
                            : this.publisherAccount.equals(e.publisherAccount));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Matches equals; for type 1 and account "a" the hash is 1 + 32 * 97 = 3105.
            return publisherAccount == null ? eventType
                    : eventType + 32 * publisherAccount.hashCode();
        }
    }

}
