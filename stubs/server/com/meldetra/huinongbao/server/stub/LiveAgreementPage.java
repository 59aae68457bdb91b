package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * Part of the stand-in for the app's backend (stubs/server): the live service agreement's web page
 * (misc.ServerUrls.agreementLiveUrl, "h5/agreement/live?type=", which 我的直播间 opens before a first live or
 * reservation; type 0 from those buttons, 1 from the toolbar), plain HTML. Its 同意 tells the app through the web
 * screen's bridge (window.HnJsBridge, webview/jsbridge/JsBridgeApi) as DataTransferUtil reads it: the action
 * "onNetiveEvent" with the event "ActionEventLiveAgreement" and isAgree true, which closes the page, keeps the
 * agreement and resumes the live room's action.
 */
final class LiveAgreementPage {
    static final String PATH = "h5/agreement/live";

    private LiveAgreementPage() {
    }

    /** Answers a request for the page; returns false for any other request. */
    static boolean serve(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getScheme() != null || !ex.getRequestURI().getPath().replaceFirst("^/+", "").equals(PATH)) {
            return false;
        }
        JSONObject agree = new JSONObject();
        agree.put("eventId", "ActionEventLiveAgreement");
        JSONObject param = new JSONObject();
        param.put("isAgree", true);
        agree.put("param", param);
        String body = "<h1>直播服务协议</h1>\n"
                + "<p>直播内容须真实合法；直播中推荐的货品须是您发布的供应，如实介绍品质、规格和价格。</p>\n"
                + "<button id=\"agree\" data-action=\"onNetiveEvent\" data-param=\"" + SupplyPage.escape(agree.toJSONString())
                + "\" onclick=\"tell(this)\">同意</button>\n"
                + "<script>\n"
                + "function tell(button) {\n"
                + "  window.HnJsBridge.doAction(button.getAttribute('data-action'), button.getAttribute('data-param'));\n"
                + "}\n"
                + "</script>\n";
        SupplyPage.send(ex, PATH, 200, SupplyPage.page("直播服务协议", body));
        return true;
    }
}
