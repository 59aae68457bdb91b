package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's backend (stubs/server): the call records of the
 * "communication" service ("communication/api/auth/im/record", ".../im/delete"). It keeps each
 * user's records (CallRecordBean fields; showStatus 1..5 outgoing, 7/8 missed incoming); a call
 * placed through the platform ({@link Im}) is added to its caller's.
 */
public class Calls {
    public final List<JSONObject> records = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1);

    void register(StubServer s) {
        s.on("communication/api/auth/im/record", this::list);
        s.on("communication/api/auth/im/delete", c -> {
            long me = c.requireUser().hnUserId;
            String id = c.required("id");
            records.removeIf(r -> r.getLongValue("ownerId") == me && r.getString("id").equals(id));
            return null;
        });
    }

    /** A record in the owner's call log of a call with the peer, as the call service logs it. */
    public JSONObject add(long ownerId, Users.User peer, String showStatus, String showTime) {
        JSONObject r = new JSONObject();
        r.put("id", String.valueOf(nextId.getAndIncrement()));
        r.put("ownerId", ownerId);
        r.put("userId", String.valueOf(peer.hnUserId));
        r.put("userName", peer.linkMan == null ? peer.mobile : peer.linkMan);
        r.put("headPic", peer.headPic);
        r.put("mobile", peer.mobile);
        r.put("showStatus", showStatus);
        r.put("showTime", showTime);
        records.add(r);
        return r;
    }

    /** CallRecordsListBean: the user's records, newest first, filtered by state ("7,8") and keyword. */
    private Object list(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        String state = c.param("state");
        String keyword = c.param("keyword");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject r : records) {
            if (r.getLongValue("ownerId") == me
                    && (state == null || Arrays.asList(state.split(",")).contains(r.getString("showStatus")))
                    && (keyword == null || r.getString("userName").contains(keyword) || r.getString("mobile").contains(keyword))) {
                mine.add(0, r);
            }
        }
        int size = Math.max(1, c.params.getIntValue("pageSize"));
        int from = (Math.max(1, c.params.getIntValue("pageNumber")) - 1) * size;
        JSONObject page = new JSONObject();
        page.put("totalRecord", mine.size());
        page.put("data", mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())));
        return page;
    }
}
