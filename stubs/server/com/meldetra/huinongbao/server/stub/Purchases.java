package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's backend (stubs/server): the purchase service ("purchase/...")
 * and the purchase hall lists ("esearch-poly/.../purchase/list", "recq/.../purchase/index").
 * Purchases the app publishes are kept in memory, newest first in the lists.
 */
public class Purchases {
    private final AtomicLong nextId = new AtomicLong(50001);
    /** Published purchases by id (PurchaseBean / PurchaseDTO fields). */
    public final Map<Long, JSONObject> byId = new ConcurrentHashMap<>();

    void register(StubServer s) {
        // Anyone signed in may publish (the path needs a signed-in user); certification is not kept here.
        s.on("purchase/api/auth/user/v507/is/cert", c -> null);
        s.on("purchase/api/auth/purchase/v507/publish", this::publish);
        s.on("purchase/api/auth/purchase/v507/update", c -> {
            JSONObject purchase = own(c);
            fill(purchase, c);
            return null;
        });
        s.on("purchase/api/auth/purchase/v507/stop", c -> {
            own(c).put("state", 3);
            return null;
        });
        s.on("purchase/api/auth/purchase/v507/detele", c -> {
            byId.remove(own(c).getLongValue("purchaseId"));
            return null;
        });
        s.on("purchase/api/auth/purchase/v507/mine", c -> {
            long me = c.requireUser().hnUserId;
            List<JSONObject> mine = list(null, null, me);
            JSONObject page = new JSONObject();
            page.put("list", mine);
            page.put("pages", 1);
            return page;
        });
        s.on("purchase/api/transform/purchase/v507/detail", c -> {
            JSONObject purchase = byId.get(c.params.getLongValue("purchaseId"));
            if (purchase == null) {
                throw Fail.business("采购信息不存在");
            }
            return purchase;
        });
        s.on("esearch-poly/api/transform/purchase/list", this::hall);
        s.on("recq/api/transform/purchase/index", this::hall);
    }

    private Object publish(Call c) throws Fail {
        Users.User user = c.requireUser();
        if (c.param("buyTitle") == null || c.param("buyTitle").trim().isEmpty()) {
            throw Fail.business("请选择采购货品");
        }
        if (c.params.getDoubleValue("qty") <= 0) {
            throw Fail.business("采购数量不能为0");
        }
        long id = nextId.getAndIncrement();
        JSONObject purchase = new JSONObject();
        purchase.put("purchaseId", id);
        purchase.put("id", id);
        purchase.put("hnUserId", String.valueOf(user.hnUserId));
        purchase.put("linkName", user.linkMan);
        purchase.put("state", 1);
        purchase.put("startTime", System.currentTimeMillis());
        purchase.put("releaseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        fill(purchase, c);
        byId.put(id, purchase);
        JSONObject answer = new JSONObject();
        answer.put("purchaseId", id);
        return answer;
    }

    /** Copies what the app sends into the purchase. */
    private static void fill(JSONObject purchase, Call c) {
        for (String key : new String[]{"buyTitle", "explanation", "name", "measureUnit", "frequent", "telPhone",
                "specificationList", "scopeList", "placeProvinceId", "placeCityId", "lng", "lat", "customBreedName"}) {
            if (c.params.containsKey(key)) {
                purchase.put(key, c.params.get(key));
            }
        }
        if (c.params.containsKey("qty")) {
            purchase.put("qty", c.params.getDouble("qty"));
        }
        purchase.put("unit", purchase.getString("measureUnit"));
        purchase.put("cateId", c.params.getLongValue("cateId"));
        purchase.put("breedId", c.params.getLongValue("breedId"));
        purchase.put("operateTime", System.currentTimeMillis());
    }

    private JSONObject own(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        JSONObject purchase = byId.get(c.params.getLongValue("purchaseId"));
        if (purchase == null || purchase.getLongValue("hnUserId") != me) {
            throw Fail.business("采购信息不存在");
        }
        return purchase;
    }

    /** The purchase hall (PurchaseListDataBean): published purchases, by keyword and category, paged. */
    private Object hall(Call c) {
        String cateId = c.param("cateId");
        List<JSONObject> all = list(c.param("keyword"), cateId == null || cateId.isEmpty() ? null : Long.valueOf(cateId), 0);
        int pageSize = Math.max(1, c.params.containsKey("pageSize") ? c.params.getIntValue("pageSize") : 10);
        int page = Math.max(1, c.params.getIntValue("pageNumber"));
        JSONObject answer = new JSONObject();
        answer.put("datas", all.subList(Math.min(all.size(), (page - 1) * pageSize), Math.min(all.size(), page * pageSize)));
        answer.put("pageNum", page);
        answer.put("pageSize", pageSize);
        answer.put("size", all.size());
        return answer;
    }

    /** Purchases still open (or all of one user when hnUserId != 0), newest first. */
    private List<JSONObject> list(String keyword, Long cateId, long hnUserId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : byId.values()) {
            if (hnUserId != 0 ? p.getLongValue("hnUserId") != hnUserId
                    : p.getIntValue("state") != 1
                    || keyword != null && !keyword.isEmpty() && !p.getString("buyTitle").contains(keyword)
                    || cateId != null && p.getLongValue("cateId") != cateId) {
                continue;
            }
            out.add(p);
        }
        out.sort((a, b) -> Long.compare(b.getLongValue("purchaseId"), a.getLongValue("purchaseId")));
        return out;
    }
}
