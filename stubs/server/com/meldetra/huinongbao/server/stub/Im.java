package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in for the app's backend (stubs/server): the IM services ("imcore-poly/...",
 * "imdatacenter-mono/...", "communication/..."). The messages themselves go through the NIM
 * stand-in in process; this keeps what the server side of a chat holds: opened and closed
 * dialogs, follows, blocks, quick replies, settings and seen red points; a placed call goes into the
 * caller's call records ({@link Calls}). The word
 * list of the content check is the operator's side: a test fills {@link #prohibitedWords} and
 * {@link #sensitiveWords} itself; both are empty at first.
 */
public class Im {
    /** Words that stop a text message (check code 2). */
    public final Set<String> prohibitedWords = ConcurrentHashMap.newKeySet();
    /** Words that are masked with '*' in a text message (check code 1). */
    public final Set<String> sensitiveWords = ConcurrentHashMap.newKeySet();
    /** Followed user ids by follower id. */
    public final Map<Long, Set<Long>> follows = new ConcurrentHashMap<>();
    /** Blocked user ids by blocking user id. */
    public final Map<Long, Set<Long>> blocks = new ConcurrentHashMap<>();
    /** Users with a follower they have not looked at yet. */
    public final Set<Long> newFollowers = ConcurrentHashMap.newKeySet();
    /** Dialogs (user id, "-", peer id) opened and not closed since. */
    public final Set<String> openDialogs = ConcurrentHashMap.newKeySet();
    /** Quick replies (QuickMsgBean fields) by user id; state 1 = deleted. */
    public final Map<Long, List<JSONObject>> quickReplies = new ConcurrentHashMap<>();
    /** Settings (IMSettingConfigBean fields) by user id and key. */
    public final Map<Long, Map<String, JSONObject>> settings = new ConcurrentHashMap<>();
    /** Red points a user has seen ("welcome", "autoMsg"). */
    public final Map<Long, Set<String>> seenRedPoints = new ConcurrentHashMap<>();
    /** Text messages that passed the content check (ChatListBean.DatasBean fields), oldest first. */
    public final List<JSONObject> checkedMessages = new CopyOnWriteArrayList<>();
    /** Remark names by user id, then by the id of the user remarked. */
    public final Map<Long, Map<Long, String>> remarks = new ConcurrentHashMap<>();

    private final AtomicInteger nextId = new AtomicInteger(1);

    void register(StubServer s) {
        s.on("imcore-poly/api/auth/token/refresh", c -> {
            Users.User user = c.requireUser();
            JSONObject token = new JSONObject();
            token.put("accid", c.param("accid"));
            token.put("hnUserId", user.hnUserId);
            token.put("token", user.imToken);
            return token;
        });
        s.on("imcore-poly/api/auth/dialog/init", this::initDialog);
        s.on("imcore-poly/api/auth/dialog/initAfter", c -> {
            Users.User user = c.requireUser();
            long peer = id(c.required("toUserId"));
            JSONObject after = new JSONObject();
            after.put("hnUserId", String.valueOf(peer));
            after.put("existSupply", hasSupply(c.server, user.hnUserId));
            after.put("toUserExistSupply", hasSupply(c.server, peer));
            return after;
        });
        s.on("imcore-poly/api/auth/dialog/close", c -> {
            openDialogs.remove(c.requireUser().hnUserId + "-" + id(c.param("toHnUserId")));
            return null;
        });
        s.on("imcore-poly/api/auth/dialog/checkMsg", this::checkMsg);
        s.on("imcore-poly/api/auth/attention/add", c -> {
            Users.User user = c.requireUser();
            long peer = id(c.required("followUserId"));
            if (peer == user.hnUserId) {
                throw Fail.business("不能关注自己");
            }
            if (set(follows, user.hnUserId).add(peer)) {
                newFollowers.add(peer);
            }
            return null;
        });
        s.on("imcore-poly/api/auth/attention/cancel", c -> {
            set(follows, c.requireUser().hnUserId).remove(id(c.required("followUserId")));
            return null;
        });
        s.on("imcore-poly/api/auth/black/add", c -> {
            Users.User user = c.requireUser();
            long peer = id(c.required("targetUserId"));
            Set<Long> blocked = set(blocks, user.hnUserId);
            if (!blocked.remove(peer)) {
                blocked.add(peer);
            }
            return null;
        });
        s.on("imcore-poly/api/auth/attention/page", c -> attentionPage(c, false));
        s.on("imcore-poly/api/auth/follow/page", c -> attentionPage(c, true));
        s.on("imcore-poly/api/auth/user/userMainPageInfo", this::mainPage);
        s.on("esearch-poly/api/user/query", this::searchUsers);
        s.on("imcore-poly/api/auth/message/searchMessage", this::searchMessages);
        s.on("imcore-poly/api/auth/dialog/getUserDialogPage", this::userDialogs);
        s.on("userbasic/api/auth/user/saveHnUserRemark", c -> {
            remarks.computeIfAbsent(c.requireUser().hnUserId, k -> new ConcurrentHashMap<>())
                    .put(id(c.required("toHnUserId")), c.param("remarkName") == null ? "" : c.param("remarkName"));
            return null;
        });
        s.on("imdatacenter-mono/api/auth/attention/getUserFollowRedPoint",
                c -> newFollowers.contains(c.requireUser().hnUserId));
        redPoint(s, "welcomeMsg/getUserWelcomeMsgRedPoint", "welcomeMsg/setRedPointRead", "welcome");
        redPoint(s, "autoMsg/queryUserRedPoint", "autoMsg/setRedPointRead", "autoMsg");
        s.on("imdatacenter-mono/api/auth/quickReply/listByUser", c -> {
            List<JSONObject> live = new ArrayList<>();
            for (JSONObject reply : list(quickReplies, c.requireUser().hnUserId)) {
                if (reply.getIntValue("state") != 1) {
                    live.add(reply);
                }
            }
            return live;
        });
        s.on("imdatacenter-mono/api/auth/quickReply/persist", c -> {
            Users.User user = c.requireUser();
            JSONObject reply = new JSONObject();
            reply.put("id", nextId.getAndIncrement());
            reply.put("senderId", user.hnUserId);
            reply.put("msgContent", text(c, "msgContent", "请输入常用语"));
            reply.put("state", 0);
            reply.put("createDate", now());
            reply.put("updateDate", reply.get("createDate"));
            list(quickReplies, user.hnUserId).add(reply);
            return reply.get("id");
        });
        s.on("imdatacenter-mono/api/auth/quickReply/update", c -> {
            for (JSONObject reply : list(quickReplies, c.requireUser().hnUserId)) {
                if (reply.getString("id").equals(c.required("id"))) {
                    reply.put("msgContent", text(c, "msgContent", "请输入常用语"));
                    reply.put("state", c.params.getIntValue("state"));
                    reply.put("updateDate", now());
                    return null;
                }
            }
            throw Fail.business("常用语不存在");
        });
        s.on("imdatacenter-mono/api/auth/setting/getUserKeySetting",
                c -> settings(c.requireUser().hnUserId).get(c.required("key")));
        s.on("imdatacenter-mono/api/auth/setting/getUserSettings",
                c -> new ArrayList<>(settings(c.requireUser().hnUserId).values()));
        s.on("imdatacenter-mono/api/auth/setting/save", this::saveSetting);
        s.on("imdatacenter-mono/api/auth/setting/update", this::saveSetting);
        s.on("communication/api/auth/im/operate/call/message", this::callMessage);
        s.on("communication/api/auth/im/operate/call", this::startCall);
        // The chat opened from an offer: the receiver's welcome message goes to the opener; no user sets one here, so none is sent.
        s.on("imcore-poly/api/auth/welcomeMsg/send", c -> {
            c.requireUser();
            if (c.server.users.byId(id(c.required("receiveId"))) == null) {
                throw Fail.business("该用户不存在");
            }
            return null;
        });
    }

    /**
     * MyAttentionListBean: the users the signed-in user follows (or, for followers, the users who
     * follow them), with the user's remark names; keyword filters by name or remark; one page.
     */
    private Object attentionPage(Call c, boolean followers) throws Fail {
        Users.User user = c.requireUser();
        Map<Long, String> mine = remarks.getOrDefault(user.hnUserId, new ConcurrentHashMap<>());
        String keyword = c.param("keyword");
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> e : follows.entrySet()) {
            for (long followed : e.getValue()) {
                long other = followers ? e.getKey() : followed;
                if ((followers ? followed : e.getKey()) != user.hnUserId || c.server.users.byId(other) == null) {
                    continue;
                }
                Users.User u = c.server.users.byId(other);
                JSONObject row = new JSONObject();
                row.put("id", rows.size() + 1);
                row.put("mainUserId", e.getKey());
                row.put("followUserId", followed);
                row.put("linkMan", u.linkMan == null ? u.mobile : u.linkMan);
                row.put("remarksName", mine.getOrDefault(other, ""));
                row.put("shopLogo", u.headPic);
                row.put("isMutual", set(follows, followed).contains(e.getKey()) ? 1 : 0);
                if (keyword == null || keyword.isEmpty() || row.getString("linkMan").contains(keyword)
                        || row.getString("remarksName").contains(keyword)) {
                    rows.add(row);
                }
            }
        }
        int size = Math.max(1, c.params.getIntValue("pageSize") == 0 ? 10 : c.params.getIntValue("pageSize"));
        int from = (Math.max(1, c.params.getIntValue("pageNum")) - 1) * size;
        JSONObject page = new JSONObject();
        page.put("totalPage", (rows.size() + size - 1) / size);
        page.put("datas", rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
        return page;
    }

    /** IMPersonalHomePageInfoBean: the user asked (userId) with the signed-in user's remark for him and his area. */
    private Object mainPage(Call c) throws Fail {
        Users.User user = c.requireUser();
        Users.User u = c.server.users.byId(id(c.required("userId")));
        if (u == null) {
            throw Fail.business("该用户不存在");
        }
        JSONObject info = new JSONObject();
        info.put("remarkName", remarks.getOrDefault(user.hnUserId, new ConcurrentHashMap<>()).get(u.hnUserId));
        info.put("linkMan", u.linkMan == null ? u.mobile : u.linkMan);
        info.put("provinceName", u.hnUserInfo.getString("manageProvinceName"));
        info.put("cityName", u.hnUserInfo.getString("manageCityName"));
        info.put("headUrl", u.headPic);
        return info;
    }

    /** SearchUserListBean: other users whose mobile is the keyword or whose name holds it; one page. */
    private Object searchUsers(Call c) throws Fail {
        String keyword = c.required("keyword").trim();
        Users.User me = c.user();
        List<JSONObject> hits = new ArrayList<>();
        for (Users.User u : c.server.users.all()) {
            if (u != me && (keyword.equals(u.mobile) || (u.linkMan != null && u.linkMan.contains(keyword)))) {
                JSONObject hit = new JSONObject();
                hit.put("hnUserId", u.hnUserId);
                hit.put("linkMan", u.linkMan);
                hit.put("mobile", u.mobile);
                hits.add(hit);
            }
        }
        int size = Math.max(1, c.params.getIntValue("pageSize") == 0 ? 10 : c.params.getIntValue("pageSize"));
        int from = (Math.max(1, c.params.getIntValue("pageNumber")) - 1) * size;
        JSONObject page = new JSONObject();
        page.put("count", hits.size());
        page.put("list", hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size())));
        return page;
    }

    /** The peer as the chat screen shows it (MessageUserInfoDTO); opening marks the dialog open. */
    private Object initDialog(Call c) throws Fail {
        Users.User user = c.requireUser();
        Users.User peer = c.server.users.byId(id(c.required("toHnUserId")));
        if (peer == null) {
            throw Fail.business("该用户不存在");
        }
        openDialogs.add(user.hnUserId + "-" + peer.hnUserId);
        JSONObject info = new JSONObject();
        info.put("senderId", user.hnUserId);
        info.put("receiveId", peer.hnUserId);
        info.put("nickName", peer.linkMan == null ? peer.mobile : peer.linkMan);
        info.put("headPic", peer.headPic);
        info.put("isConcerns", set(follows, user.hnUserId).contains(peer.hnUserId) ? 1 : 0);
        info.put("isShield", set(blocks, user.hnUserId).contains(peer.hnUserId) ? 1 : 0);
        info.put("block", set(blocks, peer.hnUserId).contains(user.hnUserId));
        return info;
    }

    /** IMCheckMsgBean: 0 as sent, 1 with the sensitive words masked, 2 not allowed. */
    private Object checkMsg(Call c) throws Fail {
        Users.User user = c.requireUser();
        Users.User peer = c.server.users.byId(id(c.required("toUserId")));
        String text = c.params.getString("text") == null ? "" : c.params.getString("text");
        JSONObject check = new JSONObject();
        check.put("code", 0);
        check.put("content", text);
        if (peer != null && set(blocks, peer.hnUserId).contains(user.hnUserId)) {
            check.put("code", 2);
            return check;
        }
        for (String word : prohibitedWords) {
            if (text.contains(word)) {
                check.put("code", 2);
                return check;
            }
        }
        for (String word : sensitiveWords) {
            if (text.contains(word)) {
                text = text.replace(word, word.replaceAll(".", "*"));
                check.put("code", 1);
            }
        }
        check.put("content", text);
        if (peer != null) {
            JSONObject message = new JSONObject();
            message.put("senderUserId", user.hnUserId);
            message.put("receiveUserId", peer.hnUserId);
            message.put("detail", text);
            message.put("msgType", 0);
            message.put("msgTime", String.valueOf(System.currentTimeMillis()));
            checkedMessages.add(message);
        }
        return check;
    }

    /** ChatListBean: the user's checked messages holding the keyword, newest first, named by the other side. */
    private Object searchMessages(Call c) throws Fail {
        Users.User user = c.requireUser();
        String keyword = c.required("keyword");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject m : checkedMessages) {
            long other = m.getLongValue("senderUserId") == user.hnUserId ? m.getLongValue("receiveUserId")
                    : m.getLongValue("receiveUserId") == user.hnUserId ? m.getLongValue("senderUserId") : -1;
            Users.User u = other < 0 ? null : c.server.users.byId(other);
            if (u != null && m.getString("detail").contains(keyword)) {
                JSONObject hit = new JSONObject(m);
                hit.put("targetName", name(user, u));
                hit.put("targetHeadPic", u.headPic);
                hits.add(0, hit);
            }
        }
        return page(hits, c.params.getIntValue("pageNum"), c.params.getIntValue("pageSize"));
    }

    /** AllMessageBean: the user's open dialogs whose peer's name, remark or mobile holds the keyword. */
    private Object userDialogs(Call c) throws Fail {
        Users.User user = c.requireUser();
        String keyword = c.param("keyword") == null ? "" : c.param("keyword");
        List<JSONObject> hits = new ArrayList<>();
        for (String dialog : openDialogs) {
            Users.User u = dialog.startsWith(user.hnUserId + "-") ? c.server.users.byId(id(dialog.substring(dialog.indexOf('-') + 1))) : null;
            if (u != null && (name(user, u).contains(keyword) || u.mobile.contains(keyword))) {
                JSONObject hit = new JSONObject();
                hit.put("id", dialog);
                hit.put("hnUserId", user.hnUserId);
                hit.put("toUserId", u.hnUserId);
                hit.put("toUserName", name(user, u));
                hit.put("toUserHeadPic", u.headPic);
                hits.add(hit);
            }
        }
        return page(hits, c.params.getIntValue("pageNo"), c.params.getIntValue("pageSize"));
    }

    /** How the user sees the other: the remark given, else the other's name, else the mobile. */
    private String name(Users.User user, Users.User other) {
        String remark = remarks.getOrDefault(user.hnUserId, new ConcurrentHashMap<>()).get(other.hnUserId);
        return remark != null && !remark.isEmpty() ? remark : other.linkMan == null ? other.mobile : other.linkMan;
    }

    private static JSONObject page(List<JSONObject> rows, int pageNo, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize;
        int from = (Math.max(1, pageNo) - 1) * size;
        JSONObject page = new JSONObject();
        page.put("pageNo", Math.max(1, pageNo));
        page.put("pageSize", size);
        page.put("rowCount", rows.size());
        page.put("totalPage", (rows.size() + size - 1) / size);
        page.put("datas", rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
        return page;
    }

    private Object saveSetting(Call c) throws Fail {
        JSONObject setting = new JSONObject();
        setting.put("id", String.valueOf(nextId.getAndIncrement()));
        setting.put("key", c.required("key"));
        setting.put("value", c.param("value"));
        setting.put("updateTime", now());
        settings(c.requireUser().hnUserId).put(setting.getString("key"), setting);
        return null;
    }

    /** The user called: by id (the IM account's too), else by mobile; the caller can't call himself. */
    private static Users.User callee(Call c, Users.User caller, String id) throws Fail {
        Users.User callee = id == null || id.isEmpty() ? c.server.users.byMobile(c.param("mobile")) : c.server.users.byId(id(id));
        if (callee == null) {
            throw new Fail(717401, "对方暂未开通电话服务");
        }
        if (callee.hnUserId == caller.hnUserId) {
            throw new Fail(717401, "主叫方与被叫方不能相同");
        }
        return callee;
    }

    /**
     * How a call to the user (hnUserId, else mobile) is connected (PhoneCallDTO): through the platform
     * (callType 1), from the number the caller confirms, his own at first.
     */
    private Object callMessage(Call c) throws Fail {
        Users.User user = c.requireUser();
        Users.User callee = callee(c, user, c.param("hnUserId"));
        JSONObject answer = new JSONObject();
        answer.put("callType", 1);
        answer.put("showFlag", true);
        answer.put("minePhone", user.mobile);
        answer.put("phoneNums", new ArrayList<>());
        answer.put("messageTitle", "正在呼叫" + (callee.linkMan == null ? callee.mobile : callee.linkMan));
        answer.put("message", "请留意来电，接听后即可与对方通话");
        return answer;
    }

    /** Connects a call to a user the server knows: the number to dial is the callee's own; the call goes into the caller's records. */
    private Object startCall(Call c) throws Fail {
        Users.User user = c.requireUser();
        Users.User callee = callee(c, user, c.param("toHnUserId"));
        c.server.calls.add(user.hnUserId, callee, "2", now()); // 呼出成功: the platform connected it
        JSONObject call = new JSONObject();
        call.put("no400", callee.mobile);
        call.put("phone", callee.mobile);
        call.put("minePhone", c.param("minePhone"));
        return call;
    }

    private void redPoint(StubServer s, String query, String read, String name) {
        s.on("imdatacenter-mono/api/auth/" + query, c -> {
            JSONObject point = new JSONObject();
            point.put("redPoint", !set(seenRedPoints, c.requireUser().hnUserId).contains(name));
            return point;
        });
        s.on("imdatacenter-mono/api/auth/" + read, c -> {
            set(seenRedPoints, c.requireUser().hnUserId).add(name);
            return null;
        });
    }

    private static boolean hasSupply(StubServer s, long hnUserId) {
        for (JSONObject supply : s.supplies.byId.values()) {
            if (supply.getLongValue("hnUserId") == hnUserId) {
                return true;
            }
        }
        return false;
    }

    /** A user id as the app sends it, with or without the IM account prefix. */
    private static long id(String value) throws Fail {
        try {
            return Long.parseLong(value == null ? "" : value.replaceFirst("^hnw", "").trim());
        } catch (NumberFormatException e) {
            throw Fail.business("用户ID错误");
        }
    }

    private static String text(Call c, String name, String emptyMessage) throws Fail {
        String value = c.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw Fail.business(emptyMessage);
        }
        return value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static <T> Set<T> set(Map<Long, Set<T>> map, long key) {
        return map.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }

    private static List<JSONObject> list(Map<Long, List<JSONObject>> map, long key) {
        return map.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
    }

    private Map<String, JSONObject> settings(long hnUserId) {
        return settings.computeIfAbsent(hnUserId, k -> new ConcurrentHashMap<>());
    }
}
