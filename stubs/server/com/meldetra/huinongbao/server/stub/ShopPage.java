package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Comparator;

/**
 * Part of the stand-in for the app's backend (stubs/server): a seller's shop page (misc.ServerUrls.shopIndexUrl,
 * "h5/shop/index?userId=", which the chat's 店铺, 通话记录, the IM user search and the short-video homepage open in the
 * web screen), plain HTML built like the supply page (SupplyPage): the seller's name and the supplies on sale they
 * keep, each a button that opens its supply page through the web screen's bridge ("supply" with the supply's id). On
 * load the script hands the app the shop for the browsing history (足迹: putData "shopFoot", ShopHistoryDTO fields:
 * shopId, shopName, imgUrl). An unknown user answers a page that says so (HTTP 404).
 */
final class ShopPage {
    static final String PATH = "h5/shop/index";

    private ShopPage() {
    }

    /** Answers a request for the page; returns false for any other request. */
    static boolean serve(StubServer s, HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getScheme() != null || !ex.getRequestURI().getPath().replaceFirst("^/+", "").equals(PATH)) {
            return false;
        }
        Users.User seller = null;
        for (String pair : String.valueOf(ex.getRequestURI().getQuery()).split("&")) {
            try {
                seller = pair.startsWith("userId=") ? s.users.byId(Long.parseLong(pair.substring(7).trim())) : seller;
            } catch (NumberFormatException notAnId) {
                // no user has it
            }
        }
        String html = seller == null ? SupplyPage.page("店铺不存在", "<p>店铺不存在</p>")
                : SupplyPage.page(Moments.name(seller) + "的店铺", body(s, seller));
        SupplyPage.send(ex, PATH, seller == null ? 404 : 200, html);
        return true;
    }

    private static String body(StubServer s, Users.User seller) {
        StringBuilder html = new StringBuilder("<h1>").append(SupplyPage.escape(Moments.name(seller))).append("的店铺</h1>\n");
        s.supplies.byId.values().stream()
                .filter(sup -> sup.getLongValue("hnUserId") == seller.hnUserId && sup.getIntValue("state") == 1)
                .sorted(Comparator.comparingLong(sup -> sup.getLongValue("supplyId")))
                .forEach(sup -> html.append(SupplyPage.button("supply-" + sup.getLongValue("supplyId"),
                        SupplyPage.escape(sup.getString("title")), "supply", sup.getString("supplyId"))));
        JSONObject foot = new JSONObject();
        foot.put("shopId", seller.hnUserId);
        foot.put("shopName", Moments.name(seller));
        foot.put("imgUrl", seller.headPic);
        html.append("<div id=\"footprint\" hidden data-param=\"").append(SupplyPage.escape(foot.toJSONString())).append("\"></div>\n");
        html.append("<script>\n"
                + "window.addEventListener('load', function () {\n"
                + "  window.HnJsBridge.putData('shopFoot', document.getElementById('footprint').getAttribute('data-param'));\n"
                + "});\n"
                + SupplyPage.GO
                + "</script>\n");
        return html.toString();
    }
}
