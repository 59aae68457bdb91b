package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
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
    /** Words a supply's texts must not hold (the operator's list; empty at first). */
    public final List<String> blackWords = new CopyOnWriteArrayList<>();
    /** Categories whose supplies need the seller's business licence (the operator's list). */
    public final Set<Long> licenceCategories = ConcurrentHashMap.newKeySet();

    void register(StubServer s) {
        s.on("supply/api/auth/v506/release", this::release);
        s.on("supply/api/auth/v504/list", this::mine);
        // The signed-in user's supplies whose prices use the freight template.
        s.on("supply/api/auth/freight/template/v504/supplies", c -> {
            long me = c.requireUser().hnUserId;
            String freightId = c.required("freightId");
            JSONArray answer = new JSONArray();
            byId.values().stream().filter(sup -> sup.getLongValue("hnUserId") == me
                    && java.util.regex.Pattern.compile("\"freightId\":" + java.util.regex.Pattern.quote(freightId) + "[,}]")
                    .matcher(sup.toJSONString()).find())
                    .sorted((a, b) -> Long.compare(b.getLongValue("supplyId"), a.getLongValue("supplyId")))
                    .forEach(sup -> {
                        JSONObject item = new JSONObject();
                        for (String key : new String[] {"supplyId", "title", "cateId", "breedId", "state"}) {
                            item.put(key, sup.get(key));
                        }
                        answer.add(item);
                    });
            return answer;
        });
        s.on("supply/api/auth/v504/release/before/check", c -> {
            c.requireUser();
            JSONObject answer = new JSONObject();
            answer.put("currentTimeMillis", System.currentTimeMillis());
            return answer;
        });
        s.on("supply/api/auth/v511/after/choose/cate", c -> aggregation(c.server.categories, c.params.getLongValue("cateId")));
        s.on("supply/api/auth/user/qualification/v504/by/cateid", c -> {
            c.requireUser();
            JSONObject answer = new JSONObject();
            // 0: none needed, 1: a needed licence is not uploaded (no upload is kept here)
            answer.put("businessLicenseState", licenceCategories.contains(c.params.getLongValue("cateId")) ? 1 : 0);
            answer.put("otherLicenseValid", 1);
            return answer;
        });
        s.on("supply/api/v504/contents/check", this::checkContents);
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
        String cateId = "0".equals(c.param("cateId")) ? null : c.param("cateId");
        JSONArray answer = new JSONArray();
        byId.values().stream()
                .filter(sup -> sup.getLongValue("hnUserId") == me && sup.getIntValue("state") == state
                        && (title == null || String.valueOf(sup.getString("title")).contains(title))
                        && (cateId == null || cateId.equals(sup.getString("cateId"))))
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

    /** The release settings of a category from the catalogue: breeds needed when it has any, its price types. */
    private static JSONObject aggregation(Categories catalogue, long cateId) throws Fail {
        if (!catalogue.categories.containsKey(cateId)) {
            throw Fail.business("类目不存在");
        }
        JSONObject answer = new JSONObject();
        answer.put("needBreed", !catalogue.breeds.getOrDefault(cateId, new ArrayList<>()).isEmpty());
        answer.put("specTypes", catalogue.priceTypes.getOrDefault(cateId, new ArrayList<>()));
        return answer;
    }

    /** The banned words found in each text, by the text's tag; as a JSON text. */
    private Object checkContents(Call c) {
        JSONObject found = new JSONObject();
        JSONArray contents = c.params.getJSONArray("contents");
        for (int i = 0; contents != null && i < contents.size(); i++) {
            String text = String.valueOf(contents.getJSONObject(i).getString("content"));
            JSONArray words = new JSONArray();
            for (String word : blackWords) {
                int at = text.indexOf(word);
                if (at >= 0) {
                    JSONObject hit = new JSONObject();
                    hit.put("keyword", word);
                    hit.put("start", at);
                    hit.put("end", at + word.length());
                    words.add(hit);
                }
            }
            if (!words.isEmpty()) {
                found.put(contents.getJSONObject(i).getString("tag"), words);
            }
        }
        return found.isEmpty() ? null : found.toJSONString();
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
