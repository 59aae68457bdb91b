package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in for the app's backend (stubs/server): the seller's customer management
 * ("increase-mono/.../visitor", "oldCustomer/group", intent customers, customer detail). Intent
 * customers are buyers with an open purchase in a category the seller supplies; old customers are
 * those the seller put into one of its groups; follow-up records are kept per seller and customer.
 * 老客户's red point marks a new order from a buyer who ordered from the seller before, until the seller opens the tab.
 */
public class Customers {
    /** Daily limit of mass-send recipients (message-center count/today). */
    static final int DAILY_SEND_LIMIT = 20;
    /** Groups (CustomerGroupBean fields plus sellerId and customers, a list of user ids). */
    public final Map<Integer, JSONObject> groups = new ConcurrentHashMap<>();
    /** Follow-up records (VisitorFollowUpDataBean.RecordsBean fields plus sellerId and visitorAccount). */
    public final List<JSONObject> followUps = new CopyOnWriteArrayList<>();
    /** Sellers holding the mass-send membership; a paid service, so only a test's own call adds one. */
    public final java.util.Set<Long> members = ConcurrentHashMap.newKeySet();
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** When each seller (hnUserId) last opened the 老客户 tab. */
    private final Map<Long, Long> oldCustomersSeen = new ConcurrentHashMap<>();

