package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Comparator;

/**
 * Part of the stand-in for the app's backend (stubs/server): the 一件代发 freight page (misc.ServerUrls.freightUrl,
 * "h5/freight/detail?id=", which the release form's 运费模板 opens with the template chosen so far, -1 for none),
 * plain HTML: the freight templates (Freight) of the seller whose ticket the web screen set as its cookie, each a
 * button, the chosen one marked. A button hands its template back through the web screen's bridge
 * (window.HnJsBridge, webview/jsbridge/JsBridgeApi) as DataTransferUtil reads it: the action "onNetiveEvent" with the
 * event "ActionEvenPieceChooseFreight" and chooseType 1 (a template of the seller's), freightId and freightTitle, which
 * the release form takes (FreightChooseEvent); then the script closes the web screen ("closeWebview"). A seller with
 * no templates is told so; no one signed in gets a page asking to sign in (HTTP 401).
 */
final class FreightPage {
    static final String PATH = "h5/freight/detail";

    private FreightPage() {
    }

    /** Answers a request for the page; returns false for any other request. */
    static boolean serve(StubServer s, HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getScheme() != null || !ex.getRequestURI().getPath().replaceFirst("^/+", "").equals(PATH)) {
            return false;
        }
        Users.User seller = new Call(s, PATH, ex.getRequestHeaders(), new JSONObject()).user();
        if (seller == null) {
            SupplyPage.send(ex, PATH, 401, SupplyPage.page("运费模板", "<p>请先登录</p>"));
            return true;
        }
        String chosen = null;
        for (String pair : String.valueOf(ex.getRequestURI().getQuery()).split("&")) {
            chosen = pair.startsWith("id=") ? pair.substring(3) : chosen;
        }
        StringBuilder html = new StringBuilder("<h1>选择运费模板</h1>\n");
        String current = chosen;
        s.freight.byId.values().stream().filter(t -> t.getLongValue("hnUserId") == seller.hnUserId)
                .sorted(Comparator.comparingInt(t -> t.getIntValue("freightId")))
                .forEach(t -> {
                    JSONObject param = new JSONObject();
                    param.put("chooseType", 1);
                    param.put("freightId", t.getString("freightId"));
                    param.put("freightTitle", t.getString("title"));
                    JSONObject event = new JSONObject();
                    event.put("eventId", "ActionEvenPieceChooseFreight");
                    event.put("param", param);
                    html.append("<button id=\"freight-").append(t.getIntValue("freightId")).append("\" data-param=\"")
                            .append(SupplyPage.escape(event.toJSONString())).append("\" onclick=\"choose(this)\">")
                            .append(SupplyPage.escape(t.getString("title")))
                            .append(t.getString("freightId").equals(current) ? "（当前）" : "").append("</button>\n");
                });
        if (html.indexOf("<button") < 0) {
            html.append("<p>暂无运费模板，请先在运费模板设置中新建</p>\n");
        }
        html.append("<script>\n"
                + "function choose(button) {\n"
                + "  window.HnJsBridge.doAction('onNetiveEvent', button.getAttribute('data-param'));\n"
                + "  window.HnJsBridge.doAction('closeWebview', '');\n"
                + "}\n"
                + "</script>\n");
        SupplyPage.send(ex, PATH, 200, SupplyPage.page("选择运费模板", html.toString()));
        return true;
    }
}
