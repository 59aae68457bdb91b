package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Part of the stand-in for the app's backend (stubs/server): the buyer's home page and supply search
 * ("operation-support/.../buyer/query", "recq/.../home/list/flow", "esearch-poly/.../supply/v509/list"),
 * the merchant search, the sellers matched with a purchase and a category's goods hall.
 * All answers are read from the supplies released to {@link Supplies} (on shelf, state 1), newest
 * first; category names come from {@link Categories}.
 */
public class SupplySearch {

    void register(StubServer s) {
        s.on("esearch-poly/api/user/v497/query", SupplySearch::merchants);
        // The goods hall of a category (GoodsHallPageBean): the on-shelf supplies in it and below it as
        // recommended goods, each linking to its page (the app's redirect "supply" with the id); hasData when there are any.
        s.on("operation-support/api/transform/operation-support/v507/category/config", c -> {
            long cate = c.params.getLongValue("categoryId");
            JSONArray goods = new JSONArray();
            for (JSONObject sup : find(c.server, sup -> c.server.categories.isUnder(sup.getLongValue("cateId"), cate))) {
                JSONObject bean = bean(c.server, sup);
                JSONObject item = new JSONObject();
                item.put("id", bean.get("supplyId"));
                item.put("name", bean.getString("title"));
                item.put("extraInfo", bean.get("price") == null ? null : bean.get("price") + "元/" + bean.getString("unit"));
                item.put("jumpLink", "{\"page\":\"supply\",\"param\":\"" + bean.get("supplyId") + "\"}");
                goods.add(item);
            }
            JSONObject page = new JSONObject();
            page.put("recommendGoodsList", goods);
            page.put("hasData", !goods.isEmpty());
            return page;
        });
        s.on("recq/api/shop/v499/purchase/related", SupplySearch::related);
        s.on("operation-support/api/transform/operation-support/v507/buyer/query", c -> buyerHome(c.server));
        s.on("recq/api/transform/v507/home/list/flow", c -> {
            String cate = c.param("cateId3");
            List<JSONObject> found = find(c.server, sup -> cate == null || cate.isEmpty() || cate.equals(sup.getString("cateId")));
            int pageSize = number(c.param("pageSize"), 10);
            JSONObject page = new JSONObject();
            page.put("datas", page(found, number(c.param("pageNumber"), 1), pageSize).stream().map(sup -> {
                JSONObject item = new JSONObject();
                item.put("itemType", 0);
                item.put("item", JSON.toJSONString(row(c, sup)));
                return item;
            }).collect(Collectors.toList()));
            page.put("size", found.size());
            page.put("pageSize", pageSize);
            page.put("totalPage", pages(found.size(), pageSize));
            return page;
        });
        // One supply of the video list (SupplyBean).
        s.on("esearch-poly/api/supply/v500/video/extra/info", c -> {
            JSONObject sup = c.server.supplies.byId.get(c.params.getLongValue("supplyId"));
            if (sup == null) {
                throw Fail.business("供应不存在");
            }
            return bean(c.server, sup);
        });
        Endpoint list = c -> {
            String keyword = c.param("keyword");
            List<JSONObject> found = find(c.server, sup -> (keyword == null || text(sup).contains(keyword))
                    && same(c, sup, "cateId3", "cateId") && same(c, sup, "breedId", "breedId")
                    && same(c, sup, "provinceId", "provinceId") && same(c, sup, "cityId", "cityId"));
            // The video filter ("video" label) and the video list keep the supplies with a video.
            boolean showVideo = found.stream().anyMatch(sup -> bean(c.server, sup).getIntValue("videoNum") > 0);
            if ("true".equals(c.param("videoPlay")) || String.valueOf(c.param("selectLabel")).contains("video")) {
                found.removeIf(sup -> bean(c.server, sup).getIntValue("videoNum") == 0);
            }
            if ("updateTime".equals(c.param("orderBy")) && "asc".equals(c.param("sortOrder"))) {
                java.util.Collections.reverse(found);
            }
            int pageSize = number(c.param("pageSize"), 10);
            JSONObject answer = new JSONObject();
            answer.put("datas", page(found, number(c.param("pageNumber"), 1), pageSize).stream()
                    .map(sup -> row(c, sup)).collect(Collectors.toList()));
            answer.put("totalPages", pages(found.size(), pageSize));
            answer.put("totalCount", found.size());
            answer.put("showVideo", showVideo);
            return answer;
        };
        s.on("esearch-poly/api/transform/supply/v509/list", list);
        // The supplies of one of the home's hot categories (cateId3), as the search answers them.
        s.on("recq/api/transform/supply/v501/index", list);
    }

