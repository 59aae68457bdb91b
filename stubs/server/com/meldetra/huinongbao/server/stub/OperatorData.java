package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend (stubs/server): the operator's data it starts with, read
 * from operator.json beside this class (on the test class path): the category catalogue (three levels,
 * with the third level's units and price types), also sent as the app's category updates; the buyer home's
 * recommended-goods tabs; the moments' circles, their topics, the hot topics and the feed's tabs; the identity
 * catalogue; the Mine tab's functions and the seller's tools; the anchor accounts; the preset covers of a live's coupons (pictures beside it, served as stored files); the old version's four-level
 * categories, measure units, market quotations and experts' answers; the reasons to cancel an order.
 */
final class OperatorData {
    private OperatorData() {
    }

    static void fill(StubServer s) {
        JSONObject data = JSON.parseObject(new String(resource("operator.json"), StandardCharsets.UTF_8));
        categories(s, data.getJSONArray("categories"), 0L, 1);
        s.circles.circles.addAll(list(data, "circles"));
        s.circles.topics.addAll(list(data, "circleTopics"));
        s.moments.topics.addAll(list(data, "hotTopics"));
        s.moments.tabs.addAll(list(data, "momentTabs"));
        s.categories.recommendGoods.putAll(data.getJSONObject("recommendGoods"));
        s.users.identities.addAll(list(data, "identities"));
        for (JSONObject anchor : list(data, "anchors")) {
            s.lives.anchorAccounts.put(anchor.getString("mobile"), anchor);
        }
        oldVersion(s, data);
        JSONObject functions = data.getJSONObject("mine").getJSONObject("functionList");
        for (String group : functions.keySet()) {
            s.sellerTools.mineFunctions.put(group, new java.util.concurrent.CopyOnWriteArrayList<>(list(functions, group)));
        }
        s.sellerTools.sections.addAll(list(data, "sellerTools"));
        for (String cover : data.getJSONArray("couponCovers").toJavaList(String.class)) {
            s.uploads.files.put("operator/" + cover, resource(cover));
            s.lives.couponIcons.add("image/operator/" + cover);
        }
        JSONObject reasons = data.getJSONObject("cancelReasons");
        for (String type : reasons.keySet()) {
            s.orders.cancelReasons.put(type, list(reasons, type));
        }
    }

    /** The old version's data: categories (codes of four levels), units' names by code, market quotations, experts' answers and news articles. */
    private static void oldVersion(StubServer s, JSONObject data) {
        oldCategories(s, data.getJSONArray("oldCategories"), null);
        for (java.util.Map.Entry<String, Object> unit : data.getJSONObject("oldUnits").entrySet()) {
            s.old.units.put(unit.getKey(), String.valueOf(unit.getValue()));
        }
        for (JSONObject q : list(data, "oldQuotes")) {
            s.old.addQuote(q.getString("market"), q.getString("area"), q.getString("min"), q.getString("max"), q.getString("average"));
        }
        for (JSONObject a : list(data, "oldAnswers")) {
            s.old.addAnswer(a.getString("type"), a.getString("question"), a.getString("answer"));
        }
        s.old.news.addAll(list(data, "oldNews"));
    }

    private static void oldCategories(StubServer s, JSONArray level, String parentId) {
        for (int i = 0; level != null && i < level.size(); i++) {
            JSONObject node = level.getJSONObject(i);
            s.old.addCategory(node.getString("id"), node.getString("name"), parentId);
            oldCategories(s, node.getJSONArray("children"), node.getString("id"));
        }
    }

    /** The catalogue (levels 1 to 3) and the same rows as CategoryDTO category updates (levels 0 to 2). */
    private static void categories(StubServer s, JSONArray level, long parentId, int depth) {
        for (int i = 0; level != null && i < level.size(); i++) {
            JSONObject node = level.getJSONObject(i);
            long id = node.getLongValue("id");
            JSONObject category = depth == 3 ? s.categories.addCategory(id, node.getString("name"),
                    node.getJSONArray("units").toArray(new String[0])) : new JSONObject();
            category.put("id", id);
            category.put("name", node.getString("name"));
            category.put("pinyin", node.getString("pinyin"));
            category.put("parentId", parentId);
            category.put("level", depth);
            category.put("status", 1);
            s.categories.categories.put(id, category);
            JSONArray priceTypes = node.getJSONArray("priceTypes");
            for (int t = 0; priceTypes != null && t < priceTypes.size(); t++) {
                s.categories.addPriceType(id, priceTypes.getJSONObject(t).getIntValue("type"), priceTypes.getJSONObject(t).getString("caption"));
            }
            JSONObject update = new JSONObject();
            update.put("id", id);
            update.put("name", node.getString("name"));
            update.put("pinyin", node.getString("pinyin"));
            update.put("parentId", parentId);
            update.put("level", depth - 1);
            update.put("status", 0); // 0 shown, 1 removed (CategoryDbManager)
            update.put("idx", i + 1);
            s.app.categoryUpdates.add(update);
            categories(s, node.getJSONArray("children"), id, depth + 1);
        }
    }

    /** A file beside this class on the test class path. */
    private static byte[] resource(String name) {
        try (InputStream in = OperatorData.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException(name + " is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JSONObject> list(JSONObject data, String key) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = data.getJSONArray(key);
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }
}
