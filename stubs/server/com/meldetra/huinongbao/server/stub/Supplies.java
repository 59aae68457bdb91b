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
 * orders (Orders) are made from these. Its seller edits it (the release form, filled from "v504/update/before"),
 * deletes it, puts it back on shelf after its specs went off shelf (fast price change) and refreshes it.
 */
public class Supplies {
    private final AtomicLong nextId = new AtomicLong(70001);
    private final AtomicLong nextSpecId = new AtomicLong(1);
    /** Supplies by supplyId (SupplyReleaseRequestDto fields plus supplyId, hnUserId, state). */
    public final Map<Long, JSONObject> byId = new ConcurrentHashMap<>();
    /** Words a supply's texts must not hold (the operator's list; empty at first). */
    public final List<String> blackWords = new CopyOnWriteArrayList<>();
    /** The kind of a word of blackWords (BlackWordBean.wordType): 2 or 3 banned; a word not here (0) is sensitive. */
    public final Map<String, Integer> wordTypes = new ConcurrentHashMap<>();
    /** Categories whose supplies need the seller's business licence (the operator's list). */
    public final Set<Long> licenceCategories = ConcurrentHashMap.newKeySet();
    /** Refresh-all times by hnUserId. */
    private final Map<Long, List<Long>> refreshes = new ConcurrentHashMap<>();
    /** Single refresh times by supplyId (the same rule as refresh-all, per supply). */
    private final Map<Long, List<Long>> supplyRefreshes = new ConcurrentHashMap<>();
    private static final int REFRESHES_PER_DAY = 3;
    private static final long REFRESH_INTERVAL = 2 * 3600_000L;
    /** The sellers who joined 一件代发 (its join page, SubstituteJoinPage): their release form offers its prices. */
    public final Set<Long> pieceSellers = ConcurrentHashMap.newKeySet();
    /** The sellers' after-sale text templates (id, hnUserId, title, content). */
    public final List<JSONObject> afterSaleTexts = new CopyOnWriteArrayList<>();