    /**
     * MerchantBean page: the sellers with on-shelf supplies that match the keyword, category and place,
     * each with his matching supplies; no seller holds a VIP membership here, so a VIP-only query
     * finds none.
     */
    private static JSONObject merchants(Call c) {
        String keyword = c.param("keyword");
        List<JSONObject> found = "true".equals(c.param("vip")) ? new ArrayList<>() : find(c.server,
                sup -> (keyword == null || text(sup).contains(keyword)) && same(c, sup, "cateId3", "cateId")
                        && same(c, sup, "provinceId", "provinceId") && same(c, sup, "cityId", "cityId"));
        java.util.Map<Long, JSONObject> bySeller = new java.util.LinkedHashMap<>();
        for (JSONObject sup : found) {
            JSONObject merchant = bySeller.computeIfAbsent(sup.getLongValue("hnUserId"), id -> {
                Users.User seller = c.server.users.byId(id);
                JSONObject m = new JSONObject();
                m.put("hnUserId", id);
                m.put("name", seller == null ? null : seller.linkMan != null ? seller.linkMan : seller.mobile);
                m.put("supplies", new JSONArray());
                return m;
            });
            JSONObject bean = bean(c.server, sup);
            JSONObject supply = new JSONObject();
            supply.put("title", bean.getString("title"));
            supply.put("price", bean.getString("price"));
            supply.put("unit", bean.getString("unit"));
            merchant.getJSONArray("supplies").add(supply);
            merchant.put("onlineSupplies", merchant.getJSONArray("supplies").size());
        }
        List<JSONObject> all = new ArrayList<>(bySeller.values());
        int pageSize = number(c.param("pageSize"), 10);
        JSONObject answer = new JSONObject();
        answer.put("list", page(all, number(c.param("pageNumber"), 1), pageSize));
        answer.put("totalPages", pages(all.size(), pageSize));
        return answer;
    }

    /** InterestShopBean list: the other sellers with on-shelf supplies in the purchase's category. */
    private static List<JSONObject> related(Call c) throws Fail {
        JSONObject purchase = c.server.purchases.byId.get(c.params.getLongValue("purchaseId"));
        if (purchase == null) {
            throw Fail.business("采购信息不存在");
        }
        String cate = purchase.getString("cateId");
        List<JSONObject> shops = new ArrayList<>();
        Set<Long> seen = new LinkedHashSet<>();
        for (JSONObject sup : find(c.server, sup -> cate.equals(sup.getString("cateId"))
                && sup.getLongValue("hnUserId") != purchase.getLongValue("hnUserId"))) {
            if (seen.add(sup.getLongValue("hnUserId"))) {
                Users.User seller = c.server.users.byId(sup.getLongValue("hnUserId"));
                JSONObject shop = new JSONObject();
                shop.put("hnUserId", sup.getLongValue("hnUserId"));
                shop.put("name", seller == null ? null : seller.linkMan != null ? seller.linkMan : seller.mobile);
                shop.put("mainProductName", sup.getString("title"));
                shops.add(shop);
            }
        }
        return shops;
    }

    /** NewHomeBuyerHeaderInfoBean: the config and one tab per category that has supplies on shelf. */
    private static JSONObject buyerHome(StubServer s) {
        List<JSONObject> all = find(s, sup -> true);
        JSONObject config = new JSONObject();
        config.put("existSupply", !all.isEmpty());
        config.put("systemTime", System.currentTimeMillis());
        Set<String> cateIds = new LinkedHashSet<>();
        for (JSONObject sup : all) {
            if (sup.getString("cateId") != null) {
                cateIds.add(sup.getString("cateId"));
            }
        }
        JSONArray tabs = new JSONArray();
        for (String id : cateIds) {
            JSONObject category = s.categories.categories.get(Long.valueOf(id));
            JSONObject tab = new JSONObject();
            tab.put("cateId", id);
            tab.put("cate3Id", id);
            tab.put("cateName", category != null ? category.getString("name") : id);
            tabs.add(tab);
        }
        JSONObject home = new JSONObject();
        home.put("config", config);
        home.put("supplyCate", tabs);
        home.put("recommendGoods", recommendGoods(s, all));
        return home;
    }

    /**
     * RecommendGoodsBean: the operator's tabs, each with those of its first-level categories that have supplies
     * on shelf (in them or below), each linking to the category's goods hall (supplyList level 1).
     */
    private static JSONObject recommendGoods(StubServer s, List<JSONObject> onShelf) {
        JSONObject answer = new JSONObject();
        answer.put("selectType", s.categories.recommendGoods.getIntValue("selectType"));
        for (String tab : new String[] {"zeroTab", "firstTab", "secondTab", "thirdTab"}) {
            JSONArray ids = s.categories.recommendGoods.getJSONArray(tab);
            JSONArray items = new JSONArray();
            for (int i = 0; ids != null && i < ids.size(); i++) {
                long id = ids.getLongValue(i);
                JSONObject category = s.categories.categories.get(id);
                if (category != null && onShelf.stream().anyMatch(sup -> s.categories.isUnder(sup.getLongValue("cateId"), id))) {
                    JSONObject param = new JSONObject();
                    param.put("level", "1");
                    param.put("cateId", String.valueOf(id));
                    JSONObject link = new JSONObject();
                    link.put("page", "supplyList");
                    link.put("param", param.toJSONString());
                    JSONObject item = new JSONObject();
                    item.put("id", id);
                    item.put("categoryId", id);
                    item.put("name", category.getString("name"));
                    item.put("icon", category.getString("pictureUrl"));
                    item.put("jumpLink", link.toJSONString());
                    items.add(item);
                }
            }
            answer.put(tab, items);
        }
        return answer;
    }

