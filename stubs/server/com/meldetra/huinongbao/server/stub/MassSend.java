package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's backend (stubs/server): the customer mass-send service
 * ("hn-biz-gateway/.../custom/group/sending", "message-center/.../message/msg/detail", 群发记录's
 * "message-center/.../message/send/list"). It keeps each
 * mass send with its recipients; a recipient counts as sent when the server knows the user (sucessNum of totalNum). A shop
 * coupon (type 2) carries its name as the message and takes one of the seller's coupons per recipient. Each known
 * recipient gets the message from the sender in their chat, as the IM server's delivery (the NIM stand-in's
 * MsgService.receiveText).
 */
public class MassSend {
    /** Mass sends by id: GroupForwardRecordBean fields plus senderId and recipients (GroupForwardDetailBean). */
    public final Map<Long, JSONObject> sendings = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    void register(StubServer s) {
        s.on("hn-biz-gateway/api/auth/biz-gateway/custom/group/sending", this::send);
        s.on("message-center/api/auth/user/message/msg/detail", c -> mine(c));
        // The mass-send input's buttons: no menu restriction is set for anyone here, so none is turned off (no appMenu).
        s.on("message-center/api/auth/user/message/button/init", c -> null);
        s.on("hn-biz-gateway/api/biz-gateway/custom/group/sending/user/list", c -> page(c, mine(c).getJSONArray("recipients")));
        // 群发记录: the user's mass sends, newest first (of the last days when days > 0), without their recipients
        s.on("message-center/api/auth/user/message/send/list", c -> {
            long me = c.requireUser().hnUserId;
            long now = System.currentTimeMillis();
            long since = c.params.getIntValue("days") > 0 ? now - c.params.getIntValue("days") * 86_400_000L : 0;
            List<Object> rows = new ArrayList<>();
            sendings.values().stream().filter(m -> m.getLongValue("senderId") == me && m.getLongValue("msgSendTime") >= since)
                    .sorted((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id"))).forEach(m -> {
                        JSONObject row = (JSONObject) m.clone();
                        row.remove("recipients");
                        row.put("systemTime", now);
                        rows.add(row);
                    });
            return page(c, rows);
        });
    }

    /** Page pageNum (from 1) of pageSize (10 unless given) of the rows, as BasePageBean reads it. */
    private static JSONObject page(Call c, List<Object> rows) {
        int size = Math.max(1, c.params.getIntValue("pageSize") == 0 ? 10 : c.params.getIntValue("pageSize"));
        int from = (Math.max(1, c.params.getIntValue("pageNum")) - 1) * size;
        JSONObject page = new JSONObject();
        page.put("pageNum", Math.max(1, c.params.getIntValue("pageNum")));
        page.put("pageSize", size);
        page.put("total", rows.size());
        page.put("pages", (rows.size() + size - 1) / size);
        page.put("list", rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
        page.put("size", page.getJSONArray("list").size());
        return page;
    }

    /** The id of the new mass send, as the JSON text the app parses. */
    private Object send(Call c) throws Fail {
        Users.User user = c.requireUser();
        String message = c.param(c.params.getIntValue("type") == 2 ? "couponName" : "message");
        JSONArray to = c.params.getJSONArray("msgRecInfos");
        if (message == null || message.trim().isEmpty()) {
            throw Fail.business("群发内容不能为空");
        }
        if (to == null || to.isEmpty()) {
            throw Fail.business("群发用户为空");
        }
        if (c.params.getIntValue("type") == 2) { // a shop coupon: one for each recipient
            c.server.coupons.take(user.hnUserId, c.required("activitySn"), to.size());
        }
        long id = nextId.getAndIncrement();
        long now = System.currentTimeMillis();
        List<JSONObject> recipients = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < to.size(); i++) {
            JSONObject info = to.getJSONObject(i);
            Users.User rec = c.server.users.byId(info.getLongValue("msgRecId"));
            JSONObject row = new JSONObject();
            row.put("id", id);
            row.put("senderId", user.hnUserId);
            row.put("recId", info.getLongValue("msgRecId"));
            row.put("recName", info.getString("msgRecName"));
            row.put("headPic", rec == null ? null : rec.headPic);
            row.put("status", rec == null ? 0 : 1);
            row.put("state", 0);
            row.put("createTime", now);
            recipients.add(row);
            names.add(info.getString("msgRecName"));
            if (rec != null) {
                NIMClient.getService(MsgService.class).receiveText(IM_ACCOUNT_PREFIX + user.hnUserId, IM_ACCOUNT_PREFIX + rec.hnUserId, message);
            }
        }
        JSONObject sending = new JSONObject();
        sending.put("id", id);
        sending.put("senderId", user.hnUserId);
        sending.put("msgCategory", c.params.getIntValue("type"));
        sending.put("msgContent", message);
        sending.put("msgSendTime", now);
        sending.put("systemTime", now);
        sending.put("recNames", String.join("、", names));
        sending.put("recipients", recipients);
        sending.put("sucessNum", recipients.stream().filter(r -> r.getIntValue("status") == 1).count()); // the app's spelling
        sending.put("totalNum", recipients.size());
        sendings.put(id, sending);
        JSONObject answer = new JSONObject();
        answer.put("id", id);
        return answer.toJSONString();
    }

    /** Before the user id in an IM account (misc.ServerUrls.hnwKey). */
    private static final String IM_ACCOUNT_PREFIX = "hnw";

    private JSONObject mine(Call c) throws Fail {
        JSONObject sending = sendings.get(c.params.getLongValue("id"));
        Users.User user = c.user();
        if (sending == null || (user != null && sending.getLongValue("senderId") != user.hnUserId)) {
            throw Fail.business("记录不存在");
        }
        return sending;
    }
}
