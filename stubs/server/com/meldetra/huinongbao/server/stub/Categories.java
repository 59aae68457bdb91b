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
 * side (no app endpoint writes it): it starts with operator.json's catalogue (OperatorData); a test
 * may add categories, breeds and specifications itself.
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
    /** Service modes by category id (ServiceModeDTO fields: typeId, typeName, tags of tagId, tagName, typeId). */
    public final Map<Long, List<JSONObject>> serviceModes = new ConcurrentHashMap<>();
    /** Secondary units (PublishEnhancesUnitBean fields) by "cateId/unitName" of the primary unit; none at first. */
    public final Map<String, List<JSONObject>> enhanceUnits = new ConcurrentHashMap<>();
    /** The release form's example description (查看实例) by category id, as the JSON text the app reads ({"desc": ...}); none at first. */
    public final Map<Long, String> examples = new ConcurrentHashMap<>();
    /** Price types a supply of the category may use (SpecPriceTypes fields: type 1 批发, 2 一件代发, 3 代办; caption, enabled). */
    public final Map<Long, List<JSONObject>> priceTypes = new ConcurrentHashMap<>();

    /**
     * The buyer home's recommended-goods tabs, as the operator set them (operator.json): selectType (the tab
     * shown first, from 1) and per tab (zeroTab 推荐, firstTab 农产品, secondTab 农用物资, thirdTab 农业服务) the
     * ids of the first-level categories it offers.
     */
    public final JSONObject recommendGoods = new JSONObject();
    /** The operator's hot search words (HotSearchWordsBean fields); none at first. */
    public final List<JSONObject> hotSearchWords = new CopyOnWriteArrayList<>();
    /** Ids of breeds the users add (the operator's breeds use small ids). */
    private final java.util.concurrent.atomic.AtomicLong nextBreedId = new java.util.concurrent.atomic.AtomicLong(900001);

    void register(StubServer s) {
        s.on("recq/api/query/addRecQ", c -> suggest(c.params.getString("keyword"), c.params.getIntValue("count")));
        s.on("recq/api/category/getHotSearchWordList", c -> new ArrayList<>(hotSearchWords));
        s.on("recq/api/query/searchSug", c -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject category : categories.values()) {
                String name = category.getString("name");
                if (name != null && c.params.getString("keyword") != null && name.contains(c.params.getString("keyword"))) {
                    JSONObject sug = suggestion(name, name);
                    sug.put("text", name);
                    sug.put("cateId", category.getLongValue("id"));
                    sug.put("level", category.getIntValue("level"));
                    found.add(sug);
                }
            }
            return found;
        });
        // The category page: first-level categories as the menu, a menu entry's content its second-level
        // categories with their third-level ones (CategoryInfo levels count from 0).
        s.on("operation-support/api/transform/operation-support/v507/category/menu/query", c -> {
            List<JSONObject> menu = new ArrayList<>();
            for (JSONObject category : children(null, 1)) {
                JSONObject entry = new JSONObject();
                entry.put("name", category.getString("name"));
                entry.put("value", category.getString("id"));
                entry.put("type", "CATEGORY");
                menu.add(entry);
            }
            return menu;
        });
        s.on("operation-support/api/transform/operation-support/v507/category/content/query", c -> {
            List<JSONObject> infos = new ArrayList<>();
            for (JSONObject category : children(c.param("value"), 2)) {
                JSONObject info = info(category);
                List<JSONObject> subCates = new ArrayList<>();
                for (JSONObject sub : children(category.getString("id"), 3)) {
                    subCates.add(info(sub));
                }
                info.put("subCates", subCates);
                infos.add(info);
            }
            JSONObject answer = new JSONObject();
            answer.put("categoryInfos", infos);
            return answer;
        });
        // The home's hot categories (SupplyCateBean): third-level categories, those with the most on-shelf
        // supplies first (under the first-level category cateId1 when one is given), at most "length".
        s.on("recq/api/transform/category/v501/home", c -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject category : children(null, 3)) {
                JSONObject top = category;
                while (top != null && top.getIntValue("level") > 1) {
                    top = categories.get(top.getLongValue("parentId"));
                }
                String cate1Id = top == null ? null : top.getString("id");
                if (c.param("cateId1") == null || c.param("cateId1").equals(cate1Id)) {
                    JSONObject cate = new JSONObject();
                    cate.put("cateId", category.getString("id"));
                    cate.put("cate3Id", category.getString("id"));
                    cate.put("cate1Id", cate1Id);
                    cate.put("cateName", category.getString("name"));
                    found.add(cate);
                }
            }
            found.sort((a, b) -> Long.compare(onShelf(c.server, b.getString("cateId")), onShelf(c.server, a.getString("cateId"))));
            int length = c.params.getIntValue("length");
            return new ArrayList<>(found.subList(0, length > 0 ? Math.min(length, found.size()) : found.size()));
        });
        s.on("supply-mono-data/api/category/get/by/id", c -> categories.get(c.params.getLongValue("cateId")));
        s.on("supply-mono-data/api/breed/list/by/cateid",
                c -> new ArrayList<>(breeds.getOrDefault(c.params.getLongValue("cateId"), new ArrayList<>())));
        s.on("supply-mono-data/api/category/specification/list/by/cateid",
                c -> new ArrayList<>(specifications.getOrDefault(c.params.getLongValue("cateId"), new ArrayList<>())));
        s.on("supply-mono-data/api/category/tag/list/by/cateid/convert",
                c -> new ArrayList<>(serviceModes.getOrDefault(c.params.getLongValue("cateId"), new ArrayList<>())));
        s.on("supply-mono-data/api/category/unit/list/by/cate",
                c -> new ArrayList<>(units.getOrDefault(c.params.getLongValue("cateId"), new ArrayList<>())));
        s.on("recq/api/query/customBreedRecQ", c -> searchBreeds(c.param("cateId"), c.param("keyword")));
        // A breed name the user adds: kept under the category (the same name twice is one breed); its id goes back.
        s.on("supply/api/v504/check/breed/name", c -> {
            String name = c.required("breedName").trim();
            List<JSONObject> list = breeds.get(Long.parseLong(c.required("cateId")));
            if (list == null) {
                throw Fail.business("品类不存在");
            }
            for (JSONObject breed : list) {
                if (name.equals(breed.getString("name"))) {
                    return breed.getLongValue("id");
                }
            }
            long id = nextBreedId.getAndIncrement();
            JSONObject breed = new JSONObject();
            breed.put("id", id);
            breed.put("name", name);
            breed.put("cateId", Long.parseLong(c.param("cateId")));
            list.add(breed);
            return id;
        });
        s.on("supply-mono-data/api/attribute/get/by/type/cate/breed", c -> examples.get(c.params.getLongValue("cateId")));
        s.on("supply-mono-data/api/category/unit/enhance/list/by/cate/and/unit", c -> new ArrayList<>(
                enhanceUnits.getOrDefault(c.param("cateId") + "/" + c.param("unitName"), new ArrayList<>())));
    }

    /**
     * The breed search of the add-breed screens (SearchBreedResult): a category named as the keyword
     * matches with its breeds; else the breeds whose name holds the keyword, in any category.
     */
    private Object searchBreeds(String cateId, String keyword) {
        JSONObject result = new JSONObject();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject category : categories.values()) {
            if (keyword != null && keyword.trim().equals(category.getString("name"))) {
                result.put("matchCate", true);
                result.put("cateId", category.getString("id"));
                result.put("cateName", category.getString("name"));
                result.put("level", category.getString("level"));
            }
        }
        for (Map.Entry<Long, List<JSONObject>> entry : breeds.entrySet()) {
            JSONObject category = categories.get(entry.getKey());
            for (JSONObject breed : entry.getValue()) {
                boolean wanted = result.getBooleanValue("matchCate") ? entry.getKey().toString().equals(result.getString("cateId"))
                        : keyword != null && breed.getString("name").contains(keyword.trim());
                if (wanted) {
                    JSONObject hit = new JSONObject();
                    hit.put("id", breed.getString("id"));
                    hit.put("name", breed.getString("name"));
                    hit.put("cateId", entry.getKey());
                    hit.put("cateName", category == null ? null : category.getString("name"));
                    found.add(hit);
                }
            }
        }
        result.put("breeds", found);
        return result;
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

    /** Lets supplies of the category use the price type (as the operator would). */
    public void addPriceType(long cateId, int type, String caption) {
        JSONObject priceType = new JSONObject();
        priceType.put("type", type);
        priceType.put("caption", caption);
        priceType.put("enabled", 1);
        priceTypes.computeIfAbsent(cateId, k -> new CopyOnWriteArrayList<>()).add(priceType);
    }

    /**
     * Category search suggestions (CateSearchResultDTO: name, value): categories whose name holds
     * the keyword as "parent-category" / "name|cateId", then their breeds as "category-breed" /
     * "name|cateId-breedId"; at most count entries.
     */
    private List<JSONObject> suggest(String keyword, int count) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject category : categories.values()) {
            String name = category.getString("name");
            if (keyword == null || name == null || !name.contains(keyword)) {
                continue;
            }
            JSONObject parent = categories.get(category.getLongValue("parentId"));
            found.add(suggestion((parent == null ? "" : parent.getString("name")) + "-" + name, name + "|" + category.getLongValue("id")));
            for (JSONObject breed : breeds.getOrDefault(category.getLongValue("id"), new ArrayList<>())) {
                found.add(suggestion(name + "-" + breed.getString("name"),
                        breed.getString("name") + "|" + category.getLongValue("id") + "-" + breed.getLongValue("id")));
            }
        }
        return new ArrayList<>(found.subList(0, count > 0 ? Math.min(found.size(), count) : found.size()));
    }

    /** True when the category is the ancestor or one of its descendants (through the catalogue's parents). */
    public boolean isUnder(long cateId, long ancestor) {
        for (JSONObject category = categories.get(cateId); category != null; category = categories.get(category.getLongValue("parentId"))) {
            if (category.getLongValue("id") == ancestor) {
                return true;
            }
        }
        return cateId == ancestor;
    }

    private static long onShelf(StubServer server, String cateId) {
        return server.supplies.byId.values().stream()
                .filter(sup -> sup.getIntValue("state") == 1 && cateId.equals(sup.getString("cateId"))).count();
    }

    /** The categories of a level (under the parent id when one is given), by id. */
    private List<JSONObject> children(String parentId, int level) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject category : categories.values()) {
            if (category.getIntValue("level") == level && (parentId == null || parentId.equals(category.getString("parentId")))) {
                found.add(category);
            }
        }
        found.sort((a, b) -> Long.compare(a.getLongValue("id"), b.getLongValue("id")));
        return found;
    }

    private static JSONObject info(JSONObject category) {
        JSONObject info = new JSONObject();
        for (String key : new String[] {"id", "name", "parentId", "pinyin", "status", "pictureUrl"}) {
            info.put(key, category.get(key));
        }
        info.put("level", category.getIntValue("level") - 1);
        return info;
    }

    private static JSONObject suggestion(String name, String value) {
        JSONObject suggestion = new JSONObject();
        suggestion.put("name", name);
        suggestion.put("value", value);
        return suggestion;
    }
}
