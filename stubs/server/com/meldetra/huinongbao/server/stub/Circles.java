package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend (stubs/server): the social-circle service's circles,
 * their topics and the posts ("articles") written in them. Circles and topics are operator
 * configuration with no app endpoint: {@link #circles} (CircleBean fields) and {@link #topics}
 * (TopicBean fields plus circleId) start as operator.json has them (OperatorData), {@link #hotKeys}
 * empty; a test may add its own. Members, posts, drafts and
 * favourites come from what the app sends.
 */
public class Circles {
    /** Post states as the editor sends them. */
    static final int PUBLISHED = 1;
    static final int DRAFT = 3;
    /** Favourite relationType of a post. */
    static final int POST_FAVORITES = 3;

    public final List<JSONObject> circles = new CopyOnWriteArrayList<>();
    public final List<JSONObject> topics = new CopyOnWriteArrayList<>();
    /** The search screen's hot keywords (MomentHotSearchBean fields), as the operator set them. */
    public final List<JSONObject> hotKeys = new CopyOnWriteArrayList<>();
    /** Posts and drafts, oldest first; the operator pins one by setting isTop (in its circle) or isOverallTop to 1. */
    public final List<JSONObject> posts = new CopyOnWriteArrayList<>();
    /** circleId -> members, in the order they joined (listed newest first). */
    public final Map<String, Set<Long>> members = new ConcurrentHashMap<>();
    /** user -> favourite post ids. */
    public final Map<Long, Set<String>> favorites = new ConcurrentHashMap<>();

    private final AtomicInteger nextId = new AtomicInteger(1);
    private Users users;
    private Moments moments;

    void register(StubServer s) {
        users = s.users;
        moments = s.moments;
        s.on("social-circle/api/transform/circle/list", c -> {
            String keyword = c.param("keyword");
            return page(c, circles, circle -> keyword == null || circle.getString("circleName").contains(keyword), this::circle);
        });
        s.on("social-circle/api/transform/user/circle/list/by/hnUserId", c -> {
            long me = c.requireUser().hnUserId;
            return page(c, circles, circle -> members(circle).contains(me), this::circle);
        });
        s.on("social-circle/api/transform/circle/detail", c -> circle(findCircle(c.required("circleId")), c));
        s.on("social-circle/api/auth/user/circle/add", c -> {
            if (!members(findCircle(c.required("circleId"))).add(c.requireUser().hnUserId)) {
                throw Fail.business("您已加入该圈子");
            }
            return null;
        });
        s.on("social-circle/api/auth/user/circle/quit", c -> {
            members(findCircle(c.required("circleId"))).remove(c.requireUser().hnUserId);
            return null;
        });
        s.on("social-circle/api/transform/user/circle/list/by/circleId", c -> {
            List<JSONObject> list = new ArrayList<>();
            List<Long> newestFirst = new ArrayList<>(members(findCircle(c.required("circleId"))));
            java.util.Collections.reverse(newestFirst);
            for (Long id : newestFirst) {
                Users.User u = users.byId(id);
                JSONObject member = new JSONObject();
                member.put("hnUserId", id);
                member.put("userName", u == null ? null : Moments.name(u));
                member.put("headPic", u == null ? null : u.headPic);
                Set<Long> followed = c.user() == null ? null : moments.follows.get(c.user().hnUserId);
                member.put("followState", followed != null && followed.contains(id) ? 0 : -1);
                list.add(member);
            }
            JSONObject answer = new JSONObject();
            answer.put("list", list);
            answer.put("total", list.size());
            return answer;
        });
        s.on("social-circle/api/transform/topics/list/by/circleId", c -> {
            String circleId = c.required("circleId");
            String topicName = c.param("topicName");
            return page(c, topics, t -> circleId.equals(t.getString("circleId"))
                    && (topicName == null || t.getString("topicName").contains(topicName)), (t, call) -> t);
        });
        s.on("social-circle/api/transform/topics/detail", c -> {
            for (JSONObject t : topics) {
                if (t.getString("id").equals(c.required("topicsId"))) {
                    return t;
                }
            }
            throw Fail.business("话题不存在");
        });
        s.on("social-circle/api/transform/user/circle/active/list", c -> {
            List<JSONObject> list = new ArrayList<>();
            List<Long> newestFirst = new ArrayList<>(members(findCircle(c.required("circleId"))));
            java.util.Collections.reverse(newestFirst);
            for (Long id : newestFirst) {
                Users.User u = users.byId(id);
                JSONObject member = new JSONObject();
                member.put("hnUserId", id);
                member.put("userName", u == null ? null : Moments.name(u));
                member.put("headPic", u == null ? null : u.headPic);
                list.add(member);
            }
            return list;
        });
        s.on("social-circle/api/transform/posts/top/list", c -> page(c, posts, p -> inCircle(c).test(p) && p.getIntValue("isTop") == 1, this::post));
        s.on("social-circle/api/transform/posts/overall/top/list", c -> page(c, posts, p -> published(p) && p.getIntValue("isOverallTop") == 1, this::post));
        s.on("social-circle/api/transform/hot/key/list", c -> hotKeys);
        s.on("social-circle/api/auth/posts/user/save/update", this::save);
        s.on("social-circle/api/transform/posts/detail", c -> post(findPost(c.required("postsId")), c));
        s.on("social-circle/api/transform/posts/new/list", c -> page(c, posts, inCircle(c), this::post));
        s.on("social-circle/api/transform/posts/heat/list", c -> page(c, posts, inCircle(c), this::post));
        s.on("social-circle/api/transform/posts/list/by/topicId", c -> {
            String topicId = c.required("topicId");
            return page(c, posts, p -> published(p) && topicId.equals(p.getString("topicId")), this::post);
        });
        s.on("social-circle/api/transform/posts/list/by/hnUserId", c -> {
            String user = c.required("hnUserId");
            return page(c, posts, p -> published(p) && user.equals(p.getString("hnUserId")), this::post);
        });
        s.on("social-circle/api/transform/posts/search/list", c -> {
            String word = c.required("keyWord");
            return page(c, posts, p -> published(p) && (p.getString("postsTitle").contains(word) || p.getString("postsContent").contains(word)), this::post);
        });
        s.on("social-circle/api/auth/posts/user/publish/list", c -> {
            long me = c.requireUser().hnUserId;
            return page(c, posts, p -> published(p) && p.getLongValue("hnUserId") == me, this::post);
        });
        s.on("social-circle/api/auth/posts/user/draft/list", c -> {
            long me = c.requireUser().hnUserId;
            return page(c, posts, p -> p.getIntValue("state") == DRAFT && p.getLongValue("hnUserId") == me, this::post);
        });
        s.on("social-circle/api/auth/posts/favorite/list", c -> {
            Set<String> mine = favorites.get(c.requireUser().hnUserId);
            return page(c, posts, p -> mine != null && mine.contains(p.getString("id")), this::post);
        });
        s.on("social-circle/api/auth/favorite/operate", c -> {
            if (c.params.getIntValue("relationType") != POST_FAVORITES) {
                throw Fail.business("不支持的收藏类型");
            }
            String id = findPost(c.required("relationId")).getString("id");
            Set<String> mine = favorites.computeIfAbsent(c.requireUser().hnUserId, k -> ConcurrentHashMap.newKeySet());
            return mine.add(id) || !mine.remove(id);
        });
        s.on("social-circle/api/auth/posts/delete", c -> {
            JSONObject p = findPost(c.required("postsId"));
            if (p.getLongValue("hnUserId") != c.requireUser().hnUserId) {
                throw Fail.business("只能删除自己的帖子");
            }
            posts.remove(p);
            return null;
        });
    }

    /** Publishes (state 1) or saves a draft (state 3); an "id" updates the user's own post. */
    private Object save(Call c) throws Fail {
        Users.User user = c.requireUser();
        int state = c.params.getIntValue("state");
        JSONObject p;
        if (c.param("id") != null) {
            p = findPost(c.param("id"));
            if (p.getLongValue("hnUserId") != user.hnUserId) {
                throw Fail.business("只能修改自己的帖子");
            }
        } else {
            p = new JSONObject();
            p.put("id", nextId.getAndIncrement());
            p.put("hnUserId", user.hnUserId);
            p.put("createTime", Moments.now());
            posts.add(p);
        }
        if (state == PUBLISHED) {
            if (c.param("postsTitle") == null || c.param("postsTitle").length() < 6) {
                throw Fail.business("您的标题太短了");
            }
            findCircle(c.required("circleId"));
        }
        for (String key : new String[]{"postsTitle", "postsContent", "circleId", "topicId", "fullAddress", "isShowAddr"}) {
            p.put(key, c.param(key));
        }
        p.put("state", state);
        p.put("auditState", state == PUBLISHED ? 2 : 0); // published posts pass the audit at once
        p.put("modifyTime", Moments.now());
        return null;
    }

    private Predicate<JSONObject> inCircle(Call c) {
        String circleId = c.param("circleId");
        return p -> published(p) && (circleId == null || circleId.isEmpty() || circleId.equals(p.getString("circleId")));
    }

    private static boolean published(JSONObject p) {
        return p.getIntValue("state") == PUBLISHED;
    }

    private Set<Long> members(JSONObject circle) {
        return members.computeIfAbsent(circle.getString("circleId"), k -> new CopyOnWriteArraySet<>());
    }

    private JSONObject findCircle(String id) throws Fail {
        for (JSONObject circle : circles) {
            if (circle.getString("circleId").equals(id)) {
                return circle;
            }
        }
        throw Fail.business("圈子不存在");
    }

    private JSONObject findPost(String id) throws Fail {
        for (JSONObject p : posts) {
            if (p.getString("id").equals(id)) {
                return p;
            }
        }
        throw Fail.business("该帖子已删除");
    }

    /** A circle as CircleBean reads it: joinState 1 for a member, 2 otherwise. */
    private JSONObject circle(JSONObject circle, Call c) {
        JSONObject row = new JSONObject(circle);
        Users.User viewer = c.user();
        row.put("joinState", viewer != null && members(circle).contains(viewer.hnUserId) ? 1 : 2);
        int n = 0;
        for (JSONObject t : topics) {
            n += circle.getString("circleId").equals(t.getString("circleId")) ? 1 : 0;
        }
        row.put("topicCount", n);
        return row;
    }

    /** A post as PostBean reads it, seen by the caller. */
    private JSONObject post(JSONObject p, Call c) {
        JSONObject row = new JSONObject(p);
        Users.User author = users.byId(p.getLongValue("hnUserId"));
        row.put("userName", author == null ? null : Moments.name(author));
        row.put("headPic", author == null ? null : author.headPic);
        row.put("lastId", p.getString("id"));
        row.put("timeStr", p.getString("createTime"));
        row.put("publishTime", p.getString("createTime"));
        for (JSONObject circle : circles) {
            if (circle.getString("circleId").equals(p.getString("circleId"))) {
                row.put("circleName", circle.getString("circleName"));
            }
        }
        for (JSONObject t : topics) {
            if (t.getString("id").equals(p.getString("topicId"))) {
                row.put("topicName", t.getString("topicName"));
            }
        }
        int favoriteNum = 0;
        for (Set<String> ids : favorites.values()) {
            favoriteNum += ids.contains(p.getString("id")) ? 1 : 0;
        }
        row.put("favoriteNum", favoriteNum);
        Users.User viewer = c.user();
        Set<String> mine = viewer == null ? null : favorites.get(viewer.hnUserId);
        row.put("isFavorite", mine != null && mine.contains(p.getString("id")));
        return row;
    }

    interface View {
        JSONObject of(JSONObject item, Call c);
    }

    /** Newest first; after the lastId cursor when one is given, else page pageNum of pageSize. */
    private static List<JSONObject> page(Call c, List<JSONObject> all, Predicate<JSONObject> filter, View view) {
        long lastId = c.params.getLongValue("lastId");
        int size = c.params.containsKey("pageSize") ? c.params.getIntValue("pageSize") : 10;
        int skip = lastId > 0 ? 0 : Math.max(0, c.params.getIntValue("pageNum") - 1) * size;
        List<JSONObject> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && list.size() < size; i--) {
            JSONObject item = all.get(i);
            Long id = item.getLong(item.containsKey("id") ? "id" : "circleId");
            if ((lastId > 0 && id != null && id >= lastId) || !filter.test(item)) {
                continue;
            }
            if (skip > 0) {
                skip--;
                continue;
            }
            list.add(view.of(item, c));
        }
        return list;
    }
}
