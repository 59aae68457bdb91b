package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend (stubs/server): the social-circle service's moments
 * ("dynamics"), with the comments, likes and follows it shares with the short videos. What the app
 * publishes, comments, likes and follows lives in memory; counts are computed from it. The feed's
 * tab strip and the topics are operator configuration with no app endpoint: {@link #tabs}
 * (MomentsListTabsBean fields), {@link #topics} (HotTopicBean fields; isHot 1 lists it among the hot
 * topics) and {@link #banners} (MessageBannerBean fields); the tabs and topics start as operator.json has
 * them (OperatorData), the banners empty.
 */
public class Moments {
    /** Comment topicType of a moment (CommentListFragment's 8) and like relationType of a moment. */
    public static final int MOMENT_COMMENTS = 8;
    public static final int MOMENT_LIKES = 1;

    /** The feed's tabs (name, type, topicId), as the operator set them. */
    public final List<JSONObject> tabs = new CopyOnWriteArrayList<>();
    /** The moments' topics (id, topicName, summary, isHot, ...), as the operator set them. */
    public final List<JSONObject> topics = new CopyOnWriteArrayList<>();
    /** The message pages' banners (adType 1 short video, 2 moments, ...), as the operator set them. */
    public final List<JSONObject> banners = new CopyOnWriteArrayList<>();
    /** Published moments, oldest first. */
    public final List<JSONObject> dynamics = new CopyOnWriteArrayList<>();
    /** Comments, oldest first (topicType, topicId, content, fromUid, ...). */
    public final List<JSONObject> comments = new CopyOnWriteArrayList<>();
    /** Likes as "relationType:relationId" -> users who like it. */
    public final Map<String, Set<Long>> likes = new ConcurrentHashMap<>();
    /** Follows as follower -> followed users. */
    public final Map<Long, Set<Long>> follows = new ConcurrentHashMap<>();
    /** user -> how many fans the user had when last opening the fans list (the newer ones count as new). */
    private final Map<Long, Integer> fansSeen = new ConcurrentHashMap<>();
    /** "user:kind:msgType" -> how many like / comment / remind messages the user had when last reading that list. */
    private final Map<String, Integer> seen = new ConcurrentHashMap<>();
    /** The notices the operator sent (MessageNoticeBean fields plus msgType 1 short video, 2 moments); none at first. */
    public final List<JSONObject> notices = new CopyOnWriteArrayList<>();

    private final AtomicInteger nextId = new AtomicInteger(1);
    private Users users;
    private ShortVideos shortVideos;

    void register(StubServer s) {
        users = s.users;
        shortVideos = s.shortVideos;
        s.on("social-circle/api/home/page/topTitle/list", c -> tabs);
        s.on("social-circle/api/auth/dynamic/publishDynamic", c -> {
            Users.User user = c.requireUser();
            JSONObject d = new JSONObject();
            d.put("id", nextId.getAndIncrement());
            d.put("dynamicContent", c.required("dynamicContent"));
            for (String key : new String[]{"topic1Id", "topic1Name", "relationGoodsType", "goodsId", "attList", "remindRequestList"}) {
                if (c.params.containsKey(key)) {
                    d.put(key, c.params.get(key));
                }
            }
            d.put("hnUserId", user.hnUserId);
            d.put("createTime", now());
            d.put("auditState", 2); // published moments pass the audit at once, as the posts do
            dynamics.add(d);
            return null;
        });
        s.on("social-circle/api/transform/home/page/new/list", c -> page(c, d -> true));
        s.on("social-circle/api/transform/home/page/discover/list", c -> page(c, d -> true));
        s.on("social-circle/api/transform/home/page/follow/list", c -> {
            Users.User user = c.user();
            Set<Long> followed = user == null ? null : follows.get(user.hnUserId);
            return page(c, d -> followed != null && followed.contains(d.getLong("hnUserId")));
        });
        s.on("social-circle/api/transform/dynamic/userDynamic", c -> page(c, d -> d.getString("hnUserId").equals(c.param("targetUserId"))));
        s.on("social-circle/api/transform/home/page/dynamic/list/by/topicid", c -> page(c, d -> String.valueOf(d.get("topic1Id")).equals(c.param("topic1Id"))));
        s.on("social-circle/api/transform/search/dynamic/searchDynamicContent", c -> {
            String word = c.required("dynamicContent");
            return page(c, d -> d.getString("dynamicContent").contains(word));
        });
        s.on("social-circle/api/transform/dynamic/userDynamicDetail", c -> view(find(c.required("dynamicId")), c.user()));
        s.on("social-circle/api/auth/dynamic/deleteDynamic", c -> {
            JSONObject d = find(c.required("id"));
            if (d.getLongValue("hnUserId") != c.requireUser().hnUserId) {
                throw Fail.business("只能删除自己的动态");
            }
            dynamics.remove(d);
            return null;
        });
        s.on("social-circle/api/auth/like/operate", c -> {
            Set<Long> likers = likes.computeIfAbsent(c.required("relationType") + ":" + c.required("relationId"), k -> ConcurrentHashMap.newKeySet());
            long me = c.requireUser().hnUserId;
            return likers.add(me) || !likers.remove(me);
        });
        s.on("social-circle/api/transform/shake/like/list/by/shakeId", c -> {
            List<JSONObject> list = new ArrayList<>();
            for (Long id : likes.getOrDefault(c.required("type") + ":" + c.required("id"), ConcurrentHashMap.newKeySet())) {
                Users.User u = users.byId(id);
                JSONObject item = new JSONObject();
                item.put("linkUserId", id);
                item.put("linkUserName", u == null ? null : name(u));
                item.put("headPic", u == null ? null : u.headPic);
                list.add(item);
            }
            int size = c.params.containsKey("pageSize") ? Math.max(1, c.params.getIntValue("pageSize")) : 10;
            JSONObject pageBean = new JSONObject();
            pageBean.put("list", slice(c, list));
            pageBean.put("total", list.size());
            pageBean.put("pageNum", c.params.getIntValue("pageNum"));
            pageBean.put("pages", (list.size() + size - 1) / size);
            return pageBean;
        });
        s.on("social-circle/api/auth/comment/createComment", c -> {
            Users.User user = c.requireUser();
            JSONObject comment = new JSONObject();
            comment.put("id", nextId.getAndIncrement());
            comment.put("topicId", Long.parseLong(c.required("topicId")));
            comment.put("topicType", c.params.getIntValue("topicType"));
            comment.put("content", c.required("content"));
            comment.put("stickerName", c.param("stickerName"));
            comment.put("toUserId", c.params.getIntValue("toUserId"));
            comment.put("fromUid", user.hnUserId);
            comment.put("hnUserId", user.hnUserId);
            comment.put("nickname", name(user));
            comment.put("createTime", now());
            comment.put("state", 1);
            comments.add(comment);
            return comment; // the short videos read it as their comment row, the moments as its JSON text
        });
        s.on("social-circle/api/transform/getCommentRecords", c -> {
            int type = c.params.getIntValue("topicType");
            String topic = c.required("topicId");
            long lastId = c.params.getLongValue("lastId");
            int size = Math.max(1, c.params.getIntValue("pageSize"));
            List<JSONObject> all = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                JSONObject comment = comments.get(i);
                if (comment.getIntValue("topicType") == type && comment.getString("topicId").equals(topic)) {
                    all.add(comment);
                }
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject comment : all) {
                if ((lastId <= 0 || comment.getLongValue("id") < lastId) && list.size() < size) {
                    JSONObject row = new JSONObject(comment);
                    Set<Long> likers = likes.get("2:" + comment.get("id"));
                    row.put("likeNum", likers == null ? 0 : likers.size());
                    row.put("likeState", likers != null && c.user() != null && likers.contains(c.user().hnUserId));
                    list.add(row);
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("list", list);
            answer.put("total", all.size());
            answer.put("pageSize", size);
            answer.put("size", list.size());
            return answer;
        });
        s.on("social-circle/api/auth/shake/follow/operate", c -> {
            long me = c.requireUser().hnUserId;
            long other = c.params.getLongValue("followedUserId");
            if (other == me) {
                throw Fail.business("不能关注自己");
            }
            Set<Long> followed = follows.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet());
            if (c.params.getIntValue("state") == 0) {
                followed.add(other);
            } else {
                followed.remove(other);
            }
            return followState(me, other);
        });
        s.on("social-circle/api/auth/message/focus/list", c -> {
            long target = c.params.containsKey("targetUserId") ? c.params.getLongValue("targetUserId") : c.requireUser().hnUserId;
            return contacts(follows.getOrDefault(target, ConcurrentHashMap.newKeySet()), c.requireUser());
        });
        s.on("social-circle/api/auth/message/fans/list", c -> {
            long target = c.params.containsKey("targetUserId") ? c.params.getLongValue("targetUserId") : c.requireUser().hnUserId;
            Set<Long> fans = fans(target);
            if (target == c.requireUser().hnUserId) {
                fansSeen.put(target, fans.size());
            }
            return contacts(fans, c.requireUser());
        });
        s.on("social-circle/api/transform/adv/list", c -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject banner : banners) {
                if (banner.getIntValue("adType") == c.params.getIntValue("adType")) {
                    list.add(banner);
                }
            }
            return list;
        });
        s.on("social-circle/api/transform/message/recommend/follow/list", c -> {
            Users.User me = c.user();
            Set<Long> followed = me == null ? null : follows.get(me.hnUserId);
            Set<Long> authors = new java.util.LinkedHashSet<>();
            for (JSONObject item : c.params.getIntValue("msgType") == 1 ? shortVideos.videos : dynamics) {
                long author = item.getLongValue("hnUserId");
                if ((me == null || author != me.hnUserId) && (followed == null || !followed.contains(author))) {
                    authors.add(author);
                }
            }
            List<JSONObject> list = new ArrayList<>();
            for (Long id : authors) {
                list.add(person(id, c.params.getIntValue("msgType"), me));
            }
            list.sort((a, b) -> Integer.compare(b.getIntValue("fansCount"), a.getIntValue("fansCount")));
            return list;
        });
        s.on("social-circle/api/transform/message/info", c -> {
            Users.User me = c.user();
            JSONObject counts = new JSONObject();
            if (me == null) {
                return counts;
            }
            boolean videos = c.params.getIntValue("msgType") == 1;
            int liked = 0;
            int commented = 0;
            for (JSONObject item : videos ? shortVideos.videos : dynamics) {
                if (item.getLongValue("hnUserId") == me.hnUserId) {
                    liked += likeCount(videos ? ShortVideos.VIDEO_LIKES : MOMENT_LIKES, item.get("id"));
                    commented += commentCount(videos ? ShortVideos.VIDEO_COMMENTS : MOMENT_COMMENTS, item.get("id"));
                }
            }
            counts.put("newLikeCount", Math.max(0, liked - seen.getOrDefault(me.hnUserId + ":like:" + (videos ? 1 : 2), 0)));
            counts.put("newCommentCount", Math.max(0, commented - seen.getOrDefault(me.hnUserId + ":comment:" + (videos ? 1 : 2), 0)));
            counts.put("newRemindCount", Math.max(0, reminds(me.hnUserId, videos).size() - seen.getOrDefault(me.hnUserId + ":remind:" + (videos ? 1 : 2), 0)));
            counts.put("newFansCount", Math.max(0, fans(me.hnUserId).size() - fansSeen.getOrDefault(me.hnUserId, 0)));
            return counts;
        });
        s.on("social-circle/api/auth/remind/contacts", c -> {
            String keyword = c.param("keyword");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject row : contacts(follows.getOrDefault(c.requireUser().hnUserId, ConcurrentHashMap.newKeySet()), c.requireUser())) {
                if (keyword == null || keyword.isEmpty() || String.valueOf(row.get("linkUserName")).contains(keyword)) {
                    row.put("hnUserId", String.valueOf(row.get("linkUserId")));
                    row.put("followUserId", String.valueOf(row.get("linkUserId")));
                    row.put("mainUserId", String.valueOf(c.requireUser().hnUserId));
                    row.put("linkMan", row.get("linkUserName"));
                    list.add(row);
                }
            }
            int size = Math.max(1, c.params.getIntValue("pageSize"));
            int from = Math.min(Math.max(0, c.params.getIntValue("pageNum") - 1) * size, list.size());
            JSONObject page = new JSONObject();
            page.put("datas", list.subList(from, Math.min(from + size, list.size())));
            page.put("total", list.size());
            page.put("pageNum", c.params.getIntValue("pageNum"));
            page.put("totalPage", (list.size() + size - 1) / size);
            return page;
        });
        s.on("social-circle/api/auth/remind/recent/contacts", c -> {
            long me = c.requireUser().hnUserId;
            Set<Long> mentioned = ConcurrentHashMap.newKeySet();
            for (JSONObject d : dynamics) {
                if (d.getLongValue("hnUserId") == me && d.get("remindRequestList") instanceof List) {
                    for (Object r : (List<?>) d.get("remindRequestList")) {
                        Long id = r instanceof JSONObject ? ((JSONObject) r).getLong("toUserId") : null;
                        if (id != null) {
                            mentioned.add(id);
                        }
                    }
                }
            }
            List<JSONObject> list = contacts(mentioned, c.requireUser());
            for (JSONObject row : list) {
                row.put("hnUserId", String.valueOf(row.get("linkUserId")));
                row.put("linkMan", row.get("linkUserName"));
            }
            return list;
        });
        s.on("social-circle/api/dynamic/hotTopics", c -> {
            String word = c.param("content");
            int size = c.params.containsKey("pageSize") ? Math.max(1, c.params.getIntValue("pageSize")) : 10;
            int skip = Math.max(0, c.params.getIntValue("pageNum") - 1) * size;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : topics) {
                if (t.getIntValue("isHot") == 1 && (word == null || t.getString("topicName").contains(word)) && skip-- <= 0 && list.size() < size) {
                    Set<Long> authors = new java.util.HashSet<>();
                    for (JSONObject d : dynamics) {
                        if (t.getString("id").equals(String.valueOf(d.get("topic1Id")))) {
                            authors.add(d.getLong("hnUserId"));
                        }
                    }
                    JSONObject row = new JSONObject(t);
                    row.putIfAbsent("twoTopicId", t.getString("id")); // a hot topic is a second-level topic
                    row.put("postsPeopleNum", authors.size());
                    row.put("dynamicPeopleNum", authors.size());
                    list.add(row);
                }
            }
            return list;
        });
        s.on("social-circle/api/transform/shake/person/info", c -> person(Long.parseLong(c.required("toUserId")), c.params.getIntValue("type"), c.user()));
        s.on("social-circle/api/transform/home/page/red/dot/info", c -> new JSONObject());
        s.on("social-circle/api/transform/home/page/popup/info", c -> null);
        s.on("social-circle/api/transform/search/dynamic/searchDynamic", c -> {
            String topic = c.required("topic2Id");
            return page(c, d -> topic.equals(String.valueOf(d.get("topic1Id"))) || topic.equals(String.valueOf(d.get("topic2Id"))));
        });
        s.on("social-circle/api/transform/shake/person/search/list", c -> {
            String word = c.param("searchText");
            List<JSONObject> list = new ArrayList<>();
            for (Users.User u : users.all()) {
                if (word == null || name(u).contains(word)) {
                    JSONObject row = person(u.hnUserId, 1, c.user());
                    row.put("followState", c.user() != null && follows.getOrDefault(c.user().hnUserId, java.util.Collections.emptySet()).contains(u.hnUserId) ? 0 : -1);
                    list.add(row);
                }
            }
            list.sort(java.util.Comparator.comparingLong(r -> r.getLongValue("linkUserId")));
            return slice(c, list);
        });
        s.on("social-circle/api/auth/message/like/list", c -> {
            long me = c.requireUser().hnUserId;
            boolean videos = c.params.getIntValue("msgType") == 1;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject item : videos ? shortVideos.videos : dynamics) {
                int type = videos ? ShortVideos.VIDEO_LIKES : MOMENT_LIKES;
                if (item.getLongValue("hnUserId") == me) {
                    for (Long id : likes.getOrDefault(type + ":" + item.get("id"), java.util.Collections.emptySet())) {
                        Users.User u = users.byId(id);
                        JSONObject row = message(item, videos);
                        row.put("linkUserId", id);
                        row.put("linkUserName", u == null ? null : name(u));
                        row.put("headPic", u == null ? null : u.headPic);
                        row.put("relationType", type);
                        list.add(row);
                    }
                }
            }
            seen.put(me + ":like:" + (videos ? 1 : 2), list.size());
            return slice(c, list);
        });
        s.on("social-circle/api/auth/message/comment/list", c -> {
            long me = c.requireUser().hnUserId;
            boolean videos = c.params.getIntValue("msgType") == 1;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject item : videos ? shortVideos.videos : dynamics) {
                if (item.getLongValue("hnUserId") == me) {
                    for (int i = comments.size() - 1; i >= 0; i--) {
                        JSONObject comment = comments.get(i);
                        if (comment.getIntValue("topicType") == (videos ? ShortVideos.VIDEO_COMMENTS : MOMENT_COMMENTS) && comment.getString("topicId").equals(item.getString("id"))) {
                            Users.User u = users.byId(comment.getLongValue("fromUid"));
                            JSONObject row = new JSONObject(comment);
                            row.put("toUid", me);
                            row.put("timeStr", comment.get("createTime"));
                            row.put("userName", u == null ? null : name(u));
                            row.put("userPicUrl", u == null ? null : u.headPic);
                            row.put("fileUrl", message(item, videos).get("fileUrl"));
                            list.add(row);
                        }
                    }
                }
            }
            seen.put(me + ":comment:" + (videos ? 1 : 2), list.size());
            return slice(c, list);
        });
        s.on("social-circle/api/auth/message/remind/list", c -> {
            long me = c.requireUser().hnUserId;
            boolean videos = c.params.getIntValue("msgType") == 1;
            List<JSONObject> list = new ArrayList<>();
            int unread = reminds(me, videos).size() - seen.getOrDefault(me + ":remind:" + (videos ? 1 : 2), 0);
            for (JSONObject item : reminds(me, videos)) {
                Users.User u = users.byId(item.getLongValue("hnUserId"));
                JSONObject row = message(item, videos);
                row.put("linkUserId", item.get("hnUserId"));
                row.put("linkUserName", u == null ? null : name(u));
                row.put("headPicPath", u == null ? null : u.headPic);
                row.put("relationType", videos ? ShortVideos.VIDEO_LIKES : MOMENT_LIKES);
                row.put("filePathUrl", row.remove("fileUrl"));
                row.put("remindList", item.get("remindRequestList"));
                row.put("state", list.size() < unread ? 1 : 2);
                list.add(row);
            }
            seen.put(me + ":remind:" + (videos ? 1 : 2), list.size());
            return slice(c, list);
        });
        s.on("social-circle/api/auth/message/notice/list", c -> {
            c.requireUser();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject notice : notices) {
                if (notice.getIntValue("msgType") == c.params.getIntValue("msgType")) {
                    list.add(notice);
                }
            }
            return slice(c, list);
        });
    }

    /** A user's homepage (UserInfoBean / MineInfoBean fields): type 1 counts the short videos, else the moments. */
    private JSONObject person(long id, int type, Users.User viewer) throws Fail {
        Users.User u = users.byId(id);
        if (u == null) {
            throw Fail.business("用户不存在");
        }
        JSONObject info = new JSONObject();
        info.put("linkUserId", id);
        info.put("linkUserName", name(u));
        info.put("headPic", u.headPic);
        info.put("fansCount", fans(id).size());
        info.put("followCount", follows.getOrDefault(id, ConcurrentHashMap.newKeySet()).size());
        info.put("followState", viewer == null ? -1 : followState(viewer.hnUserId, id));
        info.put("isViewOurSelf", viewer != null && viewer.hnUserId == id ? 1 : 0);
        int liked = 0;
        int works = 0;
        int given = 0;
        for (JSONObject item : type == 1 ? shortVideos.videos : dynamics) {
            if (item.getLongValue("hnUserId") == id) {
                works++;
                liked += likeCount(type == 1 ? ShortVideos.VIDEO_LIKES : MOMENT_LIKES, item.get("id"));
            }
            Set<Long> likers = likes.get((type == 1 ? ShortVideos.VIDEO_LIKES : MOMENT_LIKES) + ":" + item.get("id"));
            given += likers != null && likers.contains(id) ? 1 : 0;
        }
        info.put("likeCount", liked);
        info.put("shakeGoodsNum", works);
        info.put("toLikeCount", given);
        return info;
    }

    /** The user's moments or short videos that @-mention the user, newest first. */
    private List<JSONObject> reminds(long user, boolean videos) {
        List<JSONObject> list = new ArrayList<>();
        List<JSONObject> items = videos ? shortVideos.videos : dynamics;
        for (int i = items.size() - 1; i >= 0; i--) {
            Object reminds = items.get(i).get("remindRequestList");
            for (Object r : reminds instanceof List ? (List<?>) reminds : java.util.Collections.emptyList()) {
                if (r instanceof java.util.Map && String.valueOf(user).equals(String.valueOf(((java.util.Map<?, ?>) r).get("toUserId")))) {
                    list.add(items.get(i));
                    break;
                }
            }
        }
        return list;
    }

    /** The moment or video a message is about, as the message rows read it. */
    private static JSONObject message(JSONObject item, boolean videos) {
        JSONObject row = new JSONObject();
        row.put("relationId", item.get("id"));
        row.put("jumpId", item.get("id"));
        row.put("jumpType", videos ? 2 : 1);
        row.put("title", item.get(videos ? "introduce" : "dynamicContent"));
        row.put("fileUrl", videos ? item.get("videoPathUrl") : null);
        row.put("createTime", item.get("createTime"));
        row.put("timeStr", item.get("createTime"));
        return row;
    }

    /** Page pageNum (from 1) of pageSize rows (10 when absent). */
    private static List<JSONObject> slice(Call c, List<JSONObject> list) {
        int size = c.params.containsKey("pageSize") ? Math.max(1, c.params.getIntValue("pageSize")) : 10;
        int from = Math.min(Math.max(0, c.params.getIntValue("pageNum") - 1) * size, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    private Set<Long> fans(long user) {
        Set<Long> fans = ConcurrentHashMap.newKeySet();
        follows.forEach((follower, followed) -> {
            if (followed.contains(user)) {
                fans.add(follower);
            }
        });
        return fans;
    }

    /** 0 following, 2 following each other, 1 followed by them only, -1 neither. */
    int followState(long me, long other) {
        boolean back = follows.getOrDefault(other, java.util.Collections.emptySet()).contains(me);
        return follows.getOrDefault(me, java.util.Collections.emptySet()).contains(other) ? (back ? 2 : 0) : (back ? 1 : -1);
    }

    /** Number of likes of relationType:relationId. */
    public int likeCount(int relationType, Object relationId) {
        Set<Long> users = likes.get(relationType + ":" + relationId);
        return users == null ? 0 : users.size();
    }

    public int commentCount(int topicType, Object topicId) {
        int n = 0;
        for (JSONObject comment : comments) {
            if (comment.getIntValue("topicType") == topicType && comment.getString("topicId").equals(String.valueOf(topicId))) {
                n++;
            }
        }
        return n;
    }

    /** Users as ContactInfoBean reads them; followState 0 where the viewer follows them. */
    private List<JSONObject> contacts(Set<Long> ids, Users.User viewer) {
        Set<Long> followed = follows.get(viewer.hnUserId);
        List<JSONObject> list = new ArrayList<>();
        for (Long id : ids) {
            Users.User u = users.byId(id);
            JSONObject row = new JSONObject();
            row.put("linkUserId", id);
            row.put("linkUserName", u == null ? null : name(u));
            row.put("headPic", u == null ? null : u.headPic);
            row.put("followState", followed != null && followed.contains(id) ? 0 : -1);
            list.add(row);
        }
        return list;
    }

    /** The user's name as the app shows it: the contact name, else the mobile. */
    static String name(Users.User user) {
        return user.linkMan != null ? user.linkMan : user.mobile;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private JSONObject find(String id) throws Fail {
        for (JSONObject d : dynamics) {
            if (d.getString("id").equals(id)) {
                return d;
            }
        }
        throw Fail.business("该动态已删除");
    }

    /**
     * Newest first, pageSize rows: after the lastId cursor where the caller sends one ("0": from the start), else
     * page pageNum (from 1), as the topic page asks (it also sends lastSortTime, but moments of one second share it).
     */
    private List<JSONObject> page(Call c, Predicate<JSONObject> filter) {
        long lastId = c.params.getLongValue("lastId");
        int size = c.params.containsKey("pageSize") ? c.params.getIntValue("pageSize") : 10;
        int skip = c.params.containsKey("lastId") ? 0 : Math.max(0, c.params.getIntValue("pageNum") - 1) * size;
        List<JSONObject> list = new ArrayList<>();
        for (int i = dynamics.size() - 1; i >= 0 && list.size() < size; i--) {
            JSONObject d = dynamics.get(i);
            if ((lastId <= 0 || d.getLongValue("id") < lastId) && filter.test(d) && skip-- <= 0) {
                list.add(view(d, c.user()));
            }
        }
        return list;
    }

    /** A moment as MomentsNewDataBean reads it, seen by the viewer (may be null). */
    private JSONObject view(JSONObject d, Users.User viewer) {
        JSONObject row = new JSONObject(d);
        long author = d.getLongValue("hnUserId");
        row.put("lastId", d.getString("id"));
        row.put("sortTime", d.getString("createTime"));
        row.put("timeStr", d.getString("createTime"));
        row.put("likesNum", likeCount(MOMENT_LIKES, d.get("id")));
        row.put("commentNum", commentCount(MOMENT_COMMENTS, d.get("id")));
        Set<Long> likers = likes.get(MOMENT_LIKES + ":" + d.get("id"));
        row.put("likes", viewer != null && likers != null && likers.contains(viewer.hnUserId));
        JSONObject person = new JSONObject();
        Users.User u = users.byId(author);
        person.put("linkUserId", author);
        person.put("linkUserName", u == null ? null : name(u));
        person.put("headPic", u == null ? null : u.headPic);
        Set<Long> followed = viewer == null ? null : follows.get(viewer.hnUserId);
        person.put("followState", followed != null && followed.contains(author) ? 0 : -1);
        row.put("personInfo", person);
        return row;
    }
}
