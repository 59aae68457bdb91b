package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * Part of the stand-in for the app's backend (stubs/server): order appeals (complaints,
 * "audit-mono/..."). The catalogue of appeal types (AppealTypeBean: id, name) and reasons
 * (AppealReasonBean: id, typeId, reasonName) is the operator's data: it starts empty and is filled
 * by whoever runs the stand-in. A filed appeal is kept with its statements (appealInfoDomain);
 * status 1 appealing, 2 done, 3 cancelled.
 */
public class Appeals {
    private static final String[] STATUS = {"", "申诉中", "申诉完成", "申诉取消"};
    public final List<JSONObject> types = new CopyOnWriteArrayList<>();
    public final List<JSONObject> reasons = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong(9001);
    /** Appeals by id. */
    public final Map<Long, JSONObject> byId = new ConcurrentHashMap<>();

    void register(StubServer s) {
        s.on("audit-mono/api/queryAppealOrderTypeByOrderNo", c -> types);
        s.on("audit-mono/api/queryAppealOrderReasonByTypeId", c -> reasons.stream()
                .filter(r -> r.getString("typeId").equals(c.param("typeId"))).collect(Collectors.toList()));
        s.on("audit-mono/api/auth/appeal/save", c -> {
            Users.User me = c.requireUser();
            long orderId = c.params.getLongValue("orderId");
            JSONObject order = c.server.orders.byCode.values().stream()
                    .filter(o -> o.getLongValue("id") == orderId && o.getLongValue("buyUserId") == me.hnUserId)
                    .findFirst().orElseThrow(() -> Fail.business("订单不存在"));
            JSONObject type = types.stream().filter(t -> t.getString("id").equals(c.param("type")))
                    .findFirst().orElseThrow(() -> Fail.business("申诉类型不存在"));
            JSONObject appeal = new JSONObject();
            long id = nextId.getAndIncrement();
            appeal.put("id", id);
            appeal.put("appealId", id);
            appeal.put("appealNum", "SS" + id);
            appeal.put("status", 1);
            appeal.put("type", type.getIntValue("id"));
            appeal.put("typeName", type.getString("name"));
            appeal.put("orderId", orderId);
            appeal.put("orderNo", order.getString("orderCode"));
            appeal.put("hnUserId", me.hnUserId);
            appeal.put("beHnUserId", order.getLongValue("saleUserId"));
            appeal.put("reason", c.param("reason"));
            appeal.put("createTime", System.currentTimeMillis());
            appeal.put("appealInfoDomain", new JSONArray());
            statement(c, appeal, me);
            byId.put(id, appeal);
            return appeal;
        });
        s.on("audit-mono/api/auth/appeal/append/save", c -> {
            Users.User me = c.requireUser();
            statement(c, mine(c, me, c.params.getLongValue("appealId")), me);
            return null;
        });
        s.on("audit-mono/api/auth/appeal/cancel", c -> {
            Users.User me = c.requireUser();
            JSONObject appeal = mine(c, me, c.params.getLongValue("appealId"));
            if (appeal.getLongValue("hnUserId") != me.hnUserId || appeal.getIntValue("status") != 1) {
                throw Fail.business("申诉不能取消");
            }
            appeal.put("status", 3);
            return null;
        });
        s.on("audit-mono/api/auth/getSubmitAppealListGateway", c -> page(c, "hnUserId"));
        s.on("audit-mono/api/auth/getAcceptAppealListGateway483", c -> page(c, "beHnUserId"));
        s.on("audit-mono/api/auth/queryBuyerAppealNum", c -> counts(c, "hnUserId"));
        s.on("audit-mono/api/auth/querySellerAppealNum", c -> counts(c, "beHnUserId"));
        s.on("audit-mono/api/auth/appeal/list/count", c -> { // AppealStatusBean: s* filed by the user, a* against the user
            Users.User me = c.requireUser();
            JSONObject n = new JSONObject();
            for (String side : new String[]{"hnUserId", "beHnUserId"}) {
                String p = side.equals("hnUserId") ? "s" : "a";
                n.put(side.equals("hnUserId") ? "sSubmit" : "sAccept", byId.values().stream().filter(a -> a.getLongValue(side) == me.hnUserId).count());
                String[] names = {"Appealing", "Complete", "Cancel"};
                for (int st = 1; st <= 3; st++) {
                    final int status = st;
                    n.put(p + names[st - 1], byId.values().stream()
                            .filter(a -> a.getLongValue(side) == me.hnUserId && a.getIntValue("status") == status).count());
                }
            }
            return n;
        });
        // OrderApealBean: the appeals the user filed on their order, with its seller and first item.
        s.on("order-query/api/auth/v513/appeal/info", c -> {
            Users.User me = c.requireUser();
            JSONObject order = c.server.orders.mine(c);
            Users.User seller = c.server.users.byId(order.getLongValue("saleUserId"));
            JSONObject answer = new JSONObject();
            answer.put("orderId", order.getLongValue("id"));
            answer.put("buyUserId", order.getLongValue("buyUserId"));
            answer.put("totalAmount", order.getDoubleValue("totalAmount"));
            answer.put("seller", seller == null ? null : seller.linkMan);
            answer.put("orderDetail", new JSONObject(new java.util.LinkedHashMap<>(order.getJSONArray("orderDetails").getJSONObject(0)))); // a copy: the appeals' orderInfo holds the same item
            answer.put("orderAppealList", filed(order, me.hnUserId).stream().map(a -> view(c, a)).collect(Collectors.toList()));
            return answer;
        });
        s.on("audit-mono/api/auth/queryAppealDetail489", c -> {
            Users.User me = c.requireUser();
            return view(c, mine(c, me, c.params.getLongValue("appealId")));
        });
    }

