package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's backend (stubs/server): the live service ("hn-live/..."). Live
 * reservations the app posts live in memory. Who is an anchor and how many fan pushes a week an
 * anchor gets are operator settings with no app endpoint: a test fills {@link #anchors}
 * (AnchorBean fields by hnUserId) and sets {@link #pushFansPerWeek}; none and 0 at first.
 */
public class Lives {
    /** liveInfo.status of a reserved live that has not started. */
    static final int RESERVED = 0;

    public final Map<Long, JSONObject> anchors = new ConcurrentHashMap<>();
    public volatile int pushFansPerWeek;
    /** Reserved lives (liveInfo fields), oldest first. */
    public final List<JSONObject> lives = new CopyOnWriteArrayList<>();

    private final AtomicLong nextId = new AtomicLong(1);

    void register(StubServer s) {
        s.on("hn-live/api/auth/anchor/getByUserId", c -> {
            JSONObject anchor = anchors.get(c.requireUser().hnUserId);
            if (anchor == null) {
                throw Fail.business("您还不是主播");
            }
            return anchor;
        });
        s.on("hn-live/api/auth/live/reservationCheck", c -> {
            long me = c.requireUser().hnUserId;
            List<Long> pushed = new ArrayList<>();
            Long reserved = null;
            for (JSONObject live : lives) {
                if (live.getLongValue("hnUserId") != me) {
                    continue;
                }
                if (live.getIntValue("status") == RESERVED) {
                    reserved = live.getLong("id");
                }
                if (live.getBooleanValue("pushFans") && week(live.getLongValue("createTime")) == week(System.currentTimeMillis())) {
                    pushed.add(live.getLong("id"));
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("existReservation", reserved != null);
            answer.put("existReservationId", reserved);
            answer.put("pushFansTimes", Math.max(0, pushFansPerWeek - pushed.size()));
            answer.put("pushLiveIds", pushed);
            return answer;
        });
        s.on("hn-live/api/auth/live/reservation", c -> {
            long me = c.requireUser().hnUserId;
            long startTime = Long.parseLong(c.required("startTime"));
            if (startTime <= System.currentTimeMillis()) {
                throw Fail.business("选择时间应大于当前时间");
            }
            JSONObject live = new JSONObject();
            live.put("id", nextId.getAndIncrement());
            live.put("hnUserId", me);
            live.put("title", c.required("title"));
            live.put("image", c.param("image"));
            live.put("startTime", startTime);
            live.put("pushFans", Boolean.parseBoolean(c.param("pushFans")));
            live.put("status", RESERVED);
            live.put("createTime", System.currentTimeMillis());
            lives.add(live);
            return live;
        });
        s.on("hn-live/api/auth/live/myLiveInfo", c -> {
            long me = c.requireUser().hnUserId;
            int pageNo = Math.max(1, c.params.getIntValue("pageNo"));
            int pageSize = c.params.containsKey("pageSize") ? Math.max(1, c.params.getIntValue("pageSize")) : 10;
            List<JSONObject> mine = new ArrayList<>();
            for (int i = lives.size() - 1; i >= 0; i--) {
                if (lives.get(i).getLongValue("hnUserId") == me) {
                    JSONObject row = new JSONObject();
                    JSONObject info = new JSONObject(lives.get(i));
                    info.put("systemTime", System.currentTimeMillis());
                    row.put("liveInfo", info);
                    mine.add(row);
                }
            }
            int from = Math.min((pageNo - 1) * pageSize, mine.size());
            JSONObject page = new JSONObject();
            page.put("datas", mine.subList(from, Math.min(from + pageSize, mine.size())));
            page.put("rowCount", mine.size());
            page.put("pageNo", pageNo);
            page.put("pageSize", pageSize);
            page.put("totalPage", (mine.size() + pageSize - 1) / pageSize);
            return page;
        });
        s.on("hn-live/api/transform/live/getLiveDetail", c -> {
            for (JSONObject live : lives) {
                if (live.getString("id").equals(c.required("liveId"))) {
                    JSONObject answer = new JSONObject();
                    answer.put("liveInfo", live);
                    return answer;
                }
            }
            throw Fail.business("直播不存在");
        });
    }

    private static int week(long millis) {
        LocalDate day = java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
        return day.getYear() * 100 + day.get(WeekFields.of(Locale.CHINA).weekOfWeekBasedYear());
    }
}
