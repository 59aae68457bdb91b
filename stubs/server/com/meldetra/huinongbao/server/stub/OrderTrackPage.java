package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;

/**
 * Part of the stand-in for the app's backend (stubs/server): an order's tracking page (misc.ServerUrls.orderTrackUrl,
 * "h5/order/track?num=&name=&code=&transportId=&logisticsType=", which 查看物流 opens in the web screen for a single
 * shipment), plain HTML built like the supply page (SupplyPage) from the shipment the seller sent (Orders: the
 * order's transports, the one of transportId, else its first), or for logisticsType 2 the buyer's return of a 退货退款
 * (the order's returnTransports): its company, number and traces (Orders.traces). Its
 * 物流详情 button hands the app the shipment through the web screen's bridge ("logisticsDetails" with orderNo,
 * transportId and logisticsType, 1 when the address gives none), which opens the logistics detail screen. Only the
 * order's buyer or seller, by the ticket the web screen set as its cookie, sees it: no one signed in gets a page
 * asking to sign in (HTTP 401), an unknown order or shipment a page that says so (HTTP 404).
 */
final class OrderTrackPage {
    static final String PATH = "h5/order/track";

    private OrderTrackPage() {
    }

    /** Answers a request for the page; returns false for any other request. */
    static boolean serve(StubServer s, HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getScheme() != null || !ex.getRequestURI().getPath().replaceFirst("^/+", "").equals(PATH)) {
            return false;
        }
        Users.User user = new Call(s, PATH, ex.getRequestHeaders(), new JSONObject()).user();
        if (user == null) {
            SupplyPage.send(ex, PATH, 401, SupplyPage.page("物流跟踪", "<p>请先登录</p>"));
            return true;
        }
        JSONObject query = new JSONObject();
        for (String pair : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JSONObject order = s.orders.byCode.get(String.valueOf(query.getString("num")));
        JSONObject transport = null;
        if (order != null && (order.getLongValue("buyUserId") == user.hnUserId || order.getLongValue("saleUserId") == user.hnUserId)) {
            String transportId = query.getString("transportId");
            JSONArray transports = order.getJSONArray("2".equals(query.getString("logisticsType")) ? "returnTransports" : "transports");
            for (int i = 0; transports != null && i < transports.size() && transport == null; i++) {
                JSONObject t = transports.getJSONObject(i);
                transport = transportId == null || transportId.isEmpty() || transportId.equals(t.getString("transportId")) ? t : null;
            }
        }
        if (transport == null) {
            SupplyPage.send(ex, PATH, 404, SupplyPage.page("物流跟踪", "<p>物流信息不存在</p>"));
            return true;
        }
        StringBuilder html = new StringBuilder("<h1>物流跟踪</h1>\n");
        html.append("<p id=\"company\">").append(SupplyPage.escape(transport.getString("company"))).append("</p>\n");
        html.append("<p id=\"code\">").append(transport.getIntValue("transportWayId") == 2 ? "车牌号：" : "运单号：")
                .append(SupplyPage.escape(transport.getString("code"))).append("</p>\n<ul>\n");
        for (JSONObject trace : Orders.traces(order, transport)) {
            html.append("<li>").append(SupplyPage.escape(trace.getString("acceptTime"))).append(' ')
                    .append(SupplyPage.escape(trace.getString("acceptStation"))).append("</li>\n");
        }
        html.append("</ul>\n");
        JSONObject detail = new JSONObject();
        detail.put("orderNo", order.getString("orderCode"));
        detail.put("transportId", transport.getString("transportId"));
        detail.put("logisticsType", query.containsKey("logisticsType") ? query.getIntValue("logisticsType") : 1);
        html.append(SupplyPage.button("detail", "物流详情", "logisticsDetails", detail.toJSONString()));
        html.append("<script>\n").append(SupplyPage.GO).append("</script>\n");
        SupplyPage.send(ex, PATH, 200, SupplyPage.page("物流跟踪", html.toString()));
        return true;
    }
}
