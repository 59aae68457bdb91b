package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's backend (stubs/server): supplies ("supply/api/auth/v506/release").
 * A released supply is kept in memory with its specs (each spec gets a specId when it has none);
 * orders (Orders) are made from these.
 */
public class Supplies {
    private final AtomicLong nextId = new AtomicLong(70001);
    private final AtomicLong nextSpecId = new AtomicLong(1);
    /** Supplies by supplyId (SupplyReleaseRequestDto fields plus supplyId, hnUserId, state). */
    public final Map<Long, JSONObject> byId = new ConcurrentHashMap<>();

    void register(StubServer s) {
        s.on("supply/api/auth/v506/release", this::release);
        s.on("supply/api/auth/v504/list", this::mine);
    }

    /**
     * The signed-in user's supplies of one tab of the mine list, newest first, 10 a page. Tab codes
     * ("states"): "0" on sale (state 1 here); no other state is kept, so other tabs hold none.
     */
    private Object mine(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        int state = "0".equals(c.param("states")) && !"1".equals(c.param("power")) ? 1 : -1;
        int page = Math.max(1, c.params.getIntValue("pageNum"));
        int size = c.params.getIntValue("pageSize") > 0 ? c.params.getIntValue("pageSize") : 10;
        String title = c.param("title");
        JSONArray answer = new JSONArray();
        byId.values().stream()
                .filter(sup -> sup.getLongValue("hnUserId") == me && sup.getIntValue("state") == state
                        && (title == null || String.valueOf(sup.getString("title")).contains(title)))
                .sorted((a, b) -> Long.compare(b.getLongValue("supplyId"), a.getLongValue("supplyId")))
                .skip((long) (page - 1) * size).limit(size)
                .forEach(sup -> {
                    JSONObject item = new JSONObject();
                    for (String key : new String[] {"supplyId", "title", "cateId", "breedId", "state", "sellType"}) {
                        item.put(key, sup.get(key));
                    }
                    JSONObject spec = sup.getJSONArray("specs").getJSONObject(0);
                    item.put("unit", spec.getString("unit"));
                    if (spec.getJSONArray("prices") != null && !spec.getJSONArray("prices").isEmpty()) {
                        item.put("price", spec.getJSONArray("prices").getJSONObject(0).getString("price"));
                    }
                    answer.add(item);
                });
        return answer;
    }

    private Object release(Call c) throws Fail {
        Users.User user = c.requireUser();
        if (c.param("title") == null || c.param("title").trim().isEmpty()) {
            throw Fail.business("请填写供应标题");
        }
        JSONArray specs = c.params.getJSONArray("specs");
        if (specs == null || specs.isEmpty()) {
            throw Fail.business("请填写规格价格");
        }
        for (int i = 0; i < specs.size(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            if (spec.getLongValue("specId") == 0) {
                spec.put("specId", nextSpecId.getAndIncrement());
            }
        }
        long id = c.params.getLongValue("supplyId") != 0 && byId.containsKey(c.params.getLongValue("supplyId"))
                ? c.params.getLongValue("supplyId") : nextId.getAndIncrement();
        JSONObject supply = new JSONObject();
        supply.putAll(c.params);
        supply.put("supplyId", id);
        supply.put("hnUserId", user.hnUserId);
        supply.put("state", 1);
        supply.put("createTime", System.currentTimeMillis());
        byId.put(id, supply);
        return String.valueOf(id);
    }

    /** The spec of a supply, or null. */
    public JSONObject spec(JSONObject supply, long specId) {
        JSONArray specs = supply.getJSONArray("specs");
        for (int i = 0; specs != null && i < specs.size(); i++) {
            if (specs.getJSONObject(i).getLongValue("specId") == specId) {
                return specs.getJSONObject(i);
            }
        }
        return null;
    }
}
