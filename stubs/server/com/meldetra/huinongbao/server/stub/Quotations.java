package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * Part of the stand-in for the app's backend (stubs/server): quotations on purchases
 * ("purchase/api/auth/quotation/...") and automatic quotations ("purchase/api/auth/quotationauto/...").
 * A seller quotes an open purchase of {@link Purchases} once (his own purchase not); the quotation
 * is kept in memory and read back by its id (PriceDetailsDTO) and, for the purchase, as its
 * quotation list. An automatic quotation needs one of the seller's supplies in {@link Supplies}.
 */
public class Quotations {
    private final AtomicLong nextId = new AtomicLong(90001);
    /** Quotations by id (PriceDetailsDTO.QuotationInfoBean fields). */
    public final Map<Long, JSONObject> byId = new ConcurrentHashMap<>();
    /** Automatic quotations by id (AutoQuotaBean fields plus hnUserId). */
    public final Map<Long, JSONObject> auto = new ConcurrentHashMap<>();

    void register(StubServer s) {
        s.on("purchase/api/auth/quotation/v507/pre/check", c -> {
            quotable(c, c.params.getLongValue("purchaseId"));
            return null;
        });
        s.on("purchase/api/auth/quotation/v507/insert", this::insert);
        s.on("purchase/api/auth/quotation/v507/detail", c -> {
            JSONObject q = byId.get(c.params.getLongValue("quotationId"));
            long me = c.requireUser().hnUserId;
            if (q == null || q.getLongValue("saleUserId") != me && q.getLongValue("buyUserId") != me) {
                throw Fail.business("报价不存在");
            }
            // PriceDetailsDTO: the quotation with its place's names (the seller's area), the purchase and the quoted supply.
            JSONObject info = new JSONObject(new java.util.LinkedHashMap<>(q));
            info.put("provinceName", name(c.server, q.getLongValue("provinceId")));
            info.put("cityName", name(c.server, q.getLongValue("cityId")));
            JSONObject answer = new JSONObject();
            answer.put("quotationInfo", info);
            answer.put("purchaseInfo", c.server.purchases.byId.get(q.getLongValue("purchaseInfoId")));
            JSONObject supply = c.server.supplies.byId.get(q.getLongValue("supplyId"));
            if (supply != null) {
                JSONObject quoted = supplyInfo(c.server, supply);
                quoted.put("supplyId", supply.getLongValue("supplyId"));
                quoted.put("cateId", supply.getLongValue("cateId"));
                quoted.put("state", supply.getIntValue("state") == 1 ? 0 : 1); // 0 on sale (销售中), else 已截止
                answer.put("supplyInfo", quoted);
            }
            return answer;
        });
        s.on("purchase/api/auth/quotation/v507/offer/read", c -> {
            JSONObject q = byId.get(c.params.getLongValue("quotationId"));
            if (q != null && q.getLongValue("buyUserId") == c.requireUser().hnUserId) {
                q.put("state", 1);
            }
            return null;
        });
        // The buyer contacted a seller who quoted (contactType 1 call, 2 chat). Under "purchaseId" the screens send the
        // quotation's id (收到的报价's chat), the seller's (its call, the detail's chat) or the purchase's (the detail's
        // call): the signed-in buyer's quotations it names are marked contacted.
        s.on("purchase/api/auth/quotation/v507/set/contact", c -> {
            long me = c.requireUser().hnUserId;
            long id = c.params.getLongValue("purchaseId");
            byId.values().stream().filter(q -> q.getLongValue("buyUserId") == me && (q.getLongValue("id") == id
                    || q.getLongValue("saleUserId") == id || q.getLongValue("purchaseInfoId") == id))
                    .forEach(q -> q.put("quotationContactFlag", true));
            return null;
        });
        s.on("purchase/api/auth/quotation/v507/advice/list", c -> {
            long purchaseId = c.params.getLongValue("purchaseId");
            List<JSONObject> all = byId.values().stream().filter(q -> q.getLongValue("purchaseInfoId") == purchaseId)
                    .sorted(java.util.Comparator.comparingDouble(q -> q.getDoubleValue("price")))
                    .map(q -> {
                        JSONObject staff = new JSONObject();
                        staff.put("createTime", q.get("createTime"));
                        staff.put("saleUserId", q.get("saleUserId"));
                        staff.put("saleUserName", q.get("saleUserName"));
                        staff.put("supplyId", String.valueOf(q.get("supplyId")));
                        staff.put("price", q.get("price"));
                        staff.put("unit", q.get("quotationUnit"));
                        return staff;
                    }).collect(Collectors.toList());
            int size = Math.max(1, c.params.containsKey("pageSize") ? c.params.getIntValue("pageSize") : 10);
            int page = Math.max(1, c.params.getIntValue("pageNum"));
            JSONObject answer = new JSONObject();
            answer.put("list", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
            answer.put("pageNum", page);
            answer.put("pages", (all.size() + size - 1) / size);
            answer.put("total", all.size());
            return answer;
        });
        // The buyer's quotations received for his purchase (MyQuotationWebEntityList of MyQuotationBean), newest first.
        s.on("purchase/api/auth/quotation/v507/my/offer/forward", c -> {
            long me = c.requireUser().hnUserId;
            long purchaseId = c.params.getLongValue("purchaseId");
            List<JSONObject> all = byId.values().stream().filter(q -> q.getLongValue("purchaseInfoId") == purchaseId
                    && q.getLongValue("buyUserId") == me).sorted((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")))
                    .map(q -> received(c.server, q)).collect(Collectors.toList());
            int size = Math.max(1, c.params.containsKey("pageSize") ? c.params.getIntValue("pageSize") : 10);
            int page = Math.max(1, c.params.getIntValue("pageNum"));
            JSONObject answer = new JSONObject();
            answer.put("list", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
            answer.put("total", all.size());
            return answer;
        });
        // The buyer's window of quotations received and not yet read (ReceiveWindowBean), named by the newest seller.
        s.on("purchase/api/transform/quotation/v507/receive/quotation/window", c -> {
            Users.User me = c.user();
            List<JSONObject> unread = byId.values().stream().filter(q -> me != null && q.getLongValue("buyUserId") == me.hnUserId
                    && q.getIntValue("state") != 1).sorted((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")))
                    .collect(Collectors.toList());
            JSONObject answer = new JSONObject();
            answer.put("showFlag", !unread.isEmpty());
            answer.put("noReadCount", unread.size());
            answer.put("name", unread.isEmpty() ? null : unread.get(0).getString("saleUserName"));
            return answer;
        });
        s.on("purchase/api/auth/quotationauto/v507/check", c -> {
            long me = c.requireUser().hnUserId;
            if (c.server.supplies.byId.values().stream().noneMatch(sup -> sup.getLongValue("hnUserId") == me && sup.getIntValue("state") == 1)) {
                throw new Fail(716405, "您还没有在售的供应，请先发布供应");
            }
            return "true";
        });
        s.on("purchase/api/auth/quotationauto/v507/insert", this::saveAuto);
        s.on("purchase/api/auth/quotationauto/v507/update", this::saveAuto);
        s.on("purchase/api/auth/quotationauto/v507/detail", c -> ownAuto(c));
        s.on("purchase/api/auth/quotationauto/v507/delete", c -> {
            auto.remove(ownAuto(c).getLongValue("id"));
            return null;
        });
        s.on("purchase/api/auth/quotationauto/v507/my/list", c -> {
            long me = c.requireUser().hnUserId;
            return auto.values().stream().filter(a -> a.getLongValue("hnUserId") == me)
                    .sorted((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id"))).collect(Collectors.toList());
        });
    }

    /** The open purchase the signed-in seller may quote, else the refusal. */
    private JSONObject quotable(Call c, long purchaseId) throws Fail {
        long me = c.requireUser().hnUserId;
        JSONObject purchase = c.server.purchases.byId.get(purchaseId);
        if (purchase == null) {
            throw Fail.business("采购信息不存在");
        }
        if (purchase.getIntValue("state") != 1) {
            throw Fail.business("采购已截止，无法进行报价");
        }
        if (purchase.getLongValue("hnUserId") == me) {
            throw Fail.business("不能给自己的采购报价");
        }
        return purchase;
    }

    private Object insert(Call c) throws Fail {
        Users.User me = c.requireUser();
        JSONObject q;
        if (c.params.containsKey("id")) {
            q = byId.get(c.params.getLongValue("id"));
            if (q == null || q.getLongValue("saleUserId") != me.hnUserId) {
                throw Fail.business("报价不存在");
            }
        } else {
            JSONObject purchase = quotable(c, c.params.getLongValue("purchaseInfoId"));
            if (byId.values().stream().anyMatch(o -> o.getLongValue("purchaseInfoId") == purchase.getLongValue("purchaseId")
                    && o.getLongValue("saleUserId") == me.hnUserId)) {
                throw Fail.business("您已报过价");
            }
            long id = nextId.getAndIncrement();
            q = new JSONObject();
            q.put("id", id);
            q.put("detailId", id);
            q.put("purchaseInfoId", purchase.getLongValue("purchaseId"));
            q.put("buyUserId", purchase.getLongValue("hnUserId"));
            q.put("saleUserId", me.hnUserId);
            q.put("createUserId", String.valueOf(me.hnUserId));
            q.put("saleUserName", me.linkMan);
            q.put("telPhone", me.mobile);
            q.put("state", 0);
            q.put("createTime", System.currentTimeMillis());
        }
        if (c.params.getDoubleValue("price") <= 0) {
            throw Fail.business("请输入报价");
        }
        if (c.params.getLongValue("supplyId") == 0) {
            throw Fail.business("请选择您的供应");
        }
        for (String key : new String[] {"price", "qty", "quotationContent", "quotationUnit", "supplyId", "provinceId", "cityId"}) {
            if (c.params.containsKey(key)) {
                q.put(key, c.params.get(key));
            }
        }
        q.put("currentTime", System.currentTimeMillis());
        byId.put(q.getLongValue("id"), q);
        return null;
    }

    /** How many quotations the purchase received. */
    public long countOf(long purchaseId) {
        return byId.values().stream().filter(q -> q.getLongValue("purchaseInfoId") == purchaseId).count();
    }

    /** A quotation as its buyer's list shows it (MyQuotationBean): the seller, the price, its place's names and the quoted supply. */
    private static JSONObject received(StubServer s, JSONObject q) {
        JSONObject row = new JSONObject();
        for (String key : new String[] {"id", "purchaseInfoId", "saleUserId", "buyUserId", "telPhone", "price", "quotationUnit",
                "provinceId", "cityId", "createTime"}) {
            row.put(key, q.get(key));
        }
        row.put("quotationId", q.get("id"));
        row.put("provinceName", s.divisions.name(q.getLongValue("provinceId"))); // 发货地
        row.put("cityName", s.divisions.name(q.getLongValue("cityId")));
        row.put("unit", q.get("quotationUnit"));
        row.put("quotationTelPhone", q.get("telPhone"));
        row.put("isRead", q.getIntValue("state") == 1 ? 1 : 0);
        row.put("quotationContactFlag", q.getBooleanValue("quotationContactFlag"));
        Users.User seller = s.users.byId(q.getLongValue("saleUserId"));
        row.put("saleName", seller == null ? q.getString("saleUserName") : Moments.name(seller));
        row.put("saleUserHeadPic", seller == null ? null : seller.headPic);
        JSONObject purchase = s.purchases.byId.get(q.getLongValue("purchaseInfoId"));
        if (purchase != null) {
            row.put("buyUserName", purchase.getString("linkName"));
            row.put("purchaseQty", purchase.get("qty"));
            row.put("purchaseUnit", purchase.getString("measureUnit"));
            row.put("cateName", purchase.getString("cateName"));
        }
        JSONObject supply = s.supplies.byId.get(q.getLongValue("supplyId"));
        if (supply != null) {
            row.put("supplyInfo", supplyInfo(s, supply));
        }
        return row;
    }

    /** The quoted supply as the quotation screens read it: title, category and breed, pictures, specs and unit. */
    private static JSONObject supplyInfo(StubServer s, JSONObject supply) {
        JSONObject info = new JSONObject();
        info.put("title", supply.getString("title"));
        JSONObject category = s.categories.categories.get(supply.getLongValue("cateId"));
        info.put("cateName", category == null ? null : category.getString("name"));
        info.put("breedName", supply.getString("breedName"));
        com.alibaba.fastjson.JSONArray pictures = new com.alibaba.fastjson.JSONArray();
        com.alibaba.fastjson.JSONArray kept = supply.getJSONArray("pictures");
        for (int i = 0; kept != null && i < kept.size(); i++) {
            JSONObject picture = new JSONObject();
            picture.put("pictureType", kept.getJSONObject(i).getIntValue("pictureType"));
            picture.put("urlOrg", kept.getJSONObject(i).getString("urlOrg"));
            pictures.add(picture);
        }
        info.put("supplyPictureList", pictures);
        com.alibaba.fastjson.JSONArray specs = new com.alibaba.fastjson.JSONArray();
        com.alibaba.fastjson.JSONArray supplySpecs = supply.getJSONArray("specs");
        for (int i = 0; supplySpecs != null && i < supplySpecs.size(); i++) {
            JSONObject spec = new JSONObject();
            spec.put("field", supplySpecs.getJSONObject(i).getString("spec"));
            specs.add(spec);
        }
        info.put("supplySpecifList", specs);
        info.put("unit", specs.isEmpty() ? null : supplySpecs.getJSONObject(0).getString("unit"));
        return info;
    }

    /** A division's name, "" where none is known (the detail joins the province's and city's names as they come). */
    private static String name(StubServer s, long code) {
        String name = s.divisions.name(code);
        return name == null ? "" : name;
    }

    /** Whether the signed-in user has quoted the purchase: the quotation's id, or 0. */
    public long quotationOf(Users.User user, long purchaseId) {
        return user == null ? 0 : byId.values().stream()
                .filter(q -> q.getLongValue("purchaseInfoId") == purchaseId && q.getLongValue("saleUserId") == user.hnUserId)
                .mapToLong(q -> q.getLongValue("id")).findFirst().orElse(0);
    }

    private Object saveAuto(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        JSONObject supply = c.server.supplies.byId.get(c.params.getLongValue("supplyId"));
        if (supply == null || supply.getLongValue("hnUserId") != me) {
            throw Fail.business("请选择供应");
        }
        if (c.params.getDoubleValue("price") <= 0) {
            throw Fail.business("价格必须大于0");
        }
        JSONObject a = c.params.containsKey("id") ? ownAuto(c) : new JSONObject();
        if (!c.params.containsKey("id")) {
            a.put("id", nextId.getAndIncrement());
            a.put("hnUserId", me);
            a.put("status", 1);
        }
        a.put("supplyId", supply.getLongValue("supplyId"));
        a.put("cateId", supply.getLongValue("cateId"));
        a.put("title", supply.getString("title"));
        JSONObject category = c.server.categories.categories.get(supply.getLongValue("cateId"));
        a.put("cateName", category == null ? null : category.getString("name"));
        a.put("price", c.params.getDoubleValue("price"));
        a.put("unit", c.param("unit"));
        a.put("minNum", c.params.getLong("minNum"));
        a.put("maxNum", c.params.getLong("maxNum"));
        auto.put(a.getLongValue("id"), a);
        return String.valueOf(a.getLongValue("id"));
    }

    private JSONObject ownAuto(Call c) throws Fail {
        JSONObject a = auto.get(c.params.getLongValue("id"));
        if (a == null || a.getLongValue("hnUserId") != c.requireUser().hnUserId) {
            throw Fail.business("自动报价不存在");
        }
        return a;
    }
}
