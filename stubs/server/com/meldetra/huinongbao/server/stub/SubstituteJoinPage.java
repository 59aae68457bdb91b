package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * Part of the stand-in for the app's backend (stubs/server): the 一件代发 join page (misc.ServerUrls.substituteJoinUrl,
 * "h5/merchant/substitute-join", which the release form's 开通代发 opens), plain HTML for the seller whose ticket the
 * web screen set as its cookie. Its 开通 posts to the page itself with that cookie, which records the seller
 * (Supplies.pieceSellers: release/before/check then answers piece true, so the next release form takes 一件代发
 * prices); then the script closes the web screen through its bridge (window.HnJsBridge, webview/jsbridge/JsBridgeApi:
 * "closeWebview"). A seller who joined already is told so; no one signed in gets a page asking to sign in (HTTP 401).
 */
final class SubstituteJoinPage {
    static final String PATH = "h5/merchant/substitute-join";

    private SubstituteJoinPage() {
    }

    /** Answers a request for the page; returns false for any other request. */
    static boolean serve(StubServer s, HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getScheme() != null || !ex.getRequestURI().getPath().replaceFirst("^/+", "").equals(PATH)) {
            return false;
        }
        Users.User seller = new Call(s, PATH, ex.getRequestHeaders(), new JSONObject()).user();
        if (seller == null) {
            SupplyPage.send(ex, PATH, 401, SupplyPage.page("开通一件代发", "<p>请先登录</p>"));
            return true;
        }
        if ("POST".equals(ex.getRequestMethod())) {
            s.supplies.pieceSellers.add(seller.hnUserId);
        }
        String body = "<h1>开通一件代发</h1>\n"
                + "<p>开通后，发布供应时可填写一件代发价：拿货价、建议零售价和运费模板，由您按件发货给买家。</p>\n";
        if (s.supplies.pieceSellers.contains(seller.hnUserId)) {
            body += "<p id=\"joined\">您已开通一件代发，重新进入发布供应即可填写一件代发价</p>\n";
        } else {
            body += "<button id=\"join\" onclick=\"join()\">开通</button>\n"
                    + "<script>\n"
                    + "function join() {\n"
                    + "  var request = new XMLHttpRequest();\n"
                    + "  request.open('POST', location.pathname);\n"
                    + "  request.onload = function () {\n"
                    + "    window.HnJsBridge.doAction('toast', '已开通一件代发');\n"
                    + "    window.HnJsBridge.doAction('closeWebview', '');\n"
                    + "  };\n"
                    + "  request.send();\n"
                    + "}\n"
                    + "</script>\n";
        }
        SupplyPage.send(ex, PATH, 200, SupplyPage.page("开通一件代发", body));
        return true;
    }
}
