package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in for the app's backend (stubs/server): the category catalogue of the
 * product data service ("supply-mono-data/api/category|breed/..."). The catalogue is the operator's
 * side (no app endpoint writes it): a test adds categories, breeds and specifications itself; it is
 * empty at first.
 */
public class Categories {
    /** Categories by id (CategoryDTO fields: id, name, parentId, level, ...). */
    public final Map<Long, JSONObject> categories = new ConcurrentHashMap<>();
    /** Breeds by category id (BreedDTO fields: id, name, cateId). */
    public final Map<Long, List<JSONObject>> breeds = new ConcurrentHashMap<>();
    /** Specifications by category id (SupplySpecificDTO fields: specificId, specificName, control, values). */
    public final Map<Long, List<JSONObject>> specifications = new ConcurrentHashMap<>();
    /** Sales units by category id (PublishSellPriceUnitBean fields: unitId, unitName, state, seq). */
    public final Map<Long, List<JSONObject>> units = new ConcurrentHashMap<>();

    void register(StubServer s) {
        s.on("supply-mono-data/api/category/get/by/id", c -> categories.get(c.params.getLongValue("cateId")));
        s.on("supply-mono-data/api/breed/list/by/cateid",
                c -> new ArrayList<>(breeds.getOrDefault(c.params.getLongValue("cateId"), new ArrayList<>())));
        s.on("supply-mono-data/api/category/specification/list/by/cateid",
                c -> new ArrayList<>(specifications.getOrDefault(c.params.getLongValue("cateId"), new ArrayList<>())));
        s.on("supply-mono-data/api/category/unit/list/by/cate",
                c -> new ArrayList<>(units.getOrDefault(c.params.getLongValue("cateId"), new ArrayList<>())));
    }

    /** Adds a category with its sales units (as the operator would) and returns it. */
    public JSONObject addCategory(long id, String name, String... unitNames) {
        JSONObject category = new JSONObject();
        category.put("id", id);
        category.put("name", name);
        category.put("level", 3);
        category.put("status", 1);
        categories.put(id, category);
        breeds.putIfAbsent(id, new CopyOnWriteArrayList<>());
        specifications.putIfAbsent(id, new CopyOnWriteArrayList<>());
        List<JSONObject> list = units.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
        for (String unitName : unitNames) {
            JSONObject unit = new JSONObject();
            unit.put("unitId", String.valueOf(list.size() + 1));
            unit.put("unitName", unitName);
            unit.put("state", 1);
            unit.put("seq", list.size());
            list.add(unit);
        }
        return category;
    }
}
