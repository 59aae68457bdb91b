package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's backend (stubs/server): orders ("order-create/...",
 * "order-query/..."). An order is made from a released supply (Supplies) and kept in memory; it
 * stays unpaid (state 0) until a payment sets it, and no payment service here does.
 */
public class Orders {
    /** OrderStatus: 0 unpaid, 1 to send, 2 to receive, 3 done, 4 closed. */
    public static final int UNPAID = 0, CLOSED = 4;
    private final AtomicLong nextId = new AtomicLong(1);
    /** Orders by orderCode (OrderDetailBean fields). */
    public final Map<String, JSONObject> byCode = new ConcurrentHashMap<>();

    void register(StubServer s) {
        s.on("order-create/api/auth/order/v502/create", this::create);
        s.on("order-query/api/auth/v502/page/order/list", this::page);
        s.on("order-query/api/auth/v502/order/detail", c -> {
            JSONObject order = mine(c);
            order.put("systemTime", System.currentTimeMillis());
            return order;
        });
        s.on("order-create/api/auth/order/v502/cancelOrder", c -> {
            JSONObject order = mine(c);
            if (order.getIntValue("state") != UNPAID) {
                throw Fail.business("订单状态已变更");
            }
            order.put("state", CLOSED);
            order.put("cancelReason", c.param("cancelReason"));
            return null;
        });
    }

    private Object create(Call c) throws Fail {
        Users.User buyer = c.requireUser();
        JSONArray specs = c.params.getJSONArray("supplySpecList");
        if (specs == null || specs.isEmpty()) {
            throw Fail.business("请选择规格");
        }
        if (c.params.getJSONObject("deliveryAddress") == null) {
            throw Fail.business("请先添加收货地址！");
        }
        List<JSONObject> details = new ArrayList<>();
        double total = 0;
        long seller = 0;
        for (int i = 0; i < specs.size(); i++) {
            JSONObject item = specs.getJSONObject(i);
            JSONObject supply = c.server.supplies.byId.get(item.getLongValue("productId"));
            JSONObject spec = supply == null ? null : c.server.supplies.spec(supply, item.getLongValue("specificationId"));
            if (spec == null || supply.getIntValue("state") != 1) {
                throw Fail.business("商品已下架");
            }
            if (supply.getLongValue("hnUserId") == buyer.hnUserId) {
                throw Fail.business("不能购买自己的商品");
            }
            long qty = item.getLongValue("qty");
            if (qty <= 0) {
                throw Fail.business("购买数量不能为0");
            }
            seller = supply.getLongValue("hnUserId");
            double price = item.getDoubleValue("price");
            double freight = item.getDoubleValue("freightAmount");
            JSONObject detail = new JSONObject();
            detail.put("productId", supply.getLongValue("supplyId"));
            detail.put("productName", supply.getString("title"));
            detail.put("specId", spec.getLongValue("specId"));
            detail.put("specName", spec.getString("spec"));
            detail.put("unit", spec.getString("unit"));
            detail.put("qty", qty);
            detail.put("price", price);
            detail.put("freight", freight);
            detail.put("amount", price * qty + freight);
            total += price * qty + freight;
            details.add(detail);
        }
        String code = String.format("HN%08d", nextId.getAndIncrement());
        JSONObject address = c.params.getJSONObject("deliveryAddress");
        JSONObject delivery = new JSONObject();
        delivery.put("orderCode", code);
        delivery.put("receiver", address.getString("linkMan"));
        delivery.put("mobile", address.getString("mobile"));
        delivery.put("provinceId", address.getLongValue("province"));
        delivery.put("cityId", address.getLongValue("city"));
        delivery.put("areaId", address.getLongValue("area"));
        delivery.put("addressDetail", address.getString("street"));
        delivery.put("addressDetailFull", address.getString("addressFull"));
        JSONObject order = new JSONObject();
        order.put("id", nextId.get());
        order.put("orderCode", code);
        order.put("payOrderCode", code);
        order.put("buyUserId", buyer.hnUserId);
        order.put("saleUserId", seller);
        order.put("state", UNPAID);
        order.put("payFlag", 0);
        order.put("createTime", System.currentTimeMillis());
        order.put("totalAmount", total);
        order.put("buyerRemark", c.param("remark"));
        order.put("expectSendGoodsTime", c.params.getIntValue("expectSendGoodsTime"));
        order.put("fromType", c.params.getIntValue("fromType"));
        order.put("orderDetails", details);
        order.put("orderDelivery", delivery);
        JSONObject main = new JSONObject();
        main.put("mainOrderCode", code);
        main.put("payAmount", total);
        order.put("mainOrder", main);
        byCode.put(code, order);
        return order;
    }

    /** BasePageBean of the user's orders as buyer (userType 1) or seller (2), by search status. */
    private Object page(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        boolean seller = c.params.getIntValue("userType") == 2;
        int status = c.params.getIntValue("statusCode");
        String productName = c.param("productName");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : byCode.values()) {
            if (o.getLongValue(seller ? "saleUserId" : "buyUserId") != me
                    || status != 0 && !matches(o.getIntValue("state"), status)
                    || productName != null && !productName.isEmpty()
                    && !o.getJSONArray("orderDetails").getJSONObject(0).getString("productName").contains(productName)) {
                continue;
            }
            JSONObject item = new JSONObject(o);
            item.put("userType", seller ? 2 : 1);
            list.add(item);
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        int pageSize = Math.max(1, c.params.containsKey("pageSize") ? c.params.getIntValue("pageSize") : 10);
        int pageNum = Math.max(1, c.params.getIntValue("pageNum"));
        JSONObject page = new JSONObject();
        page.put("list", list.subList(Math.min(list.size(), (pageNum - 1) * pageSize), Math.min(list.size(), pageNum * pageSize)));
        page.put("total", list.size());
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("pages", (list.size() + pageSize - 1) / pageSize);
        return page;
    }

    /** OrderSearchStatus (1 unpaid, 2 to send, 3 to receive, 6 done) against OrderStatus. */
    private static boolean matches(int state, int searchStatus) {
        switch (searchStatus) {
            case 1: return state == UNPAID;
            case 2: return state == 1;
            case 3: return state == 2;
            case 6: return state == 3;
            default: return false;
        }
    }

    private JSONObject mine(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        JSONObject order = byCode.get(String.valueOf(c.param("orderCode")));
        if (order == null || order.getLongValue("buyUserId") != me && order.getLongValue("saleUserId") != me) {
            throw Fail.business("订单不存在");
        }
        return order;
    }
}
