package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Part of the stand-in for the app's backend (stubs/server): the visitors of a user's offers
 * ("increase-mono/api/auth/userVisitor/myVisitors"). A visit is kept when a signed-in user opens
 * another user's purchase or supply page; the list answers the owner's visits since the start of the day the given
 * number of days ago (0: today), newest first, as
 * MyVisitorListBean rows, with the head's counts of visitors today, yesterday and in 30 days; "visitorBrows" answers one customer's visits. vip=1 keeps the visitors with the paid membership, which nobody has
 * unless a test's own call adds them to {@link #members}.
 */
public class Visitors {
    /** Visits: owner, visitorAccount, visitorAccountType, linkMan, businessType, businessInfoId, businessTitle, createTime. */
    public final List<JSONObject> visits = new CopyOnWriteArrayList<>();
    /** hnUserIds with the paid membership. */
    public final Set<Long> members = ConcurrentHashMap.newKeySet();

    void register(StubServer s) {
        s.on("increase-mono/api/auth/userVisitor/myVisitors", c -> {
            long me = c.requireUser().hnUserId;
            long since = dayStart(c.params.getIntValue("days")); // 0: today
            boolean vip = c.params.getIntValue("vip") == 1;
            JSONArray supplyIds = c.params.getJSONArray("supplyIds"); // visits of these supplies only
            List<JSONObject> mine = visits.stream()
                    .filter(v -> v.getLongValue("owner") == me && v.getLongValue("createTime") >= since)
                    .filter(v -> !vip || members.contains(v.getLongValue("visitorAccount")))
                    .filter(v -> supplyIds == null || v.getIntValue("businessType") == 1 && supplyIds.contains(v.getIntValue("businessInfoId")))
                    .sorted((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")))
                    .collect(Collectors.toList());
            int size = c.params.getIntValue("pageSize") <= 0 ? 10 : c.params.getIntValue("pageSize");
            int from = (Math.max(1, c.params.getIntValue("pageNum")) - 1) * size;
            JSONObject page = new JSONObject();
            page.put("total", mine.size());
            page.put("todayTotal", visitors(me, dayStart(0), Long.MAX_VALUE));
            page.put("yesterdayTotal", visitors(me, dayStart(1), dayStart(0)));
            page.put("day30Total", visitors(me, dayStart(30), Long.MAX_VALUE));
            page.put("visitorList", mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())));
            return page;
        });
        // the visitors with the paid membership (MyVisitorBean: total, visitorViewList of MyVisitorListBean), newest visit each
        s.on("increase-mono/api/auth/userVisitor/importantVisitors", c -> {
            long me = c.requireUser().hnUserId;
            Map<String, JSONObject> latest = new java.util.LinkedHashMap<>();
            visits.stream().filter(v -> v.getLongValue("owner") == me && members.contains(v.getLongValue("visitorAccount")))
                    .sorted((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")))
                    .forEach(v -> latest.putIfAbsent(v.getString("visitorAccount"), v));
            JSONObject bean = new JSONObject();
            bean.put("total", latest.size());
            bean.put("visitorViewList", new java.util.ArrayList<>(latest.values()));
            return bean;
        });
        // a customer's visits of the signed-in owner's offers (VisitorDetailsTabDataBean rows), newest first
        s.on("increase-mono/api/auth/userVisitor/visitorBrows", c -> {
            long me = c.requireUser().hnUserId;
            String visitor = c.required("visitorAccount");
            List<JSONObject> rows = new java.util.ArrayList<>();
            for (JSONObject v : visits) {
                if (v.getLongValue("owner") != me || !visitor.equals(v.getString("visitorAccount"))) {
                    continue;
                }
                java.time.LocalDateTime at = java.time.LocalDateTime.ofInstant(
                        java.time.Instant.ofEpochMilli(v.getLongValue("createTime")), ZoneId.systemDefault());
                JSONObject row = new JSONObject();
                row.put("visitorAccount", visitor);
                row.put("hnUserId", me);
                row.put("businessType", v.get("businessType"));
                row.put("businessInfoId", v.get("businessInfoId"));
                row.put("businessInfoTitle", v.get("businessTitle"));
                row.put("time", v.get("createTime"));
                row.put("dayTime", at.toLocalDate().toString());
                row.put("interviewTime", at.toLocalTime().withNano(0).toString());
                row.put("vists", visits.stream().filter(o -> o.getLongValue("owner") == me && visitor.equals(o.getString("visitorAccount"))
                        && o.getLongValue("businessInfoId") == v.getLongValue("businessInfoId")).count());
                rows.add(0, row);
            }
            int size = c.params.getIntValue("pageSize") <= 0 ? 10 : c.params.getIntValue("pageSize");
            int from = Math.min(rows.size(), (Math.max(1, c.params.getIntValue("pageNum")) - 1) * size);
            return rows.subList(from, Math.min(rows.size(), from + size));
        });
    }

    /** The start of the day this many days ago, in milliseconds. */
    private static long dayStart(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** How many users visited the owner's offers from since until before until. */
    private long visitors(long owner, long since, long until) {
        return visits.stream().filter(v -> v.getLongValue("owner") == owner && v.getLongValue("createTime") >= since
                && v.getLongValue("createTime") < until).map(v -> v.getString("visitorAccount")).distinct().count();
    }

    /** The signed-in visitor opened the owner's offer (businessType 1: a supply, 2: a purchase); nothing is kept for guests and owners. */
    void visit(Users.User visitor, long owner, int businessType, long businessInfoId, String businessTitle) {
        if (visitor == null || visitor.hnUserId == owner) {
            return;
        }
        JSONObject visit = new JSONObject();
        visit.put("owner", owner);
        visit.put("visitorAccount", String.valueOf(visitor.hnUserId));
        visit.put("visitorAccountType", 1);
        visit.put("linkMan", Moments.name(visitor)); // the name, else the mobile
        visit.put("headPic", visitor.headPic);
        visit.put("businessType", businessType);
        visit.put("businessInfoId", businessInfoId);
        visit.put("businessTitle", businessTitle);
        visit.put("createTime", System.currentTimeMillis());
        visits.add(visit);
    }
}
