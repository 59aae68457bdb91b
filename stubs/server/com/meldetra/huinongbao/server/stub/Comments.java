package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * Part of the stand-in for the app's backend (stubs/server): evaluations between users
 * ("communication/api/auth/comment/..."). An evaluation is kept as released (EvaluationListBean
 * fields) with its author; the page query answers the evaluations a user received (toUserId given)
 * or, without toUserId, the ones the signed-in user wrote.
 */
public class Comments {
    private final AtomicLong nextId = new AtomicLong(7001);
    /** Evaluations by id. */
    public final Map<Long, JSONObject> byId = new ConcurrentHashMap<>();

    /** The rating labels by evaluation type (EvaluationStarLabelBean fields: id, name, rating), as the operator set them; none at first. */
    public final java.util.Map<Integer, List<JSONObject>> starLabels = new java.util.concurrent.ConcurrentHashMap<>();

    void register(StubServer s) {
        s.on("communication/api/transform/comment/query/label", c -> starLabels.getOrDefault(c.params.getIntValue("type"), new ArrayList<>()));
        s.on("communication/api/transform/comment/query/cateids", c -> { // EvaluationCatesStarLabelsBean per supply id
            List<JSONObject> cates = new ArrayList<>();
            for (String supplyId : c.required("supplyIds").split(",")) {
                JSONObject cate = new JSONObject();
                cate.put("supplyId", supplyId);
                cate.put("data", starLabels.getOrDefault(c.params.getIntValue("type"), new ArrayList<>()));
                cates.add(cate);
            }
            return cates;
        });
        s.on("communication/api/auth/comment/operate/release", c -> {
            Users.User author = c.requireUser();
            Users.User to = c.server.users.byId(Long.parseLong(c.required("toUserId")));
            if (to == null) {
                throw Fail.business("评价对象不存在");
            }
            JSONObject comment = new JSONObject();
            comment.put("id", nextId.getAndIncrement());
            comment.put("hnUserId", author.hnUserId);
            comment.put("toUserId", to.hnUserId);
            comment.put("type", c.params.getIntValue("type"));
            comment.put("detail", c.param("detail"));
            comment.put("rating", (int) c.params.getFloatValue("rating"));
            comment.put("labels", c.param("labels"));
            comment.put("createTime", System.currentTimeMillis());
            comment.put("status", 1);
            comment.put("isReply", 0);
            byId.put(comment.getLongValue("id"), comment);
            return null;
        });
        s.on("communication/api/auth/comment/operate/releaselist", c -> { // one per product of an order the user bought
            Users.User author = c.requireUser();
            for (Object o : c.params.getJSONArray("commentList")) {
                JSONObject e = (JSONObject) o;
                long relId = e.getLongValue("relId");
                JSONObject order = c.server.orders.byCode.values().stream()
                        .filter(x -> x.getLongValue("id") == relId && x.getLongValue("buyUserId") == author.hnUserId)
                        .findFirst().orElseThrow(() -> Fail.business("订单不存在"));
                JSONObject comment = new JSONObject();
                comment.put("id", nextId.getAndIncrement());
                comment.put("hnUserId", author.hnUserId);
                comment.put("toUserId", order.getLongValue("saleUserId"));
                comment.put("relId", relId);
                for (String key : new String[]{"type", "supplyId", "detail", "rating", "labels", "imageUrls"}) {
                    comment.put(key, e.get(key));
                }
                comment.put("createTime", System.currentTimeMillis());
                comment.put("status", 1);
                comment.put("isReply", 0);
                byId.put(comment.getLongValue("id"), comment);
            }
            return null;
        });
        s.on("communication/api/auth/comment/operate/updatelist", c -> { // the author edits evaluations by id
            Users.User author = c.requireUser();
            for (Object o : c.params.getJSONArray("commentList")) {
                JSONObject e = (JSONObject) o;
                JSONObject comment = java.util.Optional.ofNullable(byId.get(e.getLongValue("id")))
                        .filter(x -> x.getLongValue("hnUserId") == author.hnUserId).orElseThrow(() -> Fail.business("评价不存在"));
                for (String key : new String[]{"detail", "rating", "labels", "imageUrls"}) {
                    comment.put(key, e.get(key));
                }
            }
            return null;
        });
        s.on("communication/api/auth/comment/operate/replylist", c -> { // the evaluated seller answers
            Users.User me = c.requireUser();
            for (Object o : c.params.getJSONArray("commentList")) {
                JSONObject e = (JSONObject) o;
                JSONObject comment = byId.get(e.getLongValue("id"));
                if (comment == null || comment.getLongValue("toUserId") != me.hnUserId) {
                    throw Fail.business("评价不存在");
                }
                comment.put("reply", e.getString("reply"));
                comment.put("replyTime", System.currentTimeMillis());
                comment.put("isReply", 1);
            }
            return null;
        });
        s.on("communication/api/transform/comment/query/comment/order", c -> { // OrderEvaluationDetailResponseBean
            long relId = c.params.getLongValue("relId");
            int type = c.params.getIntValue("type");
            JSONObject answer = new JSONObject();
            answer.put("relId", relId);
            answer.put("type", type);
            c.server.orders.byCode.values().stream().filter(x -> x.getLongValue("id") == relId).findFirst().ifPresent(order -> {
                answer.put("saleCode", order.getString("orderCode"));
                answer.put("totalAmount", order.getDoubleValue("totalAmount"));
                answer.put("hnUserId", order.getLongValue("buyUserId"));
            });
            answer.put("data", byId.values().stream()
                    .filter(e -> e.getLongValue("relId") == relId && e.getIntValue("type") == type)
                    .filter(e -> c.param("status") == null || c.param("status").equals(e.getString("status")))
                    .map(e -> {
                        JSONObject row = new JSONObject(e);
                        row.put("userInfo", person(c.server.users.byId(e.getLongValue("hnUserId"))));
                        row.put("supplyInfo", c.server.orders.byCode.values().stream().filter(x -> x.getLongValue("id") == relId)
                                .flatMap(x -> x.getJSONArray("orderDetails").stream())
                                .filter(d -> ((JSONObject) d).getLongValue("productId") == e.getLongValue("supplyId")).findFirst().orElse(null));
                        return row;
                    }).collect(Collectors.toList()));
            return answer;
        });
        s.on("communication/api/auth/comment/query/page", c -> {
            Users.User me = c.requireUser();
            String toUserId = c.param("toUserId");
            String isReply = c.param("isReply");
            String status = c.param("status");
            List<JSONObject> found = byId.values().stream()
                    .filter(e -> toUserId == null || toUserId.isEmpty() ? e.getLongValue("hnUserId") == me.hnUserId
                            : String.valueOf(e.getLongValue("toUserId")).equals(toUserId))
                    .filter(e -> isReply == null || isReply.isEmpty() || isReply.equals(e.getString("isReply")))
                    .filter(e -> status == null || status.isEmpty() || status.equals(e.getString("status")))
                    .sorted((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")))
                    .collect(Collectors.toList());
            int size = Math.max(1, c.params.getIntValue("pageSize"));
            int page = Math.max(1, c.params.getIntValue("pageNo"));
            List<JSONObject> rows = found.stream().skip((long) (page - 1) * size).limit(size).map(e -> {
                JSONObject row = new JSONObject(e);
                row.put("userInfo", person(c.server.users.byId(e.getLongValue("hnUserId"))));
                row.put("toUserInfo", person(c.server.users.byId(e.getLongValue("toUserId"))));
                return row;
            }).collect(Collectors.toList());
            JSONObject answer = new JSONObject();
            answer.put("datas", rows);
            answer.put("totalPage", (found.size() + size - 1) / size);
            return answer;
        });
    }

    /** EvaluationListChatUserInfoBean of a user (null once the account is gone). */
    private static JSONObject person(Users.User user) {
        if (user == null) {
            return null;
        }
        JSONObject person = new JSONObject();
        person.put("hnUserId", user.hnUserId);
        person.put("linkMan", user.linkMan);
        person.put("mobile", user.mobile);
        person.put("headPic", user.headPic);
        return person;
    }
}
