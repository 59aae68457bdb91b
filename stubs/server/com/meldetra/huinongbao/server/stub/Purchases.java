package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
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
 * and the purchase hall lists ("esearch-poly/.../purchase/list", "recq/.../purchase/index"), the
 * seller's home tabs, the recommendation frequency and the purchases shown after a supply release.
 * Purchases the app publishes are kept in memory, newest first in the lists.
 */
public class Purchases {
    private final AtomicLong nextId = new AtomicLong(50001);
    /** Published purchases by id (PurchaseBean / PurchaseDTO fields). */
    public final Map<Long, JSONObject> byId = new ConcurrentHashMap<>();
    private static final int[] PUSH_COUNTS = {1, 3, 5};
    /** Recommendations pushed a day, by user. */
    public final Map<Long, Integer> pushCount = new ConcurrentHashMap<>();
    /** Invitations to quote (purchaseId, hnUserId of the seller invited, read once he listed them). */
    public final List<JSONObject> invites = new java.util.concurrent.CopyOnWriteArrayList<>();

    void register(StubServer s) {
        s.on("purchase/api/auth/businesscard/v507/me", Purchases::businessCard);
        // Anyone signed in may publish (the path needs a signed-in user); certification is not kept here.
        s.on("purchase/api/auth/user/v507/is/cert", c -> null);
        s.on("purchase/api/auth/purchase/v507/publish", this::publish);
        s.on("purchase/api/auth/purchase/v507/update", c -> {
            JSONObject purchase = own(c);
            fill(purchase, c);
            return null;
        });
        s.on("purchase/api/auth/purchase/v507/stop", c -> {
            own(c).put("state", 5); // ended (PurchaseStatus.PRICE_END)
            return null;
        });
        // 刷新: the open purchase goes to the top of the lists again, once a day; the app reads the time ("now").
        s.on("purchase/api/auth/purchase/v507/refresh", c -> {
            JSONObject purchase = own(c);
            if (purchase.getIntValue("state") != 1) {
                throw Fail.business("采购已结束");
            }
            if (refreshedToday(purchase)) {
                throw Fail.business("一天刷新一次哦，明天再来刷新吧！");
            }
            long now = System.currentTimeMillis();
            purchase.put("operateTime", now);
            purchase.put("refreshTime", now);
            JSONObject answer = new JSONObject();
            answer.put("now", now);
            return answer;
        });
        // 重新上架: an ended purchase is open again.
        s.on("purchase/api/auth/purchase/v507/republish", c -> {
            JSONObject purchase = own(c);
            if (purchase.getIntValue("state") != 5) {
                throw Fail.business("采购未结束");
            }
            purchase.put("state", 1);
            purchase.put("startTime", System.currentTimeMillis());
            purchase.put("operateTime", System.currentTimeMillis());
            JSONObject answer = new JSONObject();
            answer.put("purchaseId", purchase.getLongValue("purchaseId"));
            return answer;
        });
        s.on("purchase/api/auth/purchase/v507/detele", c -> {
            byId.remove(own(c).getLongValue("purchaseId"));
            return null;
        });
        s.on("purchase/api/auth/purchase/v507/mine", c -> {
            long me = c.requireUser().hnUserId;
            List<JSONObject> mine = new ArrayList<>();
            String state = c.param("state"); // the tab: 1 采购中, 5 已停止, 2 已驳回
            for (JSONObject p : list(null, null, me)) { // with the count of quotations received
                if (state != null && !state.isEmpty() && !state.equals(p.getString("state"))) {
                    continue;
                }
                JSONObject row = (JSONObject) p.clone();
                row.put("count", c.server.quotations.countOf(p.getLongValue("purchaseId")));
                row.put("refreshFlag", refreshedToday(p));
                mine.add(row);
            }
            int size = c.params.getIntValue("pageSize") <= 0 ? 10 : c.params.getIntValue("pageSize");
            int from = Math.min(mine.size(), (Math.max(1, c.params.getIntValue("pageNum")) - 1) * size);
            JSONObject page = new JSONObject();
            page.put("list", mine.subList(from, Math.min(from + size, mine.size())));
            page.put("pages", (mine.size() + size - 1) / size);
            return page;
        });
        s.on("purchase/api/transform/purchase/v507/detail", c -> {
            JSONObject purchase = byId.get(c.params.getLongValue("purchaseId"));
            if (purchase == null) {
                throw Fail.business("采购信息不存在");
            }
            c.server.visitors.visit(c.user(), purchase.getLongValue("hnUserId"), 2, purchase.getLongValue("purchaseId"), purchase.getString("buyTitle"));
            JSONObject detail = new JSONObject(); // PurchaseDetailResponseDTO45
            long quotationId = c.server.quotations.quotationOf(c.user(), purchase.getLongValue("purchaseId"));
            detail.put("purchaseDto", purchase);
            detail.put("currentTime", System.currentTimeMillis());
            detail.put("quotation", quotationId != 0);
            detail.put("quotationId", quotationId);
            return detail;
        });
        // The seller's home (HomeNewSalerHeaderInfoBean): one purchase tab per category with open purchases.
        s.on("operation-support/api/transform/operation-support/v512/seller/query", c -> {
            List<JSONObject> tabs = new ArrayList<>();
            list(null, null, 0).stream().map(p -> p.getLongValue("cateId")).distinct().forEach(id -> {
                JSONObject category = c.server.categories.categories.get(id);
                JSONObject tab = new JSONObject();
                tab.put("cateId", String.valueOf(id));
                tab.put("cateName", category != null ? category.getString("name") : String.valueOf(id));
                tabs.add(tab);
            });
            JSONObject cate = new JSONObject();
            cate.put("data", tabs);
            JSONObject header = new JSONObject();
            header.put("purchaseCate", cate);
            return header;
        });
        // Recommended purchases pushed a day: the operator's choices, the user's pick kept (default 3).
        s.on("purchase/api/auth/recommend/v507/frequent", c -> {
            int mine = pushCount.getOrDefault(c.requireUser().hnUserId, 3);
            List<JSONObject> options = new ArrayList<>();
            for (int count : PUSH_COUNTS) {
                JSONObject option = new JSONObject();
                option.put("name", "每天推荐" + count + "次");
                option.put("val", count);
                option.put("selectFlag", count == mine);
                options.add(option);
            }
            return options;
        });
        s.on("purchase/api/auth/recommend/v507/push/set/count", c -> {
            int count = c.params.getIntValue("pushCnt");
            if (java.util.Arrays.stream(PUSH_COUNTS).noneMatch(n -> n == count)) {
                throw Fail.business("推荐频次不正确");
            }
            pushCount.put(c.requireUser().hnUserId, count);
            return null;
        });
        // After releasing a supply (PublishSupplySuccessResponseDTO): the open purchases of its category.
        s.on("supply/api/auth/v504/release/success", c -> {
            long me = c.requireUser().hnUserId;
            JSONObject supply = c.server.supplies.byId.get(c.params.getLongValue("supplyId"));
            if (supply == null || supply.getLongValue("hnUserId") != me) {
                throw Fail.business("供应不存在");
            }
            JSONObject answer = new JSONObject();
            answer.put("purchases", list(null, supply.getLongValue("cateId"), 0));
            answer.put("releaseTimes", c.server.supplies.byId.values().stream().filter(sup -> sup.getLongValue("hnUserId") == me).count());
            return answer;
        });
        // Purchases recommended to a seller: the open purchases of others in the categories he sells.
        s.on("purchase/api/transform/recommend/v507/list", c -> {
            Users.User me = c.user();
            java.util.Set<Long> sold = new java.util.HashSet<>();
            c.server.supplies.byId.values().stream().filter(sup -> me != null && sup.getLongValue("hnUserId") == me.hnUserId
                    && sup.getIntValue("state") == 1).forEach(sup -> sold.add(sup.getLongValue("cateId")));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject p : list(null, null, 0)) {
                if (sold.contains(p.getLongValue("cateId")) && p.getLongValue("hnUserId") != me.hnUserId) {
                    found.add(item(p));
                }
            }
            return page(c, found);
        });
        // The buyer invites sellers to quote his purchase (PublishPurchaseSuccessActivity).
        s.on("purchase/api/auth/purchase/v507/inivte/insert", c -> {
            long purchaseId = own(c).getLongValue("purchaseId");
            JSONArray sellers = c.params.getJSONArray("hnUserIds");
            for (int i = 0; sellers != null && i < sellers.size(); i++) {
                long seller = sellers.getLongValue(i);
                if (invites.stream().noneMatch(v -> v.getLongValue("purchaseId") == purchaseId && v.getLongValue("hnUserId") == seller)) {
                    JSONObject invite = new JSONObject();
                    invite.put("purchaseId", purchaseId);
                    invite.put("hnUserId", seller);
                    invite.put("read", false);
                    invites.add(invite);
                }
            }
            return null;
        });
        // The open purchases the signed-in seller is invited to quote, newest first; listing them reads them.
        s.on("purchase/api/auth/purchase/v507/inivte/list", c -> {
            long me = c.requireUser().hnUserId;
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject p : list(null, null, 0)) {
                for (JSONObject invite : invites) {
                    if (invite.getLongValue("purchaseId") == p.getLongValue("purchaseId") && invite.getLongValue("hnUserId") == me) {
                        invite.put("read", true);
                        found.add(item(p));
                    }
                }
            }
            return page(c, found);
        });
        s.on("purchase/api/auth/purchase/v507/redpoint/list", c -> {
            long me = c.requireUser().hnUserId;
            int unread = unreadInvites(me);
            JSONObject answer = new JSONObject();
            answer.put("hnUserId", me);
            answer.put("unReadInvitationNum", unread);
            answer.put("num", unread);
            answer.put("redPoint", unread > 0);
            return answer;
        });
        // The buyer's home red points (HomeBuyerRedPointBean): the seller tab's count of unread invitations.
        s.on("operation-support/api/transform/operation-support/v507/buyer/redpoint/query", c -> {
            List<JSONObject> points = new ArrayList<>();
            if (c.user() != null) {
                JSONObject seller = new JSONObject();
                seller.put("menuDesc", "sellerTotalCount");
                seller.put("num", unreadInvites(c.user().hnUserId));
                seller.put("redPoint", seller.getIntValue("num") > 0);
                points.add(seller);
            }
            return points;
        });
        s.on("esearch-poly/api/transform/purchase/list", this::hall);
        s.on("recq/api/transform/purchase/index", this::hall);
    }

    private static boolean refreshedToday(JSONObject purchase) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        return purchase.containsKey("refreshTime")
                && day.format(new Date(purchase.getLongValue("refreshTime"))).equals(day.format(new Date()));
    }

    private int unreadInvites(long hnUserId) {
        return (int) invites.stream().filter(v -> v.getLongValue("hnUserId") == hnUserId && !v.getBooleanValue("read")
                && byId.containsKey(v.getLongValue("purchaseId")) && byId.get(v.getLongValue("purchaseId")).getIntValue("state") == 1).count();
    }

    /** A purchase as a row of the recommended and invited lists (PurchaseRecommendListDataBean). */
    private static JSONObject item(JSONObject p) {
        JSONObject item = new JSONObject();
        item.put("id", p.get("purchaseId"));
        item.put("purchaseId", p.get("purchaseId"));
        item.put("purchaseUserId", p.get("hnUserId"));
        for (String key : new String[] {"buyTitle", "qty", "unit", "frequent", "state", "cateId", "cateName"}) {
            item.put(key, p.get(key));
        }
        item.put("publishTime", p.get("releaseTime"));
        item.put("createTime", p.get("startTime"));
        return item;
    }

    private static JSONObject page(Call c, List<JSONObject> found) {
        int size = Math.max(1, c.params.containsKey("pageSize") ? c.params.getIntValue("pageSize") : 10);
        int page = Math.max(1, c.params.getIntValue("pageNum"));
        JSONObject answer = new JSONObject();
        answer.put("list", found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)));
        answer.put("pageNum", page);
        answer.put("pageSize", size);
        answer.put("total", found.size());
        answer.put("pages", (found.size() + size - 1) / size);
        return answer;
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
        // Nothing in this stub ever sets state 2 (已驳回). A published purchase is open at once, and
        // the mine list's rejected tab always stays empty.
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
        purchase.put("scopeFullName", scopeFullName(purchase.getJSONArray("scopeList")));
        purchase.put("cateId", c.params.getLongValue("cateId"));
        JSONObject category = c.server.categories.categories.get(c.params.getLongValue("cateId"));
        purchase.put("cateName", category == null ? null : category.getString("name"));
        purchase.put("breedId", c.params.getLongValue("breedId"));
        purchase.put("operateTime", System.currentTimeMillis());
    }

    /** The expected source areas (ExpectAddressBean rows) as one text: "province,city" of each, joined by "、"; "" for nationwide. */
    private static String scopeFullName(JSONArray scopes) {
        List<String> names = new ArrayList<>();
        for (int i = 0; scopes != null && i < scopes.size(); i++) {
            String province = scopes.getJSONObject(i).getString("scopeProvinceName");
            String city = scopes.getJSONObject(i).getString("scopeCityName");
            names.add((province == null ? "" : province) + (city == null || city.equals(province) ? "" : "," + city));
        }
        return String.join("、", names);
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

    /** A user's business card (IMBusinessCardAttachment), from the business information the user saved. */
    private static Object businessCard(Call c) throws Fail {
        String id = c.param("shopUserId");
        Users.User user = id == null || id.isEmpty() ? c.requireUser() : c.server.users.byId(Long.parseLong(id));
        if (user == null) {
            throw Fail.business("用户不存在");
        }
        JSONObject info = user.hnUserInfo;
        JSONObject card = new JSONObject();
        card.put("hnUserId", user.hnUserId);
        card.put("linkName", user.linkMan);
        card.put("headPic", user.headPic);
        card.put("identityName", info.getString("identityName"));
        card.put("manageYear", info.getString("manageYear"));
        card.put("member", info.getString("member"));
        card.put("address", info.getString("address"));
        String place = "";
        for (String name : new String[] {"manageProvinceName", "manageCityName", "manageAreaName"}) {
            place += info.getString(name) == null ? "" : info.getString(name);
        }
        card.put("manageAddress", place);
        JSONArray categories = new JSONArray();
        JSONArray saved = info.getJSONArray("hnUserInfoCategoryList");
        for (int i = 0; saved != null && i < saved.size(); i++) {
            categories.add(saved.getJSONObject(i).getString("categoryName"));
        }
        card.put("mainCateList", categories);
        return card;
    }
}
