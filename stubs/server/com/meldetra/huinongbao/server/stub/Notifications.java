package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's backend (stubs/server): the message center's notifications
 * ("message-center/api/auth/hnp/message/..."). It keeps each user's notices (NotificationDetailBean
 * fields, state 1 unread / 2 read) and the names of the notice types.
 */
public class Notifications {
    public static final int UNREAD = 1, READ = 2;
    /** Notice type names by type code (MyNotificationBean). */
    public final Map<String, String> typeNames = new ConcurrentHashMap<>();
    public final List<JSONObject> notices = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1);

    void register(StubServer s) {
        s.on("message-center/api/auth/hnp/message/type/list", c -> {
            c.requireUser();
            JSONArray types = new JSONArray();
            typeNames.forEach((type, name) -> {
                JSONObject t = new JSONObject();
                t.put("type", type);
                t.put("name", name);
                types.add(t);
            });
            return types;
        });
        s.on("message-center/api/auth/hnp/message/list", this::list);
        s.on("message-center/api/auth/hnp/message/unread/count", c -> {
            long me = c.requireUser().hnUserId;
            JSONObject counts = new JSONObject();
            for (JSONObject n : notices) {
                if (n.getLongValue("hnUserId") == me && n.getIntValue("state") == UNREAD) {
                    counts.put(n.getString("msgType"), counts.getIntValue(n.getString("msgType")) + 1);
                }
            }
            return counts;
        });
        s.on("message-center/api/auth/hnp/message/readed", c -> {
            long me = c.requireUser().hnUserId;
            for (JSONObject n : notices) {
                if (n.getLongValue("hnUserId") == me && n.getString("id").equals(c.required("id"))) {
                    n.put("state", READ);
                }
            }
            return null;
        });
        s.on("message-center/api/auth/hnp/message/delete", c -> {
            long me = c.requireUser().hnUserId;
            List<String> ids = java.util.Arrays.asList(c.required("ids").split(","));
            notices.removeIf(n -> n.getLongValue("hnUserId") == me && ids.contains(n.getString("id")));
            return null;
        });
    }

    /** A notice for the user, as the message center sends it. */
    public JSONObject add(long hnUserId, String type, String typeName, String title, String content) {
        typeNames.put(type, typeName);
        JSONObject n = new JSONObject();
        n.put("id", nextId.getAndIncrement());
        n.put("hnUserId", hnUserId);
        n.put("msgType", Integer.parseInt(type));
        n.put("msgTitle", title);
        n.put("msgContent", content);
        n.put("description", content);
        n.put("sendTime", System.currentTimeMillis());
        n.put("state", UNREAD);
        notices.add(n);
        return n;
    }

    /** NotificationListBean: the user's notices of msgType, newest first. */
    private Object list(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        String type = c.required("msgType");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject n : notices) {
            if (n.getLongValue("hnUserId") == me && n.getString("msgType").equals(type)) {
                mine.add(0, n);
            }
        }
        int size = Math.max(1, c.params.getIntValue("pageSize"));
        int from = (Math.max(1, c.params.getIntValue("pageNum")) - 1) * size;
        JSONObject page = new JSONObject();
        page.put("msgTypeTitle", typeNames.get(type));
        page.put("pages", (mine.size() + size - 1) / size);
        page.put("list", mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())));
        return page;
    }
}
