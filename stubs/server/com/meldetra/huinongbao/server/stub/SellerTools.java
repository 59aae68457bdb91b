package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the stand-in for the app's backend (stubs/server): the seller's tools and activities of
 * the operation service ("operation-support/.../seller/..."). Both are the operator's set-up (no
 * app endpoint writes them): the sections and the Mine tab's functions start as operator.json has
 * them (OperatorData), there are no activities at first; a test may add its own.
 * No red point or count is kept, so the red point query finds none.
 */
public class SellerTools {
    /** Tool sections (SellFunctionBean fields: id, name, icons of FunctionAreaBean id, name, icon, jumpLink). */
    public final List<JSONObject> sections = new CopyOnWriteArrayList<>();
    /** Activities sellers may sign up for (HomeSalerHeaderInfoBean.OperationListBean fields). */
    public final List<JSONObject> activities = new CopyOnWriteArrayList<>();
    /** The Mine tab's functions by group ("1" top, "2" bottom; FunctionListBean fields) and its in-feed entries (InfeedFunction fields). */
    public final Map<String, List<JSONObject>> mineFunctions = new ConcurrentHashMap<>();
    public final List<JSONObject> mineInfeed = new CopyOnWriteArrayList<>();
    /** The shops' grades by the seller's hnUserId (ShopGradeBean fields: currentGrade, logo, title, mission, ...); a shop not graded has none. */
    public final Map<Long, JSONObject> shopGrades = new ConcurrentHashMap<>();

    void register(StubServer s) {
        s.on("operation-support/api/transform/operation-support/v512/seller/icons", c -> new ArrayList<>(sections));
        s.on("operation-support/api/transform/operation-support/v512/seller/redpoint/query", c -> new ArrayList<>());
        s.on("shop-grade/api/auth/v515/homepage/sale", c -> shopGrades.get(c.requireUser().hnUserId));
        s.on("operation-support/api/operation-support/v507/seller/operation/list", c -> new ArrayList<>(activities));
        s.on("operation-support/api/transform/operation-support/v507/owner/query", c -> {
            JSONObject config = new JSONObject();
            config.put("advertInfo", new ArrayList<>()); // ad service: nothing to show
            config.put("functionList", new java.util.LinkedHashMap<>(mineFunctions));
            config.put("infeedFunction", new ArrayList<>(mineInfeed));
            return config;
        });
    }
}
