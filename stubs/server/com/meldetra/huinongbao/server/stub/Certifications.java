package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the app's backend (stubs/server): a user's advanced certifications
 * ("userbasic/api/auth/user/certificationHigh/..."), kept as AdvCertInfo (personInfo, companyInfo,
 * singleInfo, each with status 0 not certified, 1 certified, 2 in review, 3 failed). A company or
 * single-owner certification needs a certified person first (canCertificate's authUser).
 */
public class Certifications {
    /** AdvCertInfo by hnUserId; a user without one has nothing certified. */
    public final Map<Long, JSONObject> byUser = new ConcurrentHashMap<>();

    void register(StubServer s) {
        s.on("userbasic/api/auth/user/certificationHigh/queryList", c -> of(c.requireUser()));
        s.on("userbasic/api/auth/user/certificationHigh/canCertificate", c -> {
            JSONObject info = of(c.requireUser());
            JSONObject check = new JSONObject();
            check.put("authUser", info.getJSONObject("personInfo").getIntValue("status") == 1);
            check.put("verifyCount", true);
            return check;
        });
    }

    /** The user's AdvCertInfo, made with every status 0 on first use. */
    public JSONObject of(Users.User user) {
        return byUser.computeIfAbsent(user.hnUserId, id -> {
            JSONObject info = new JSONObject();
            for (String kind : new String[]{"personInfo", "companyInfo", "singleInfo"}) {
                JSONObject cert = new JSONObject();
                cert.put("status", 0);
                info.put(kind, cert);
            }
            return info;
        });
    }
}