    /** On-shelf supplies that pass the filter, newest first. */
    private static List<JSONObject> find(StubServer s, Predicate<JSONObject> filter) {
        return s.supplies.byId.values().stream()
                .filter(sup -> sup.getIntValue("state") == 1 && filter.test(sup))
                .sorted(Comparator.comparingLong((JSONObject sup) -> sup.getLongValue("createTime"))
                        .thenComparingLong(sup -> sup.getLongValue("supplyId")).reversed())
                .collect(Collectors.toList());
    }

    /** SupplyBean as the lists read it: the released fields, the place's names, the lowest price and unit, the seller. */
    static JSONObject bean(StubServer s, JSONObject sup) {
        JSONObject bean = new JSONObject();
        for (String key : new String[] {"supplyId", "title", "hnUserId", "breedId", "breedName", "cateId", "provinceId",
                "cityId", "areaId", "createTime", "state", "sellType"}) {
            bean.put(key, sup.get(key));
        }
        bean.put("updateTime", sup.get("createTime"));
        bean.put("address", SupplyPage.address(s, sup));
        JSONArray specs = sup.getJSONArray("specs");
        Double lowest = null;
        for (int i = 0; specs != null && i < specs.size(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            if (bean.get("unit") == null) {
                bean.put("unit", spec.getString("unit"));
            }
            JSONArray prices = spec.getJSONArray("prices");
            if ((prices == null || prices.isEmpty()) && spec.getJSONObject("piecePrice") != null) { // 一件代发: its 拿货价
                prices = JSONArray.parseArray("[" + spec.getJSONObject("piecePrice") + "]");
            } else if ((prices == null || prices.isEmpty()) && spec.getJSONObject("agentPrice") != null) { // 代办: its lowest price
                prices = JSONArray.parseArray("[{\"price\":\"" + spec.getJSONObject("agentPrice").getString("minPrice") + "\"}]");
            }
            for (int j = 0; prices != null && j < prices.size(); j++) {
                try {
                    double price = Double.parseDouble(prices.getJSONObject(j).getString("price"));
                    lowest = lowest == null ? price : Math.min(lowest, price);
                } catch (RuntimeException notANumber) {
                    // a tier without a price does not count
                }
            }
        }
        if (lowest != null) {
            bean.put("price", lowest);
        }
        // The videos among the pictures the release screen sent (SupplyPicDTO pictureType 3, with its cover).
        JSONArray videos = new JSONArray();
        JSONArray pictures = sup.getJSONArray("pictures");
        for (int i = 0; pictures != null && i < pictures.size(); i++) {
            if (pictures.getJSONObject(i).getIntValue("pictureType") == 3) {
                videos.add(pictures.getJSONObject(i).getString("urlOrg"));
                if (bean.get("videoCover") == null) {
                    bean.put("videoCover", pictures.getJSONObject(i).getString("cover"));
                }
            }
        }
        bean.put("videos", videos);
        bean.put("videoNum", videos.size());
        String picture = Supplies.mainPicture(sup); // one size here: the stand-in keeps the picture as it was sent
        bean.put("mainPicUrl", picture);
        bean.put("url170", picture);
        bean.put("url400", picture);
        Users.User seller = s.users.byId(sup.getLongValue("hnUserId"));
        if (seller != null) {
            bean.put("linkMan", seller.linkMan);
            bean.put("mobile", seller.mobile);
        }
        return bean;
    }

    /** A list row: the SupplyBean, with the 询价 (chat with the seller) button for any viewer but the seller. */
    private static JSONObject row(Call c, JSONObject sup) {
        JSONObject bean = bean(c.server, sup);
        bean.put("showContactBtn", c.user() == null || c.user().hnUserId != sup.getLongValue("hnUserId"));
        return bean;
    }

    private static String text(JSONObject sup) {
        return sup.getString("title") + " " + sup.getString("breedName");
    }

    /** True when the request does not filter by this parameter or the supply's field equals it. */
    private static boolean same(Call c, JSONObject sup, String param, String field) {
        String wanted = c.param(param);
        return wanted == null || wanted.isEmpty() || wanted.equals(sup.getString(field));
    }

    private static <T> List<T> page(List<T> all, int pageNumber, int pageSize) {
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static int pages(int count, int pageSize) {
        return (count + pageSize - 1) / pageSize;
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
