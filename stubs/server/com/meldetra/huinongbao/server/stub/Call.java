package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;

/**
 * Part of the stand-in for the app's backend (stubs/server): one request as a handler sees it. The
 * parameters are merged from the query string, the form or JSON body and the decrypted body of a
 * Param-Encryption request.
 */
public class Call {
    public final StubServer server;
    /** The endpoint path without the base-URL prefix, e.g. "userbasic/api/users/login". */
    public final String path;
    public final Headers headers;
    public final JSONObject params;
    /** The raw query string and the (decrypted) body text, as they arrived. */
    public volatile String query;
    public volatile String body;
    /** The body's bytes as they arrived (a multipart upload's file is binary). */
    public volatile byte[] bytes;

    Call(StubServer server, String path, Headers headers, JSONObject params) {
        this.server = server;
        this.path = path;
        this.headers = headers;
        this.params = params;
    }

    public String param(String name) {
        return params.getString(name);
    }

    /** The value of a parameter the endpoint cannot do without. */
    public String required(String name) throws Fail {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw Fail.business(name + "不能为空");
        }
        return value;
    }

    /**
     * The session ticket: header x-client-ticket (BasicParamsInterceptor), else parameter "ticket", else
     * (a web page's request) the cookie hn_sso_ticket_cookie_key that the web screen sets (WebCookie).
     */
    public String ticket() {
        String ticket = headers.getFirst("x-client-ticket");
        if (ticket == null || ticket.isEmpty()) {
            ticket = param("ticket");
        }
        for (String cookie : String.valueOf(headers.getFirst("Cookie")).split(";")) {
            if ((ticket == null || ticket.isEmpty()) && cookie.trim().startsWith("hn_sso_ticket_cookie_key=")) {
                ticket = cookie.trim().substring("hn_sso_ticket_cookie_key=".length());
            }
        }
        return ticket;
    }

    /** The signed-in user of this request, or null. */
    public Users.User user() {
        return server.users.byTicket(ticket());
    }

    /** The signed-in user; fails with the not-logged-in code otherwise. */
    public Users.User requireUser() throws Fail {
        Users.User user = user();
        if (user == null) {
            throw new Fail(Fail.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }
}
