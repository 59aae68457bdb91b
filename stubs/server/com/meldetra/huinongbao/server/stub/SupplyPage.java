package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the app's backend (stubs/server): a supply's web page (misc.ServerUrls.supplyDetailUrl,
 * "h5/supply/detail?id=", which the web screen opens for a tapped supply), plain HTML built from the kept supply:
 * its title, each spec's price and unit (批发's first tier, 一件代发's 拿货价 and 建议零售价, 代办's price range and fee),
 * its place (the names of its divisions, Divisions, and its street), its
 * pictures and three buttons. The page's script joins two of them to the app through the web screen's bridge
 * (window.HnJsBridge, webview/jsbridge/JsBridgeApi): 立即购买 opens the order confirmation ("confirmMultipleSpecOrder"
 * with the supply and its first spec), 询价 the chat with the seller ("chatDetail" with the seller's IM account). 收藏 posts to the address it names (Favorites),
 * with the ticket cookie the web screen set. On load the script hands the app the supply for the browsing history
 * (足迹: putData "supplyFoot", SupplyItemHistoryDTO fields). An unknown id answers a page that says so (HTTP 404).
 * A signed-in user's request of another user's page is kept as a visit of the supply (Visitors).
 */
final class SupplyPage {
    static final String PATH = "h5/supply/detail";
    /** Before the user id in an IM account (misc.ServerUrls.hnwKey). */
    private static final String IM_ACCOUNT_PREFIX = "hnw";

    /** The script's function behind each button: hands its page and param to the app (gotoNative). */
    static final String GO = "function go(button) {\n"
            + "  window.HnJsBridge.gotoNative(button.getAttribute('data-page'), button.getAttribute('data-param'));\n"
            + "}\n";

    private SupplyPage() {
    }

    /** Answers a request for the page; returns false for any other request. */
    static boolean serve(StubServer s, HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getScheme() != null || !ex.getRequestURI().getPath().replaceFirst("^/+", "").equals(PATH)) {
            return false;
        }
        String id = null;
        for (String pair : String.valueOf(ex.getRequestURI().getQuery()).split("&")) {
            if (pair.startsWith("id=")) {
                id = pair.substring(3);
            }
        }
        JSONObject supply = null;
        try {
            supply = id == null ? null : s.supplies.byId.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException notAnId) {
            // no supply has it
        }
        if (supply != null) { // a signed-in viewer's visit (Visitors), by the ticket cookie the web screen set
            s.visitors.visit(new Call(s, PATH, ex.getRequestHeaders(), new JSONObject()).user(), supply.getLongValue("hnUserId"),
                    1, supply.getLongValue("supplyId"), supply.getString("title"));
        }
        String html = supply == null ? page("供应不存在", "<p>供应不存在或已删除</p>") : page(supply.getString("title"), body(s, supply));
        send(ex, PATH, supply == null ? 404 : 200, html);
        return true;
    }

    /** Answers a served page's HTML. */
    static void send(HttpExchange ex, String path, int status, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        System.out.println("[server] " + path + " -> HTTP " + status);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String body(StubServer s, JSONObject supply) {
        StringBuilder html = new StringBuilder();
        html.append("<h1>").append(escape(supply.getString("title"))).append("</h1>\n");
        JSONArray specs = supply.getJSONArray("specs");
        for (int i = 0; specs != null && i < specs.size(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            JSONArray prices = spec.getJSONArray("prices");
            String price = prices == null || prices.isEmpty() ? null : prices.getJSONObject(0).getString("price");
            JSONObject piece = spec.getJSONObject("piecePrice");
            JSONObject agent = spec.getJSONObject("agentPrice");
            String unit = "元/" + escape(spec.getString("unit"));
            html.append("<p class=\"price\">").append(escape(spec.getString("spec"))).append(' ')
                    .append(price != null ? escape(price) + unit
                            : piece != null ? "一件代发 拿货价" + escape(piece.getString("price")) + unit + " 建议零售价"
                                    + escape(piece.getString("suggestPrice")) + "元"
                            : agent != null ? "产地代办 " + escape(agent.getString("minPrice")) + "-" + escape(agent.getString("maxPrice"))
                                    + unit + (agent.getString("desc") == null ? "" : " " + escape(agent.getString("desc")))
                            : "面议").append("</p>\n");
        }
        String place = address(s, supply) + (supply.getString("street") == null ? "" : supply.getString("street"));
        if (!place.isEmpty()) {
            html.append("<p class=\"area\">所在地：").append(escape(place)).append("</p>\n");
        }
        for (String key : new String[] {"pictures", "slavePictures"}) {
            JSONArray pictures = supply.getJSONArray(key);
            for (int i = 0; pictures != null && i < pictures.size(); i++) {
                JSONObject picture = pictures.getJSONObject(i);
                html.append(picture.getIntValue("pictureType") == 3
                        ? "<video controls src=\"" + escape(picture.getString("urlOrg")) + "\" poster=\"" + escape(picture.getString("cover")) + "\"></video>\n"
                        : "<img src=\"" + escape(picture.getString("urlOrg")) + "\">\n");
            }
        }
        JSONObject buy = new JSONObject();
        buy.put("supplyId", supply.getString("supplyId"));
        JSONObject first = new JSONObject();
        first.put("specId", specs == null || specs.isEmpty() ? 0 : specs.getJSONObject(0).getLongValue("specId"));
        first.put("buyCount", 1);
        buy.put("specList", new JSONArray(java.util.Collections.singletonList(first)));
        html.append(button("buy", "立即购买", "confirmMultipleSpecOrder", buy.toJSONString()));
        html.append(button("enquiry", "询价", "chatDetail", IM_ACCOUNT_PREFIX + supply.getLongValue("hnUserId")));
        html.append("<button id=\"collect\" data-action=\"/userbasic/api/auth/user/collect\" data-supply=\"")
                .append(supply.getLongValue("supplyId")).append("\" onclick=\"collect(this)\">收藏</button>\n");
        html.append("<div id=\"footprint\" hidden data-param=\"").append(escape(footprint(s, supply))).append("\"></div>\n");
        html.append("<script>\n"
                + "window.addEventListener('load', function () {\n"
                + "  window.HnJsBridge.putData('supplyFoot', document.getElementById('footprint').getAttribute('data-param'));\n"
                + "});\n"
                + GO
                + "function collect(button) {\n"
                + "  var request = new XMLHttpRequest();\n"
                + "  request.open('POST', button.getAttribute('data-action'));\n"
                + "  request.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n"
                + "  request.onload = function () {\n"
                + "    var answer = JSON.parse(request.responseText);\n"
                + "    window.HnJsBridge.doAction('toast', answer.errorCode == 0 ? '已收藏' : answer.message);\n"
                + "  };\n"
                + "  request.send('supplyId=' + button.getAttribute('data-supply'));\n"
                + "}\n"
                + "</script>\n");
        return html.toString();
    }

    /** The supply as the browsing history keeps it (SupplyItemHistoryDTO): its first spec's price and unit, its place. */
    private static String footprint(StubServer s, JSONObject supply) {
        JSONObject foot = new JSONObject();
        for (String key : new String[] {"supplyId", "hnUserId", "title", "sellType", "cateId", "breedId"}) {
            foot.put(key, supply.get(key));
        }
        JSONArray specs = supply.getJSONArray("specs");
        JSONObject spec = specs == null || specs.isEmpty() ? new JSONObject() : specs.getJSONObject(0);
        JSONArray prices = spec.getJSONArray("prices");
        foot.put("price", prices == null || prices.isEmpty() ? null : prices.getJSONObject(0).getString("price"));
        foot.put("unit", spec.getString("unit"));
        foot.put("fullAddress", address(s, supply));
        JSONObject picture = new JSONObject();
        picture.put("url400", Supplies.mainPicture(supply));
        foot.put("supplyMainPic", picture);
        return foot.toJSONString();
    }

    /** The names of the supply's province, city and district (Divisions). */
    static String address(StubServer s, JSONObject supply) {
        return s.divisions.fullName(supply.getLongValue("provinceId"), supply.getLongValue("cityId"), supply.getLongValue("areaId"));
    }

    /** A button whose click hands its page and param to the app (go). */
    static String button(String id, String text, String page, String param) {
        return "<button id=\"" + id + "\" data-page=\"" + page + "\" data-param=\"" + escape(param) + "\" onclick=\"go(this)\">"
                + text + "</button>\n";
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head>\n<body>\n" + body + "</body></html>\n";
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
