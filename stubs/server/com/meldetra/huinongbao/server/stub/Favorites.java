package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's backend (stubs/server): each user's favourite supplies (Mine → 我的收藏),
 * kept in memory. The supply page's 收藏 button (SupplyPage) keeps one for the viewer whose ticket the web
 * screen set as its cookie; the app lists them (FavoritePageBean of CollectItemBean) and cancels them.
 */
public class Favorites {
    private final AtomicLong nextId = new AtomicLong(1);
    /** The favourites (collectId, hnUserId, supplyId, createTime), oldest first. */
    public final List<JSONObject> kept = new CopyOnWriteArrayList<>();

    void register(StubServer s) {
        // The supply page's 收藏: the same supply twice is one favourite; its collectId goes back.
        s.on("userbasic/api/auth/user/collect", c -> {
            long me = c.requireUser().hnUserId;
            long supplyId = c.params.getLongValue("supplyId");
            if (!c.server.supplies.byId.containsKey(supplyId)) {
                throw Fail.business("供应不存在");
            }
            for (JSONObject favourite : kept) {
                if (favourite.getLongValue("hnUserId") == me && favourite.getLongValue("supplyId") == supplyId) {
                    return favourite.getLongValue("collectId");
                }
            }
            JSONObject favourite = new JSONObject();
            favourite.put("collectId", nextId.getAndIncrement());
            favourite.put("hnUserId", me);
            favourite.put("supplyId", supplyId);
            favourite.put("createTime", System.currentTimeMillis());
            kept.add(favourite);
            return favourite.getLongValue("collectId");
        });
        // The user's favourites, newest first, as list rows of their supplies (those that still exist).
        s.on("userbasic/api/auth/user/getMyCollectList", c -> {
            long me = c.requireUser().hnUserId;
            List<JSONObject> rows = new ArrayList<>();
            for (int i = kept.size() - 1; i >= 0; i--) {
                JSONObject favourite = kept.get(i);
                JSONObject supply = c.server.supplies.byId.get(favourite.getLongValue("supplyId"));
                if (favourite.getLongValue("hnUserId") == me && supply != null) {
                    JSONObject row = SupplySearch.bean(c.server, supply);
                    row.put("collectId", favourite.getLongValue("collectId"));
                    rows.add(row);
                }
            }
            int pageSize = c.params.getIntValue("pageSize") > 0 ? c.params.getIntValue("pageSize") : 10;
            int pageNum = Math.max(1, c.params.getIntValue("pageNumber"));
            int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
            List<JSONObject> list = new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
            JSONObject page = new JSONObject();
            page.put("list", list);
            page.put("pageNum", pageNum);
            page.put("pageSize", pageSize);
            page.put("size", list.size());
            page.put("total", rows.size());
            page.put("pages", (rows.size() + pageSize - 1) / pageSize);
            page.put("systemTime", System.currentTimeMillis());
            return page;
        });
        s.on("userbasic/api/auth/user/collectCancel", c -> {
            long me = c.requireUser().hnUserId;
            for (JSONObject favourite : kept) {
                if (favourite.getLongValue("hnUserId") == me && favourite.getLongValue("collectId") == c.params.getLongValue("id")) {
                    kept.remove(favourite);
                    return null;
                }
            }
            throw Fail.business("收藏不存在");
        });
    }
}
