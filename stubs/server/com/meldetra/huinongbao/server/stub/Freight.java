/*
 * Keeps freight templates in memory by freightId. Add gives the next id from 301 and the caller as
 * owner; save checks that postage is 1 to 3 and copies only the listed fields sent. Update, copy
 * and delete pass through own, which fails unless the caller owns the template; get by id asks no
 * sign-in.
 */
package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in for the app's backend (stubs/server): freight templates
 * ("supply-mono-data/.../freight/template/..." and "supply/.../freight/template/v504/..."). The
 * templates a seller saves are kept in memory, each seller sees only their own.
 */
public class Freight {
    private static final String[] FIELDS = {"title", "postage", "valuation", "regionRange", "regions", "arrivalRegions",
            "negotiateRegions", "details"};
    private final AtomicInteger nextId = new AtomicInteger(301);
    /** Templates by freightId (FreightBean / FreightDetailBean fields). */
    public final Map<Integer, JSONObject> byId = new ConcurrentHashMap<>();

    void register(StubServer s) {
        s.on("supply-mono-data/api/auth/freight/template/add", c -> {
            JSONObject template = new JSONObject();
            template.put("freightId", nextId.getAndIncrement());
            template.put("hnUserId", c.requireUser().hnUserId);
            template.put("createTime", System.currentTimeMillis());
            return save(template, c);
        });
        s.on("supply-mono-data/api/auth/freight/template/update", c -> save(own(c), c));
        s.on("supply-mono-data/api/auth/freight/template/list", c -> {
            long me = c.requireUser().hnUserId;
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject t : byId.values()) {
                if (t.getLongValue("hnUserId") == me) {
                    mine.add(t);
                }
            }
            mine.sort((a, b) -> Integer.compare(b.getIntValue("freightId"), a.getIntValue("freightId")));
            return mine;
        });
        s.on("supply-mono-data/api/freight/template/get/by/id", c -> {
            JSONObject template = byId.get(c.params.getIntValue("freightId"));
            if (template == null) {
                throw Fail.business("运费模板不存在");
            }
            return template;
        });
        s.on("supply-mono-data/api/auth/freight/template/copy", c -> {
            JSONObject copy = new JSONObject(new java.util.HashMap<>(own(c)));
            int id = nextId.getAndIncrement();
            copy.put("freightId", id);
            copy.put("title", copy.getString("title") + "(副本)");
            byId.put(id, copy);
            return String.valueOf(id);
        });
        s.on("supply/api/auth/freight/template/v504/delete", c -> {
            byId.remove(own(c).getIntValue("freightId"));
            return null;
        });
    }

    private String save(JSONObject template, Call c) throws Fail {
        int postage = c.params.getIntValue("postage");
        if (postage < 1 || postage > 3) {
            throw Fail.business("请选择到货地区是否包邮");
        }
        for (String key : FIELDS) {
            if (c.params.containsKey(key)) {
                template.put(key, c.params.get(key));
            }
        }
        template.put("updateTime", System.currentTimeMillis());
        byId.put(template.getIntValue("freightId"), template);
        return String.valueOf(template.getIntValue("freightId"));
    }

    private JSONObject own(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        JSONObject template = byId.get(c.params.getIntValue("freightId"));
        if (template == null || template.getLongValue("hnUserId") != me) {
            throw Fail.business("运费模板不存在");
        }
        return template;
    }
}