    /** OrderAppealInfoBean of the order as the user sees it: its buyer may appeal (isAppeal 1), existAppeal 1 once they have. */
    JSONObject info(JSONObject order, long me) {
        JSONObject info = new JSONObject();
        info.put("isAppeal", order.getLongValue("buyUserId") == me ? 1 : 0);
        info.put("existAppeal", filed(order, me).isEmpty() ? 0 : 1);
        return info;
    }

    /** The appeals the user filed on the order, newest first. */
    private List<JSONObject> filed(JSONObject order, long me) {
        return byId.values().stream().filter(a -> order.getString("orderCode").equals(a.getString("orderNo")) && a.getLongValue("hnUserId") == me)
                .sorted((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id"))).collect(Collectors.toList());
    }

    /** One party's statement: description, reason and proofs ({path, type}). */
    private static void statement(Call c, JSONObject appeal, Users.User me) throws Fail {
        JSONObject info = new JSONObject();
        info.put("createTime", System.currentTimeMillis());
        info.put("description", c.required("description"));
        info.put("hnUserId", me.hnUserId);
        info.put("linkMan", me.linkMan);
        info.put("headUrl", me.headPic);
        info.put("reason", c.param("reason"));
        info.put("proofs", c.params.getJSONArray("proofs"));
        info.put("type", appeal.getIntValue("type"));
        info.put("typeName", appeal.getString("typeName"));
        appeal.getJSONArray("appealInfoDomain").add(info);
    }

    private JSONObject mine(Call c, Users.User me, long id) throws Fail {
        JSONObject appeal = byId.get(id);
        if (appeal == null || appeal.getLongValue("hnUserId") != me.hnUserId && appeal.getLongValue("beHnUserId") != me.hnUserId) {
            throw Fail.business("申诉不存在");
        }
        return appeal;
    }

    /** MyAppealResponseBean / AppealDetailBean fields of an appeal. */
    private static JSONObject view(Call c, JSONObject appeal) {
        JSONObject row = new JSONObject(appeal);
        row.put("statusName", STATUS[appeal.getIntValue("status")]);
        Users.User from = c.server.users.byId(appeal.getLongValue("hnUserId"));
        Users.User to = c.server.users.byId(appeal.getLongValue("beHnUserId"));
        row.put("hnUserName", from == null ? null : from.linkMan);
        row.put("beHnUserName", to == null ? null : to.linkMan);
        JSONObject order = c.server.orders.byCode.get(appeal.getString("orderNo"));
        if (order != null) {
            JSONObject info = new JSONObject();
            info.put("id", order.getLongValue("id"));
            info.put("saleUserId", order.getLongValue("saleUserId"));
            info.put("buyUserId", order.getLongValue("buyUserId"));
            info.put("buyer", row.get("hnUserName"));
            info.put("seller", row.get("beHnUserName"));
            info.put("totalAmount", order.getDoubleValue("totalAmount"));
            info.put("state", order.getIntValue("state"));
            info.put("orderDetailList", order.get("orderDetails"));
            row.put("orderInfo", info);
            row.put("orderCode", order.getString("orderCode"));
        }
        return row;
    }

    /** BasePageBean of the user's appeals as complainant or as the one complained of; status 0/absent = all. */
    private Object page(Call c, String side) throws Fail {
        Users.User me = c.requireUser();
        int status = c.params.getIntValue("status");
        List<JSONObject> found = byId.values().stream()
                .filter(a -> a.getLongValue(side) == me.hnUserId && (status == 0 || a.getIntValue("status") == status))
                .sorted((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")))
                .collect(Collectors.toList());
        int size = Math.max(1, c.params.getIntValue("pageSize"));
        int page = Math.max(1, c.params.getIntValue("pageNumber"));
        JSONObject answer = new JSONObject();
        answer.put("list", found.stream().skip((long) (page - 1) * size).limit(size).map(a -> view(c, a)).collect(Collectors.toList()));
        answer.put("pageNum", page);
        answer.put("pageSize", size);
        answer.put("total", found.size());
        answer.put("pages", (found.size() + size - 1) / size);
        return answer;
    }

    /** AppealStatusNumberBean list: how many of the user's appeals stand in each status. */
    private Object counts(Call c, String side) throws Fail {
        Users.User me = c.requireUser();
        JSONArray answer = new JSONArray();
        for (int status = 1; status < STATUS.length; status++) {
            final int st = status;
            JSONObject n = new JSONObject();
            n.put("status", st);
            n.put("num", byId.values().stream().filter(a -> a.getLongValue(side) == me.hnUserId && a.getIntValue("status") == st).count());
            answer.add(n);
        }
        return answer;
    }
}