    void register(StubServer s) {
        s.on("purchase/api/auth/intention/v507/user/same/interest", this::intentCustomers);
        // The tabs' red points (CustomerManagementRedPointBean): 我的访客 counts the visitors of the seller's offers, 意向客户
        // is marked while one of them published today; 老客户's while a returning buyer's order is newer than the tab's last opening.
        s.on("purchase/api/auth/intention/v507/client/redpoint", c -> {
            long me = c.requireUser().hnUserId;
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            JSONObject answer = new JSONObject();
            answer.put("visitorNum", c.server.visitors.visits.stream().filter(v -> v.getLongValue("owner") == me)
                    .map(v -> v.getString("visitorAccount")).distinct().count());
            answer.put("intentionClientRedPoint", ((JSONObject) intentCustomers(c)).getJSONArray("dataList").stream()
                    .anyMatch(row -> String.valueOf(((JSONObject) row).get("timeStr")).startsWith(today)));
            long seen = oldCustomersSeen.getOrDefault(me, 0L);
            java.util.Collection<JSONObject> orders = c.server.orders.byCode.values();
            answer.put("oldCustomerRedPoint", orders.stream().anyMatch(o -> o.getLongValue("saleUserId") == me && o.getLongValue("createTime") > seen
                    && orders.stream().anyMatch(before -> before.getLongValue("saleUserId") == me
                            && before.getLongValue("buyUserId") == o.getLongValue("buyUserId") && before.getLongValue("id") < o.getLongValue("id"))));
            return answer;
        });
        s.on("purchase/api/auth/intention/v507/pre/order", c -> {
            c.requireUser();
            return null; // no buyer has booked a pre-order with this seller
        });
        s.on("hn-biz-gateway/api/auth/biz-gateway/custom/detail", this::detail);
        s.on("increase-mono/api/auth/visitor/followingRecord/page", c -> {
            long me = c.requireUser().hnUserId;
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject r : followUps) {
                if (r.getLongValue("sellerId") == me && r.getString("visitorAccount").equals(c.required("visitorAccount"))) {
                    records.add(0, r);
                }
            }
            int size = Math.max(1, c.params.getIntValue("pageSize"));
            int from = Math.min(records.size(), (Math.max(1, c.params.getIntValue("pageNo")) - 1) * size);
            JSONObject page = new JSONObject();
            page.put("records", records.subList(from, Math.min(records.size(), from + size)));
            return page;
        });
        s.on("increase-mono/api/auth/visitor/followingRecord/save", c -> {
            long me = c.requireUser().hnUserId;
            String content = c.required("followingContent");
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
            JSONObject record = c.params.getIntValue("id") > 0 ? followUp(me, c.params.getIntValue("id")) : null;
            if (record == null) {
                record = new JSONObject();
                record.put("id", nextId.getAndIncrement());
                record.put("sellerId", me);
                record.put("visitorAccount", c.required("visitorAccount"));
                record.put("createTime", now);
                followUps.add(record);
            }
            record.put("followingContent", content);
            record.put("modifyTime", now);
            return null;
        });
        s.on("increase-mono/api/auth/visitor/followingRecord/delete", c -> {
            JSONObject record = followUp(c.requireUser().hnUserId, c.params.getIntValue("id"));
            if (record == null) {
                throw Fail.business("记录不存在");
            }
            followUps.remove(record);
            return null;
        });
        s.on("increase-mono/api/auth/oldCustomer/group/save", c -> {
            long me = c.requireUser().hnUserId;
            String name = c.required("name");
            if (groups.values().stream().anyMatch(g -> g.getLongValue("sellerId") == me && name.equals(g.getString("name")))) {
                throw Fail.business("分组名称已存在");
            }
            JSONObject group = new JSONObject();
            group.put("id", nextId.getAndIncrement());
            group.put("sellerId", me);
            group.put("name", name);
            group.put("customers", new JSONArray());
            groups.put(group.getIntValue("id"), group);
            return null;
        });
        s.on("increase-mono/api/auth/oldCustomer/group/list", this::myGroups);
        s.on("increase-mono/api/auth/oldCustomer/group/customer/add", c -> {
            long me = c.requireUser().hnUserId;
            JSONObject group = groups.get(c.params.getIntValue("groupId"));
            if (group == null || group.getLongValue("sellerId") != me) {
                throw Fail.business("分组不存在");
            }
            long customer = Long.parseLong(c.required("customerId"));
            removeFromGroups(me, customer);
            group.getJSONArray("customers").add(customer);
            return null;
        });
        s.on("increase-mono/api/auth/oldCustomer/group/customer/remove", c -> {
            removeFromGroups(c.requireUser().hnUserId, Long.parseLong(c.required("customerId")));
            return null;
        });
        s.on("increase-mono/api/auth/visitor/oldCustomList", this::oldCustomers);
        s.on("purchase/api/auth/bizopport/v507/goods/interest", c -> {
            c.requireUser();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : c.server.purchases.byId.values()) {
                if (p.getLongValue("hnUserId") != c.params.getLongValue("buyUserId") || p.getIntValue("state") != 1) {
                    continue;
                }
                JSONObject info = new JSONObject();
                info.put("frequent", p.get("frequent"));
                info.put("qty", p.get("qty"));
                info.put("unit", p.get("unit"));
                JSONObject row = new JSONObject();
                row.put("id", p.get("purchaseId"));
                row.put("purchaseId", String.valueOf(p.get("purchaseId")));
                row.put("cateId", p.get("cateId"));
                row.put("cateName", p.get("cateName"));
                row.put("breedName", p.get("customBreedName"));
                row.put("createTime", p.get("releaseTime"));
                row.put("purchaseInfo", info);
                rows.add(row);
            }
            int size = Math.max(1, c.params.getIntValue("pageSize"));
            int page = Math.max(1, c.params.getIntValue("pageNum"));
            JSONObject answer = new JSONObject();
            answer.put("list", rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
            answer.put("pageNum", page);
            answer.put("pageSize", size);
            answer.put("total", rows.size());
            answer.put("pages", (rows.size() + size - 1) / size);
            return answer;
        });
        s.on("purchase/api/transform/order/v507/trade/list", c -> {
            List<JSONObject> rows = new ArrayList<>();
            double sum = 0;
            for (JSONObject order : c.server.orders.byCode.values()) {
                int state = order.getIntValue("state");
                if (order.getLongValue("saleUserId") != c.params.getLongValue("saleUserId")
                        || order.getLongValue("buyUserId") != c.params.getLongValue("buyUserId")
                        || state == Orders.UNPAID || state == Orders.CLOSED || state == Orders.PAYING) {
                    continue;
                }
                JSONObject row = new JSONObject();
                row.put("productName", order.getJSONArray("orderDetails").getJSONObject(0).getString("productName"));
                row.put("orderAmt", order.getString("totalAmount"));
                row.put("receiveTime", order.getLongValue("receiveTime"));
                rows.add(row);
                sum += order.getDoubleValue("totalAmount");
            }
            int size = Math.max(1, c.params.getIntValue("pageSize"));
            int page = Math.max(1, c.params.getIntValue("pageNum"));
            JSONObject answer = new JSONObject();
            answer.put("total", rows.size());
            answer.put("totalAmt", String.valueOf(sum));
            answer.put("pageNum", page);
            answer.put("pages", (rows.size() + size - 1) / size);
            answer.put("list", rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
            return answer;
        });
        s.on("increase-mono/api/auth/visitor/oldCustomer/extraInfo", c -> { // asked as the 老客户 tab opens
            oldCustomersSeen.put(c.requireUser().hnUserId, System.currentTimeMillis());
            JSONObject answer = new JSONObject();
            answer.put("oldCustomerGroups", myGroups(c));
            return answer; // no rfmEntity: the stand-in keeps no trade scores
        });
        s.on("hn-biz-gateway/api/auth/biz-gateway/custom/groupsending/valid", c -> {
            if (!members.contains(c.requireUser().hnUserId)) {
                throw new Fail(71002, "目前仅对农批通特定会员开放哦！");
            }
            return null;
        });
        s.on("message-center/api/auth/user/message/count/today", c -> {
            long me = c.requireUser().hnUserId;
            long dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            int sent = c.server.massSend.sendings.values().stream()
                    .filter(m -> m.getLongValue("senderId") == me && m.getLongValue("msgSendTime") >= dayStart)
                    .mapToInt(m -> m.getJSONArray("recipients").size()).sum();
            JSONObject count = new JSONObject();
            count.put("type", c.param("type"));
            count.put("maxSendNum", DAILY_SEND_LIMIT);
            count.put("sendedNum", sent);
            count.put("leftSendNum", Math.max(0, DAILY_SEND_LIMIT - sent));
            return count;
        });
    }

