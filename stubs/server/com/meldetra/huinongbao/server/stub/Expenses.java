package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend (stubs/server): what an order of released supplies
 * (Supplies) costs ("order-create/api/auth/order/v502/getExpense", OrderCalculateExpenseBean). The
 * goods are charged at the spec's price tier for the quantity; the freight comes from the freight
 * template (Freight) of that tier for the city of the address (areaId). A tier without a template
 * ("运费待协商", freightId -100) leaves the freight to the seller. Buyers hold no coupons or grain
 * tickets here (none are handed out), so no discount is given. Area ids are GB/T 2260 codes: a
 * city's province is its code with the last four digits zero.
 */
public class Expenses {
    /** OrderCalculateExpenseBean.freightType: 1 freight worked out, 2 the seller sets it, 3 not delivered to the area. */
    static final int FREIGHT_WORKED_OUT = 1, FREIGHT_BY_SELLER = 2, NOT_DELIVERED = 3;
    /** Grams of each weight unit FreightBean names. */
    private static final Object[][] GRAMS = {{"克", 1.0}, {"钱", 5.0}, {"两", 50.0}, {"斤", 500.0}, {"千克", 1000.0},
            {"公斤", 1000.0}, {"吨", 1000000.0}, {"毫克", 0.001}, {"微克", 0.000001}, {"磅", 453.59237}};

    void register(StubServer s) {
        s.on("order-create/api/auth/order/v502/getExpense", this::expense);
    }

    private Object expense(Call c) throws Fail {
        c.requireUser();
        long city = c.params.getLongValue("areaId");
        JSONArray items = c.params.getJSONArray("supplySpecList");
        double goods = 0, freight = 0;
        int freightType = city == 0 ? 0 : FREIGHT_WORKED_OUT;
        List<JSONObject> freights = new ArrayList<>();
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            long qty = item.getLongValue("qty");
            if (qty <= 0) {
                continue; // a spec the buyer does not take
            }
            JSONObject supply = c.server.supplies.byId.get(item.getLongValue("productId"));
            JSONObject spec = supply == null ? null : c.server.supplies.spec(supply, item.getLongValue("specificationId"));
            if (spec == null || supply.getIntValue("state") != 1) {
                throw Fail.business("商品已下架");
            }
            JSONObject tier = tier(spec.getJSONArray("prices"), qty);
            if (tier == null) {
                throw Fail.business("商品未设置价格");
            }
            double amount = tier.getDoubleValue("price") * qty;
            goods += amount;
            if (city == 0) {
                continue; // no address yet: the freight is worked out once there is one
            }
            JSONObject template = c.server.freight.byId.get(tier.getIntValue("freightId"));
            if (template != null && !covers(template.getJSONArray("arrivalRegions"), city)) {
                freightType = NOT_DELIVERED;
                continue;
            }
            Double cost = template == null ? null : freight(template, spec, qty, amount, city);
            if (cost == null) {
                freightType = Math.max(freightType, FREIGHT_BY_SELLER);
            } else {
                JSONObject one = new JSONObject();
                one.put("freight", cost);
                one.put("specificationId", spec.getLongValue("specId"));
                one.put("specificationName", spec.getString("spec"));
                freights.add(one);
                freight += cost;
            }
        }
        JSONObject expense = new JSONObject();
        expense.put("goodsAmount", Orders.fen(goods));
        expense.put("freightType", freightType);
        expense.put("freightResponseDtoList", freightType == FREIGHT_WORKED_OUT ? freights : new ArrayList<>());
        expense.put("discountAmount", 0);
        expense.put("grainTicketAmount", 0);
        expense.put("totalAmount", Orders.fen(freightType == FREIGHT_WORKED_OUT ? goods + freight : goods));
        return expense;
    }

    /** The price tier for the quantity: the one with the highest minimum not above it, else the lowest (OrderUtils.getTierPrice). */
    static JSONObject tier(JSONArray prices, long qty) {
        JSONObject lowest = null, best = null;
        for (int i = 0; prices != null && i < prices.size(); i++) {
            JSONObject p = prices.getJSONObject(i);
            long min = p.getLongValue("minimum");
            if (lowest == null || min < lowest.getLongValue("minimum")) {
                lowest = p;
            }
            if (min <= qty && (best == null || min > best.getLongValue("minimum"))) {
                best = p;
            }
        }
        return best != null ? best : lowest;
    }

    /**
     * The template's freight in yuan for qty of the spec to the city, or null where it is to be agreed
     * (a negotiated area, no rule, or a weight rule for a spec of no known weight). Rules keep grams
     * and cents; valuation 1 charges by weight, 2 by piece.
     */
    private static Double freight(JSONObject template, JSONObject spec, long qty, double amount, long city) {
        if (covers(template.getJSONArray("negotiateRegions"), city)) {
            return null;
        }
        int postage = template.getIntValue("postage"); // 1 all free, 2 none free, 3 free in its regions
        if (postage == 1 || postage == 3 && covers(template.getJSONArray("regions"), city)) {
            return 0.0;
        }
        JSONObject rule = null;
        JSONArray details = template.getJSONArray("details");
        for (int i = 0; details != null && i < details.size(); i++) {
            JSONObject d = details.getJSONObject(i);
            if (d.getIntValue("type") == 1 ? rule == null : covers(d.getJSONArray("regions"), city)) {
                rule = d;
            }
        }
        if (rule == null) {
            return null;
        }
        double units = qty;
        if (template.getIntValue("valuation") == 1) {
            Double grams = grams(spec);
            if (grams == null) {
                return null;
            }
            units = grams * qty;
        }
        double attain = rule.getDoubleValue("attainValue");
        if (rule.getIntValue("attainType") == 1 && amount * 100 >= attain || rule.getIntValue("attainType") == 2 && units >= attain) {
            return 0.0;
        }
        double first = rule.getDoubleValue("firstHeavy"), next = rule.getDoubleValue("continuedHeavy");
        double cents = rule.getDoubleValue("firstHeavyMoney");
        if (units > first && next > 0) {
            cents += Math.ceil((units - first) / next) * rule.getDoubleValue("continuedHeavyMoney");
        }
        return cents / 100;
    }

    /** Grams of one unit of the spec: its unit if that is a weight, else its enhance unit times enhanceUnitValue. */
    private static Double grams(JSONObject spec) {
        for (Object[] g : GRAMS) {
            if (g[0].equals(spec.getString("unit"))) {
                return (Double) g[1];
            }
        }
        for (Object[] g : GRAMS) {
            if (g[0].equals(spec.getString("enhanceUnit")) && spec.getDoubleValue("enhanceUnitValue") > 0) {
                return (Double) g[1] * spec.getDoubleValue("enhanceUnitValue");
            }
        }
        return null;
    }

    /** Whether the regions (provinces, each with the cities chosen, none when the whole province is) hold the city. */
    static boolean covers(JSONArray regions, long city) {
        for (int i = 0; regions != null && i < regions.size(); i++) {
            JSONObject province = regions.getJSONObject(i);
            JSONArray cities = province.getJSONArray("children");
            if (province.getLongValue("areaId") == city
                    || (cities == null || cities.isEmpty()) && province.getLongValue("areaId") == city / 10000 * 10000) {
                return true;
            }
            for (int j = 0; cities != null && j < cities.size(); j++) {
                if (cities.getJSONObject(j).getLongValue("areaId") == city) {
                    return true;
                }
            }
        }
        return false;
    }
}
