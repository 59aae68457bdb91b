package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's backend (stubs/server): the social-circle service's short
 * videos ("shakes"). What the app submits lives in memory; likes (relationType 4) and comments
 * (topicType 6) are the shared ones of {@link Moments}.
 */
public class ShortVideos {
    public static final int VIDEO_LIKES = 4;
    public static final int VIDEO_COMMENTS = 6;

    /** Submitted videos (SubmitRequest fields), oldest first. */
    public final List<JSONObject> videos = new CopyOnWriteArrayList<>();

    private final AtomicLong nextId = new AtomicLong(1);
    private Moments moments;
    private Users users;
    private StubServer server;

    void register(StubServer s) {
        moments = s.moments;
        users = s.users;
        server = s;
        s.on("social-circle/api/auth/shake/person/submit", c -> {
            Users.User user = c.requireUser();
            JSONObject video = new JSONObject(c.params);
            video.put("videoPathUrl", c.required("videoUrl"));
            video.put("id", nextId.getAndIncrement());
            video.put("hnUserId", user.hnUserId);
            video.put("createTime", Moments.now());
            videos.add(video);
            return null;
        });
        // A play of the video (shakeId) counts in its playCount.
        s.on("social-circle/api/transform/shake/play", c -> {
            for (JSONObject v : videos) {
                if (v.getString("id").equals(c.required("shakeId"))) {
                    v.put("playCount", v.getLongValue("playCount") + 1);
                    return true;
                }
            }
            throw Fail.business("视频不存在");
        });
        // A completed share of the video (relationType 2, relationId) counts in its shareNum, which the feed shows.
        s.on("social-circle/api/auth/share/operate", c -> {
            for (JSONObject v : videos) {
                if (c.params.getIntValue("relationType") == 2 && v.getString("id").equals(c.required("relationId"))) {
                    v.put("shareNum", v.getIntValue("shareNum") + 1);
                    return true;
                }
            }
            throw Fail.business("视频不存在");
        });
        s.on("social-circle/api/transform/home/page/shake/list", this::page);
        s.on("social-circle/api/transform/shake/new/list", this::page);
        s.on("social-circle/api/transform/shake/recommend/list", this::page);
        s.on("social-circle/api/transform/shake/user/publish/list", c -> {
            String user = c.required("toUserId");
            return page(c, v -> user.equals(v.getString("hnUserId")));
        });
        s.on("social-circle/api/transform/shake/user/likes/list", c -> {
            long user = Long.parseLong(c.required("toUserId"));
            return page(c, v -> moments.likes.getOrDefault(VIDEO_LIKES + ":" + v.get("id"), java.util.Collections.emptySet()).contains(user));
        });
        s.on("social-circle/api/transform/shake/video/search/list", c -> {
            String word = c.required("searchText");
            int size = c.params.containsKey("pageSize") ? c.params.getIntValue("pageSize") : 10;
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject v : page(c)) {
                if (String.valueOf(v.get("introduce")).contains(word)) {
                    found.add(v);
                }
            }
            int from = Math.max(0, c.params.getIntValue("pageNum") - 1) * size;
            return found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
        });
    }

    /** ShakeSupplyInfoBean of the supply (relationGoodsType 1) or purchase (2) linked to the video, or null. */
    private JSONObject goods(JSONObject v) {
        int type = v.getIntValue("relationGoodsType");
        JSONObject item = type == 1 ? server.supplies.byId.get(v.getLongValue("goodsId"))
                : type == 2 ? server.purchases.byId.get(v.getLongValue("goodsId")) : null;
        if (item == null) {
            return null;
        }
        JSONObject goods = new JSONObject();
        goods.put("goodsId", v.getLongValue("goodsId"));
        goods.put("relationGoodsType", type);
        if (type == 2) {
            goods.put("goodsTitle", item.getString("buyTitle"));
            goods.put("qty", item.getString("qty"));
            goods.put("unit", item.getString("measureUnit"));
        } else {
            JSONObject spec = item.getJSONArray("specs").getJSONObject(0);
            com.alibaba.fastjson.JSONArray prices = spec.getJSONArray("prices");
            com.alibaba.fastjson.JSONArray pictures = item.getJSONArray("pictures");
            goods.put("goodsTitle", item.getString("title"));
            goods.put("unit", spec.getString("unit"));
            goods.put("goodsPrice", prices == null || prices.isEmpty() ? null : prices.getJSONObject(0).getString("price"));
            goods.put("goodsImg", pictures == null || pictures.isEmpty() ? null : pictures.getJSONObject(0).getString("urlOrg"));
        }
        return goods;
    }

    private List<JSONObject> page(Call c) {
        return page(c, v -> true);
    }

    /** Newest first, after the lastId cursor (0: from the start) or from page pageNum, pageSize rows. */
    private List<JSONObject> page(Call c, java.util.function.Predicate<JSONObject> filter) {
        long lastId = c.params.getLongValue("lastId");
        int size = c.path.endsWith("search/list") ? Integer.MAX_VALUE : c.params.containsKey("pageSize") ? c.params.getIntValue("pageSize") : 10;
        int skip = lastId > 0 || size == Integer.MAX_VALUE ? 0 : Math.max(0, c.params.getIntValue("pageNum") - 1) * size;
        Users.User viewer = c.user();
        List<JSONObject> list = new ArrayList<>();
        for (int i = videos.size() - 1; i >= 0 && list.size() < size; i--) {
            JSONObject v = videos.get(i);
            if (lastId > 0 && v.getLongValue("id") >= lastId || !filter.test(v) || skip-- > 0) {
                continue;
            }
            JSONObject row = (JSONObject) v.clone(); // a copy: the viewer's fields stay off the kept video
            row.put("lastId", v.get("id"));
            row.put("likeCount", moments.likeCount(VIDEO_LIKES, v.get("id")));
            row.put("commentCount", moments.commentCount(VIDEO_COMMENTS, v.get("id")));
            Set<Long> likers = moments.likes.get(VIDEO_LIKES + ":" + v.get("id"));
            row.put("likeState", viewer != null && likers != null && likers.contains(viewer.hnUserId));
            Users.User author = users.byId(v.getLongValue("hnUserId"));
            row.put("hnUserName", author == null ? null : Moments.name(author));
            row.put("headPic", author == null ? null : author.headPic);
            row.put("videoPathUrlNew", v.get("videoPathUrl")); // nothing is transcoded here: the uploaded file plays
            row.put("auditState", 2); // published videos pass the audit at once
            row.put("followState", viewer == null ? -1 : moments.followState(viewer.hnUserId, v.getLongValue("hnUserId")));
            row.put("liveState", server.lives.lives.stream().anyMatch(l -> l.getLongValue("hnUserId") == v.getLongValue("hnUserId")
                    && l.getIntValue("status") == Lives.ON_AIR));
            for (JSONObject t : moments.topics) {
                if (t.getString("id").equals(v.getString("topicId"))) {
                    row.put("topicName", t.getString("topicName"));
                }
            }
            row.put("shakeSupplyInfo", goods(v));
            list.add(row);
        }
        return list;
    }
}
