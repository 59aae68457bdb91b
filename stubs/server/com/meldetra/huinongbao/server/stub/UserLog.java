package com.meldetra.huinongbao.server.stub;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in for the app's backend (stubs/server): the log collector ("gather/userlog/...").
 * AnalyticsManager posts a JSON object of log type to rows; the rows are kept per type.
 */
public class UserLog {
    public final Map<String, List<Object>> rows = new ConcurrentHashMap<>();

    void register(StubServer s) {
        s.on("userlog/write/log/file/app", c -> {
            for (Map.Entry<String, Object> e : c.params.entrySet()) {
                List<Object> list = rows.computeIfAbsent(e.getKey(), k -> new CopyOnWriteArrayList<>());
                if (e.getValue() instanceof List) {
                    list.addAll((List<?>) e.getValue());
                } else {
                    list.add(e.getValue());
                }
            }
            return null;
        });
    }
}