    /** The signed-in seller's groups (CustomerGroupBean), oldest first. */
    private List<JSONObject> myGroups(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject g : groups.values()) {
            if (g.getLongValue("sellerId") == me) {
                JSONObject row = new JSONObject();
                row.put("id", g.get("id"));
                row.put("name", g.get("name"));
                row.put("groupCount", g.getJSONArray("customers").size());
                mine.add(row);
            }
        }
        mine.sort((a, b) -> Integer.compare(a.getIntValue("id"), b.getIntValue("id")));
        return mine;
    }

    private JSONObject followUp(long seller, int id) {
        return followUps.stream().filter(r -> r.getLongValue("sellerId") == seller && r.getIntValue("id") == id).findFirst().orElse(null);
    }

    private void removeFromGroups(long seller, long customer) {
        for (JSONObject g : groups.values()) {
            if (g.getLongValue("sellerId") == seller) {
                g.getJSONArray("customers").remove(customer);
            }
        }
    }

    /** The seller's group holding this customer, or null. */
    private JSONObject groupOf(long seller, long customer) {
        return groups.values().stream()
                .filter(g -> g.getLongValue("sellerId") == seller && g.getJSONArray("customers").contains(customer))
                .findFirst().orElse(null);
    }

    /** Buyers with an open purchase in a category the signed-in seller supplies (IntentCustomerListBean). */
    private Object intentCustomers(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        java.util.Set<Long> categories = new java.util.HashSet<>();
        for (JSONObject sup : c.server.supplies.byId.values()) {
            if (sup.getLongValue("hnUserId") == me) {
                categories.add(sup.getLongValue("cateId"));
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : c.server.purchases.byId.values()) {
            long buyer = p.getLongValue("hnUserId");
            if (buyer == me || p.getIntValue("state") != 1 || !categories.contains(p.getLongValue("cateId"))) {
                continue;
            }
            Users.User user = c.server.users.byId(buyer);
            JSONObject row = new JSONObject();
            row.put("bizPushPurchaseId", p.get("purchaseId"));
            row.put("buyUserId", buyer);
            row.put("buyUserName", user == null ? null : user.linkMan == null ? user.mobile : user.linkMan);
            row.put("buyUserHeadPic", user == null ? null : user.headPic);
            row.put("title", p.get("buyTitle"));
            row.put("qty", p.get("qty"));
            row.put("unit", p.get("unit"));
            row.put("frequent", p.get("frequent"));
            row.put("mainType", 1);
            row.put("saleUserId", me);
            row.put("timeStr", p.get("releaseTime"));
            rows.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("dataList", rows);
        answer.put("total", rows.size());
        return answer;
    }

    /** The customer as the seller sees it (CustomerNewDetailsBean). */
    private Object detail(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        Users.User customer = c.server.users.byId(Long.parseLong(c.required("toUserId")));
        if (customer == null) {
            throw Fail.business("用户不存在");
        }
        JSONObject user = customer.toBean();
        user.put("registerDays", (System.currentTimeMillis() - customer.createTime) / 86_400_000L);
        JSONObject details = new JSONObject();
        details.put("userInfo", user);
        details.put("existImTalk", c.server.im.openDialogs.contains(me + "-" + customer.hnUserId)
                && c.server.im.openDialogs.contains(customer.hnUserId + "-" + me));
        details.put("merchentGroupNum", groupOf(me, customer.hnUserId) == null ? 0 : 1);
        return details;
    }

    /** The seller's old customers (MassSendToBean); RFM types 1-4 need trade scores the stand-in does not keep, so only type 0 (all) lists any. */
    private Object oldCustomers(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        List<JSONObject> rows = new ArrayList<>();
        if (c.params.getIntValue("rfmType") == 0) {
            for (JSONObject g : groups.values()) {
                if (g.getLongValue("sellerId") != me
                        || (c.params.getIntValue("oldCustomerGroupId") > 0 && g.getIntValue("id") != c.params.getIntValue("oldCustomerGroupId"))) {
                    continue;
                }
                for (Object id : g.getJSONArray("customers")) {
                    Users.User user = c.server.users.byId(((Number) id).longValue());
                    JSONObject row = new JSONObject();
                    row.put("visitorAccount", String.valueOf(id));
                    row.put("visitorAccountType", 1);
                    row.put("linkMan", user == null ? null : user.linkMan == null ? user.mobile : user.linkMan);
                    row.put("headPic", user == null ? null : user.headPic);
                    rows.add(row);
                }
            }
        }
        int size = Math.max(1, c.params.getIntValue("pageSize") == 0 ? 10 : c.params.getIntValue("pageSize"));
        int from = Math.min(rows.size(), (Math.max(1, c.params.getIntValue("pageNum")) - 1) * size);
        JSONObject answer = new JSONObject();
        answer.put("total", rows.size());
        answer.put("visitorList", rows.subList(from, Math.min(rows.size(), from + size)));
        return answer;
    }
}