    void register(StubServer s) {
        s.on("supply/api/auth/v506/release", this::release);
        s.on("supply/api/auth/v504/list", this::mine);
        s.on("supply/api/auth/v504/update/before", this::updateBefore);
        s.on("supply/api/auth/v504/update", this::update);
        s.on("supply/api/auth/v504/delete", c -> {
            byId.remove(own(c).getLongValue("supplyId"));
            return null;
        });
        // The saved form's address against the supply's promotion plan: no plans are kept here, so none names it.
        s.on("supply/api/v509/ad/plan/check", c -> "{}");
        s.on("supply/api/auth/v504/shelf/on", c -> {
            JSONObject sup = own(c);
            if (sup.getIntValue("state") == 1) {
                throw Fail.business("供应已在销售中");
            }
            sup.put("state", 1);
            JSONArray specs = sup.getJSONArray("specs");
            for (int i = 0; specs != null && i < specs.size(); i++) {
                specs.getJSONObject(i).put("enabled", 1); // its specs go back on shelf with it
            }
            return "上架成功";
        });
        // 样品设置: whether buyers may ask for a sample of the seller's supply (the row's isSample).
        s.on("supply/api/auth/v504/sample/support", c -> {
            own(c).put("isSample", 1);
            return null;
        });
        s.on("supply/api/auth/v504/sample/nonsupport", c -> {
            own(c).put("isSample", 0);
            return null;
        });
        // Refresh one supply on sale: REFRESHES_PER_DAY times a day, REFRESH_INTERVAL apart (SupplySingleRefreshResponseBean).
        s.on("supply/api/auth/v513/refresh", c -> {
            JSONObject sup = own(c);
            if (sup.getIntValue("state") != 1) {
                throw Fail.business("供应未在销售中");
            }
            List<Long> today = today(supplyRefreshes.getOrDefault(sup.getLongValue("supplyId"), new ArrayList<>()));
            if (today.size() >= REFRESHES_PER_DAY) {
                throw Fail.business("今日刷新次数已用完，请明日再来！");
            }
            if (!today.isEmpty() && today.get(today.size() - 1) + REFRESH_INTERVAL > System.currentTimeMillis()) {
                throw Fail.business("2次刷新需间隔2小时");
            }
            long now = System.currentTimeMillis();
            supplyRefreshes.computeIfAbsent(sup.getLongValue("supplyId"), id -> new CopyOnWriteArrayList<>()).add(now);
            sup.put("refreshTime", now);
            JSONObject answer = new JSONObject();
            answer.put("message", "刷新成功");
            return answer;
        });
        // How many supplies hnUserId has: on sale (states 0, as the list reads it) or all.
        s.on("supply/api/v504/record/count", c -> {
            long user = c.params.getLongValue("hnUserId");
            boolean onSale = "0".equals(c.param("states"));
            return byId.values().stream().filter(sup -> sup.getLongValue("hnUserId") == user
                    && (!onSale || sup.getIntValue("state") == 1)).count();
        });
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
            long me = c.requireUser().hnUserId;
            JSONObject answer = new JSONObject();
            answer.put("currentTimeMillis", System.currentTimeMillis());
            answer.put("piece", pieceSellers.contains(me)); // joined 一件代发: the form takes its prices, else offers 开通代发
            return answer;
        });
        s.on("supply/api/auth/v511/after/choose/cate", c -> aggregation(c.server.categories, c.params.getLongValue("cateId")));
        s.on("supply/api/auth/user/qualification/v504/by/cateid", c -> {
            c.requireUser();
            JSONObject answer = new JSONObject();
            // 0: none needed, 1: a needed licence is not uploaded (no upload is kept here)
            answer.put("businessLicenseState", licenceCategories.contains(c.params.getLongValue("cateId")) ? 1 : 0);
            // no other licence is needed: as passed (3), which both the release form and my supplies' 上架 read so
            answer.put("otherLicenseValid", 0);
            answer.put("otherLicenseState", 3);
            return answer;
        });
        // 我的资质 (QualificationNewResponseBean): no qualification upload is kept here, so its lists stay empty; the
        // business licence is wanted (1) once the user has a supply on sale in a category that needs one.
        s.on("supply/api/auth/user/qualification/v504/own/list", c -> {
            long me = c.requireUser().hnUserId;
            JSONObject answer = new JSONObject();
            answer.put("businessLicenseState", byId.values().stream().anyMatch(sup -> sup.getLongValue("hnUserId") == me
                    && sup.getIntValue("state") == 1 && licenceCategories.contains(sup.getLongValue("cateId"))) ? 1 : 0);
            for (String list : new String[] {"noraml", "auditing", "pass"}) {
                answer.put(list, new JSONArray());
            }
            return answer;
        });
        s.on("supply/api/v504/contents/check", this::checkContents);
        // One text (a purchase's description): its banned words as a BlackWordBean list.
        s.on("supply/api/v504/content/check", c -> blackWordsIn(String.valueOf(c.param("content"))));
        s.on("supply/api/auth/v504/tab/num", this::tabCounts);
        s.on("supply/api/auth/v515/list/other/info", c -> {
            JSONObject refreshAll = new JSONObject();
            long me = c.requireUser().hnUserId;
            List<Long> today = refreshesToday(me);
            int left = REFRESHES_PER_DAY - today.size();
            long next = today.isEmpty() ? 0 : today.get(today.size() - 1) + REFRESH_INTERVAL;
            refreshAll.put("firstRefresh", today.isEmpty());
            refreshAll.put("enabled", left > 0 && next <= System.currentTimeMillis() && byId.values().stream()
                    .anyMatch(sup -> sup.getLongValue("hnUserId") == me && sup.getIntValue("state") == 1));
            refreshAll.put("subTitle", String.valueOf(left));
            if (left > 0 && next > System.currentTimeMillis()) {
                refreshAll.put("subTitle2", String.valueOf(next));
            }
            JSONObject answer = new JSONObject();
            answer.put("refreshAll", refreshAll);
            answer.put("hasAd", false); // no ads are kept here
            return answer;
        });
        // Refresh all supplies on sale: REFRESHES_PER_DAY times a day, REFRESH_INTERVAL apart (the app's rule text).
        s.on("supply/api/auth/v504/refresh/all", c -> {
            List<Long> today = refreshesToday(c.requireUser().hnUserId);
            if (today.size() >= REFRESHES_PER_DAY) {
                throw Fail.business("今日刷新次数已用完，请明日再来！");
            }
            if (!today.isEmpty() && today.get(today.size() - 1) + REFRESH_INTERVAL > System.currentTimeMillis()) {
                throw Fail.business("2次刷新需间隔2小时");
            }
            long now = System.currentTimeMillis();
            refreshes.computeIfAbsent(c.user().hnUserId, id -> new CopyOnWriteArrayList<>()).add(now);
            byId.values().stream().filter(sup -> sup.getLongValue("hnUserId") == c.user().hnUserId
                    && sup.getIntValue("state") == 1).forEach(sup -> sup.put("refreshTime", now));
            return null;
        });
        // The list's notice: 3 (the certification prompt) while the user has no certification applied for;
        // no weighting privileges (1 gained, 2 withdrawn) are kept here.
        s.on("supply/api/auth/v505/list/dialog", c -> {
            JSONObject cert = c.server.certifications.of(c.requireUser());
            boolean applied = java.util.stream.Stream.of("personInfo", "companyInfo", "singleInfo")
                    .anyMatch(kind -> cert.getJSONObject(kind).getIntValue("status") != 0);
            JSONObject answer = new JSONObject();
            answer.put("dialog", applied ? 0 : 3);
            answer.put("suppliesCount", 0);
            return answer;
        });
        // The release page's category picker (CommonBean): the user's recently released and purchased
        // categories, newest first, and the categories with the most supplies on sale.
        s.on("supply/api/transform/v504/hot/cate", c -> {
            Users.User me = c.user();
            JSONObject answer = new JSONObject();
            answer.put("supply", recentCategories(c.server, me == null ? java.util.Collections.emptyList()
                    : byId.values().stream().filter(sup -> sup.getLongValue("hnUserId") == me.hnUserId)
                    .collect(java.util.stream.Collectors.toList()), "supplyId"));
            answer.put("purchase", recentCategories(c.server, me == null ? java.util.Collections.emptyList()
                    : c.server.purchases.byId.values().stream().filter(p -> p.getLongValue("hnUserId") == me.hnUserId)
                    .collect(java.util.stream.Collectors.toList()), "purchaseId"));
            Map<Long, Long> onSale = byId.values().stream().filter(sup -> sup.getIntValue("state") == 1)
                    .collect(java.util.stream.Collectors.groupingBy(sup -> sup.getLongValue("cateId"), java.util.stream.Collectors.counting()));
            JSONArray hot = new JSONArray();
            onSale.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).limit(10).forEach(e -> {
                JSONObject cate = new JSONObject();
                cate.put("cateId", e.getKey());
                cate.put("cateName", categoryName(c.server, e.getKey()));
                hot.add(cate);
            });
            answer.put("hotCate", hot);
            return answer;
        });
        // The seller's after-sale text templates (SupplyAfterSaleTemplateBean: id, title, content), oldest first.
        s.on("supply/api/auth/v504/after/sale/desc/list", c -> afterSaleTexts.stream()
                .filter(t -> t.getLongValue("hnUserId") == c.user().hnUserId).collect(java.util.stream.Collectors.toList()));
        s.on("supply/api/auth/v504/after/sale/desc/add", c -> {
            JSONObject text = new JSONObject();
            text.put("id", nextId.getAndIncrement());
            text.put("hnUserId", c.requireUser().hnUserId);
            text.put("title", c.param("title"));
            text.put("content", c.required("content"));
            afterSaleTexts.add(text);
            return null;
        });
        s.on("supply/api/auth/v504/after/sale/desc/update", c -> {
            JSONObject text = afterSaleText(c);
            text.put("title", c.param("title"));
            text.put("content", c.required("content"));
            return null;
        });
        s.on("supply/api/auth/v504/after/sale/desc/delete", c -> {
            afterSaleTexts.remove(afterSaleText(c));
            return null;
        });
        // Fast price change: the seller's supply with its specs (FastModifyPriceBean), then the changed prices.
        s.on("supply/api/auth/v504/update/price/before", c -> {
            JSONObject sup = own(c);
            JSONObject answer = new JSONObject();
            answer.put("supplyId", sup.get("supplyId"));
            answer.put("specs", sup.getJSONArray("specs"));
            return answer;
        });
        s.on("supply/api/auth/v504/update/price", c -> {
            JSONObject sup = own(c);
            JSONArray specs = c.params.getJSONArray("specs");
            boolean anyEnabled = false;
            for (int i = 0; specs != null && i < specs.size(); i++) {
                JSONObject changed = specs.getJSONObject(i);
                JSONObject spec = spec(sup, changed.getLongValue("specId"));
                if (spec == null) {
                    throw Fail.business("规格不存在");
                }
                for (String key : new String[] {"prices", "piecePrice", "agentPrice", "enabled"}) {
                    spec.put(key, changed.get(key));
                }
                anyEnabled |= changed.getIntValue("enabled") == 1;
            }
            if (!anyEnabled) {
                sup.put("state", 0); // every spec off shelf: the supply leaves the shelf too
            }
            return null;
        });
    }

    /**
     * The signed-in user's supplies of one tab of the mine list, newest first, 10 a page. Tab codes
     * ("states"): "0" on sale (state 1 here), "1" off shelf (state 0); no other state is kept, so other tabs hold none.
     */
    private Object mine(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        int state = "1".equals(c.param("power")) ? -1 : "0".equals(c.param("states")) ? 1 : "1".equals(c.param("states")) ? 0 : -1;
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
                    for (String key : new String[] {"supplyId", "title", "cateId", "breedId", "state", "sellType", "isSample"}) {
                        item.put(key, sup.get(key));
                    }
                    JSONObject spec = sup.getJSONArray("specs").getJSONObject(0);
                    item.put("unit", spec.getString("unit"));
                    item.put("mainPicUrl", mainPicture(sup));
                    if (spec.getJSONArray("prices") != null && !spec.getJSONArray("prices").isEmpty()) {
                        item.put("price", spec.getJSONArray("prices").getJSONObject(0).getString("price"));
                    } else if (spec.getJSONObject("piecePrice") != null) { // 一件代发: its 拿货价
                        item.put("price", spec.getJSONObject("piecePrice").getString("price"));
                    } else if (spec.getJSONObject("agentPrice") != null) { // 代办: its price range
                        item.put("price", spec.getJSONObject("agentPrice").getString("minPrice"));
                        item.put("maxPrice", spec.getJSONObject("agentPrice").getString("maxPrice"));
                    }
                    item.put("buttons", buttons(sup));
                    item.put("provinceId", sup.get("provinceId")); // a quotation of the supply is sent from its area
                    item.put("cityId", sup.get("cityId"));
                    answer.add(item);
                });
        return answer;
    }

    /** A row's buttons: on sale 编辑, 改价, 刷新 (已刷新 once refreshed today), 样品设置, 删除; off shelf 上架, 删除. */
    private JSONArray buttons(JSONObject sup) {
        JSONArray buttons = new JSONArray();
        boolean onSale = sup.getIntValue("state") == 1;
        boolean refreshed = !today(supplyRefreshes.getOrDefault(sup.getLongValue("supplyId"), new ArrayList<>())).isEmpty();
        String[][] shown = onSale ? new String[][] {{"update_supply", "编辑"}, {"edit_price", "改价"},
                {"refresh", refreshed ? "已刷新" : "刷新"}, {"sample", "样品设置"}, {"delete", "删除"}} : new String[][] {{"on_shelf", "上架"}, {"delete", "删除"}};
        for (String[] b : shown) {
            JSONObject button = new JSONObject();
            button.put("key", b[0]);
            button.put("title", b[1]);
            button.put("enabled", !b[1].equals("已刷新"));
            button.put("supplyId", sup.get("supplyId"));
            buttons.add(button);
        }
        return buttons;
    }

    /**
     * The counts of the mine list's tabs for the title searched: on sale (state 1) and off shelf (state 0);
     * no pending, rejected or weighted supplies are kept here.
     */
    private Object tabCounts(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        String title = c.param("title");
        JSONObject answer = new JSONObject();
        answer.put("onshelf", 0);
        answer.put("offshelf", 0);
        byId.values().stream().filter(sup -> sup.getLongValue("hnUserId") == me
                && (title == null || String.valueOf(sup.getString("title")).contains(title))).forEach(sup -> {
                    String tab = sup.getIntValue("state") == 1 ? "onshelf" : "offshelf";
                    answer.put(tab, answer.getIntValue(tab) + 1);
                });
        return answer;
    }

    private List<Long> refreshesToday(long hnUserId) {
        return today(refreshes.getOrDefault(hnUserId, new ArrayList<>()));
    }

    private static List<Long> today(List<Long> times) {
        long midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<Long> today = new ArrayList<>();
        times.stream().filter(t -> t >= midnight).forEach(today::add);
        return today;
    }

    /** CategoryBean list: the distinct categories/breeds of the items, the newest item (highest id) first. */
    private static JSONArray recentCategories(StubServer server, List<JSONObject> items, String idKey) {
        JSONArray found = new JSONArray();
        Set<String> seen = new java.util.HashSet<>();
        items.stream().sorted((a, b) -> Long.compare(b.getLongValue(idKey), a.getLongValue(idKey))).forEach(item -> {
            if (item.getLongValue("cateId") > 0 && seen.add(item.getLongValue("cateId") + "/" + item.getLongValue("breedId"))) {
                JSONObject cate = new JSONObject();
                cate.put("cateId", item.getLongValue("cateId"));
                cate.put("cateName", categoryName(server, item.getLongValue("cateId")));
                cate.put("breedId", item.getLongValue("breedId"));
                cate.put("breedName", item.getString("breedName"));
                found.add(cate);
            }
        });
        return found;
    }

    static String categoryName(StubServer server, long cateId) {
        JSONObject category = server.categories.categories.get(cateId);
        return category == null ? null : category.getString("name");
    }

    private JSONObject afterSaleText(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        for (JSONObject text : afterSaleTexts) {
            if (text.getLongValue("id") == c.params.getLongValue("id") && text.getLongValue("hnUserId") == me) {
                return text;
            }
        }
        throw Fail.business("模板不存在");
    }

    /** The signed-in user's supply of the request's supplyId. */
    private JSONObject own(Call c) throws Fail {
        JSONObject sup = byId.get(c.params.getLongValue("supplyId"));
        if (sup == null || sup.getLongValue("hnUserId") != c.requireUser().hnUserId) {
            throw Fail.business("供应不存在");
        }
        return sup;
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

    /** The banned words found in each text, by the text's tag; as a JSON text ("{}" when none). */
    private Object checkContents(Call c) {
        JSONObject found = new JSONObject();
        JSONArray contents = c.params.getJSONArray("contents");
        for (int i = 0; contents != null && i < contents.size(); i++) {
            JSONArray words = blackWordsIn(String.valueOf(contents.getJSONObject(i).getString("content")));
            if (!words.isEmpty()) {
                found.put(contents.getJSONObject(i).getString("tag"), words);
            }
        }
        return found.toJSONString();
    }

    /** The banned words found in the text (BlackWordBean: keyword, start, end, wordType). */
    private JSONArray blackWordsIn(String text) {
        JSONArray words = new JSONArray();
        for (String word : blackWords) {
            int at = text.indexOf(word);
            if (at >= 0) {
                JSONObject hit = new JSONObject();
                hit.put("keyword", word);
                hit.put("start", at);
                hit.put("end", at + word.length());
                hit.put("wordType", wordTypes.getOrDefault(word, 0));
                words.add(hit);
            }
        }
        return words;
    }

    private Object release(Call c) throws Fail {
        Users.User user = c.requireUser();
        checkForm(c);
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

    /** The seller's supply takes the form's fields; it keeps its id, seller, state and times. */
    private Object update(Call c) throws Fail {
        JSONObject sup = own(c);
        checkForm(c);
        JSONObject kept = new JSONObject();
        for (String key : new String[] {"supplyId", "hnUserId", "state", "createTime", "refreshTime", "isSample"}) {
            kept.put(key, sup.get(key));
        }
        sup.clear();
        sup.putAll(c.params);
        sup.putAll(kept);
        return String.valueOf(sup.get("supplyId"));
    }

    /**
     * The seller's supply as the release form reads it (SupplyUpdateBeforeResponseDto): its kept fields with
     * the names of its category, breed and divisions, its optional attributes grouped by attribute.
     */
    private Object updateBefore(Call c) throws Fail {
        JSONObject sup = own(c);
        JSONObject answer = JSONObject.parseObject(sup.toJSONString());
        long cateId = sup.getLongValue("cateId");
        answer.put("cateName", categoryName(c.server, cateId));
        List<JSONObject> breeds = c.server.categories.breeds.getOrDefault(cateId, new ArrayList<>());
        answer.put("hasBreed", !breeds.isEmpty());
        breeds.stream().filter(b -> b.getLongValue("id") == sup.getLongValue("breedId") && sup.getLongValue("breedId") > 0)
                .findFirst().ifPresent(b -> answer.put("breedName", b.getString("name")));
        answer.put("provinceName", c.server.divisions.name(sup.getLongValue("provinceId")));
        answer.put("cityName", c.server.divisions.name(sup.getLongValue("cityId")));
        answer.put("areaName", c.server.divisions.name(sup.getLongValue("areaId")));
        answer.put("sellType", sup.getIntValue("sellType"));
        if (sup.getString("marketTime") != null) { // sent as a day (yyyy-MM-dd), read as milliseconds
            answer.put("marketTime", java.time.LocalDate.parse(sup.getString("marketTime"))
                    .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
        answer.put("piece", pieceSellers.contains(sup.getLongValue("hnUserId")));
        JSONArray optional = new JSONArray();
        Map<String, JSONObject> byName = new java.util.LinkedHashMap<>();
        JSONArray attrs = sup.getJSONArray("optionalAttrs");
        for (int i = 0; attrs != null && i < attrs.size(); i++) {
            JSONObject attr = attrs.getJSONObject(i);
            JSONObject group = byName.computeIfAbsent(attr.getString("specificId") + "/" + attr.getString("specificName"), k -> {
                JSONObject g = new JSONObject();
                g.put("specificId", attr.get("specificId"));
                g.put("specificName", attr.get("specificName"));
                g.put("values", new JSONArray());
                optional.add(g);
                return g;
            });
            JSONObject value = new JSONObject();
            value.put("fieldId", attr.get("fieldId"));
            value.put("definedValue", attr.get("definedValue"));
            group.getJSONArray("values").add(value);
        }
        answer.put("optionalAttrs", optional);
        return answer;
    }

    /** A supply's form must have a title and a spec; each new spec gets a specId. */
    private void checkForm(Call c) throws Fail {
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
    }

    /**
     * The address of a supply's main picture (the release screen's first main picture, pictureType 1; a
     * video there gives its cover), else of its first picture; null when it has none.
     */
    static String mainPicture(JSONObject supply) {
        JSONArray pictures = supply.getJSONArray("pictures");
        JSONObject main = null;
        for (int i = 0; pictures != null && i < pictures.size(); i++) {
            if (main == null || main.getIntValue("pictureType") != 1 && pictures.getJSONObject(i).getIntValue("pictureType") == 1) {
                main = pictures.getJSONObject(i);
            }
        }
        if (main == null) {
            return null;
        }
        String url = main.getString("urlOrg");
        boolean video = main.getIntValue("pictureType") == 3 || String.valueOf(url).toLowerCase().endsWith(".mp4");
        return video && main.getString("cover") != null ? main.getString("cover") : url;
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
