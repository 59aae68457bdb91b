package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in for the app's backend (stubs/server): the log collector ("gather/userlog/...").
 * AnalyticsManager posts a JSON object of log type to rows; the rows are kept per type. List item
 * clicks are kept too.
 */
public class UserLog {
    public final Map<String, List<Object>> rows = new ConcurrentHashMap<>();
    /** List item clicks ("behavior/api/transform/s/click": itemId, sfrom, ord, ...) with the clicking hnUserId (0 signed out) and time, oldest first. */
    public final List<JSONObject> clicks = new CopyOnWriteArrayList<>();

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
        s.on("behavior/api/transform/s/click", c -> {
            JSONObject click = new JSONObject(new java.util.LinkedHashMap<>(c.params));
            click.put("itemId", c.required("itemId"));
            click.put("hnUserId", c.user() == null ? 0 : c.user().hnUserId);
            click.put("time", System.currentTimeMillis());
            clicks.add(click);
            return null;
        });
    }
}
