package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * Part of the stand-in for the app's backend (stubs/server): the live service ("hn-live/..."). Live
 * reservations and lives started (on air at once, until their anchor stops them) the app posts live in memory, with the goods (the
 * anchor's own supplies) linked to them, as sent then or later from the live control, and the viewers'
 * bookings of reserved lives and plays of lives on air (their views) and likes; the anchor's control messages and the viewers'
 * 求讲解 (wishes) go into the live's chat room through the NIM stand-in (ChatRoomService.receiveQueueChange), and its end closes
 * that room (closeRoom); a viewer's words are checked against the anchor's 禁言词 before they enter it; a viewer's
 * follow of an anchor is kept with the IM follows ({@link Im#follows}). Who is an anchor and how many fan pushes a week an anchor gets are
 * operator settings with no app endpoint: the operator's anchor accounts (AnchorBean fields by mobile,
 * operator.json) are in {@link #anchorAccounts}, its preset coupon covers in {@link #couponIcons}; a test may fill
 * {@link #anchors} (by hnUserId) and set {@link #pushFansPerWeek}; 0 at first. The stream addresses of a live on air name this server;
 * nothing is streamed.
 */
public class Lives {
    /** liveInfo.status of a reserved live that has not started. */
    static final int RESERVED = 0;
    /** liveInfo.status of a live on air (LiveNavigator.openAudiencePlay plays it). */
    static final int ON_AIR = 1;
    /** liveInfo.status of a live that ended (我的直播间 shows it 已结束). */
    static final int ENDED = 2;
    /** liveInfo.status of a reserved live its anchor closed (预约已关闭). */
    static final int CLOSED = 4;
    /** errorCode of a viewer's words holding a 禁言词 (LivePlayViewModel.sendDanmaku's sendBannedMessage). */
    static final int MUTED = 17155;

    public final Map<Long, JSONObject> anchors = new ConcurrentHashMap<>();
    /** The operator's anchors (AnchorBean fields) by the account's mobile. */
    public final Map<String, JSONObject> anchorAccounts = new ConcurrentHashMap<>();
    /** The viewers (hnUserIds) who booked a reserved live, by live id. */
    public final Map<Long, java.util.Set<Long>> books = new ConcurrentHashMap<>();
    /** The viewers (hnUserIds) who asked for a goods (linkId) of a live to be explained, by live id. */
    public final Map<Long, Map<String, java.util.Set<Long>>> wishes = new ConcurrentHashMap<>();
    public volatile int pushFansPerWeek;
    /** The operator's preset covers of a live's coupons (getCouponIcon), as paths on this server: operator.json's couponCovers at first. */
    public final List<String> couponIcons = new CopyOnWriteArrayList<>();
    /** Lives reserved or started (liveInfo fields), oldest first. */
    public final List<JSONObject> lives = new CopyOnWriteArrayList<>();

    private final AtomicLong nextId = new AtomicLong(1);
    private static final String IM_ACCOUNT_PREFIX = "hnw";
    private Supplies supplies;

    void register(StubServer s) {
        supplies = s.supplies;
        s.on("hn-live/api/auth/anchor/getByUserId", c -> {
            JSONObject anchor = anchorOf(c.requireUser());
            if (anchor == null) {
                throw Fail.business("您还不是主播");
            }
            return anchor;
        });
        s.on("hn-live/api/auth/live/reservationCheck", c -> {
            long me = c.requireUser().hnUserId;
            List<Long> pushed = new ArrayList<>();
            Long reserved = null;
            for (JSONObject live : lives) {
                if (live.getLongValue("hnUserId") != me) {
                    continue;
                }
                if (live.getIntValue("status") == RESERVED) {
                    reserved = live.getLong("id");
                }
                if (live.getBooleanValue("pushFans") && week(live.getLongValue("createTime")) == week(System.currentTimeMillis())) {
                    pushed.add(live.getLong("id"));
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("existReservation", reserved != null);
            answer.put("existReservationId", reserved);
            answer.put("pushFansTimes", Math.max(0, pushFansPerWeek - pushed.size()));
            answer.put("pushLiveIds", pushed);
            return answer;
        });
        // The app sends a first release to editReservation and a change (with liveId) to reservation: both save.
        s.on("hn-live/api/auth/live/reservation", this::reserve);
        s.on("hn-live/api/auth/live/editReservation", this::reserve);
        s.on("hn-live/api/auth/live/searchGoods", c -> {
            long me = c.requireUser().hnUserId;
            String word = c.param("keyword");
            int size = c.params.containsKey("pageSize") ? Math.max(1, c.params.getIntValue("pageSize")) : 10;
            int pageNum = Math.max(1, c.params.getIntValue("pageNumber"));
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject sup : supplies.byId.values()) {
                if (sup.getLongValue("hnUserId") == me && sup.getIntValue("state") == 1
                        && (word == null || String.valueOf(sup.getString("title")).contains(word))) {
                    mine.add(goods(sup));
                }
            }
            mine.sort((a, b) -> Long.compare(b.getLongValue("supplyId"), a.getLongValue("supplyId")));
            int from = Math.min((pageNum - 1) * size, mine.size());
            JSONObject page = new JSONObject();
            page.put("datas", mine.subList(from, Math.min(from + size, mine.size())));
            page.put("pageNum", pageNum);
            page.put("pageSize", size);
            page.put("totalPage", (mine.size() + size - 1) / size);
            return page;
        });
        s.on("hn-live/api/auth/live/liveGoods", c -> {
            JSONObject live = find(c.required("liveId"));
            List<JSONObject> list = new ArrayList<>();
            java.util.Set<String> cates = new java.util.LinkedHashSet<>();
            for (Object id : live.getJSONArray("goods") == null ? new ArrayList<>() : live.getJSONArray("goods")) {
                JSONObject sup = supplies.byId.get(Long.valueOf(String.valueOf(id)));
                if (sup != null) {
                    JSONObject row = goods(sup);
                    row.put("sort", list.size() + 1);
                    // where the row's buy button leads (LiveRedirectHelper): the supply's page
                    row.put("jumpPage", new JSONObject().fluentPut("page", "web")
                            .fluentPut("param", c.server.url() + SupplyPage.PATH + "?id=" + sup.get("supplyId")).toJSONString());
                    list.add(row);
                    String cate = Supplies.categoryName(c.server, sup.getLongValue("cateId"));
                    if (cate != null) {
                        cates.add(cate);
                    }
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("cateNames", String.join(",", cates));
            answer.put("supplies", list);
            return answer;
        });
        s.on("hn-live/api/auth/live/myLiveInfo", c -> {
            long me = c.requireUser().hnUserId;
            int pageNo = Math.max(1, c.params.getIntValue("pageNo"));
            int pageSize = c.params.containsKey("pageSize") ? Math.max(1, c.params.getIntValue("pageSize")) : 10;
            List<JSONObject> mine = new ArrayList<>();
            for (int i = lives.size() - 1; i >= 0; i--) {
                if (lives.get(i).getLongValue("hnUserId") == me) {
                    JSONObject row = new JSONObject();
                    JSONObject info = new JSONObject(lives.get(i));
                    info.put("systemTime", System.currentTimeMillis());
                    row.put("liveInfo", info);
                    mine.add(row);
                }
            }
            int from = Math.min((pageNo - 1) * pageSize, mine.size());
            JSONObject page = new JSONObject();
            page.put("datas", mine.subList(from, Math.min(from + pageSize, mine.size())));
            page.put("rowCount", mine.size());
            page.put("pageNo", pageNo);
            page.put("pageSize", pageSize);
            page.put("totalPage", (mine.size() + pageSize - 1) / pageSize);
            return page;
        });
        // The supplier's live on air (liveInfo fields), or null when they have none.
        s.on("hn-live/api/live/getSupplyLiveByUser", c -> onAir(c.params.getLongValue("supplyUserId")));
        s.on("hn-live/api/auth/anchor/liveAuthority", c -> {
            JSONObject answer = new JSONObject(); // LiveQualificationsBean
            answer.put("authority", anchorOf(c.requireUser()) != null);
            return answer;
        });
        // AudiencePlayBean: the live with its anchor, whether the viewer follows him; each play counts as a view (countClick).
        // No bans or chat room addresses are kept here.
        s.on("hn-live/api/transform/live/play", c -> {
            JSONObject live = find(c.required("liveId"));
            live.put("countClick", live.getIntValue("countClick") + 1);
            JSONObject info = (JSONObject) live.clone();
            info.put("systemTime", System.currentTimeMillis());
            JSONObject answer = new JSONObject();
            answer.put("liveInfo", info);
            answer.put("anchor", anchor(s.users, live.getLongValue("hnUserId")));
            answer.put("follow", c.user() != null && s.im.follows.getOrDefault(c.user().hnUserId, java.util.Collections.emptySet())
                    .contains(live.getLongValue("hnUserId")));
            answer.put("chatRoomAddrs", new ArrayList<>());
            return answer;
        });
        // AnchorDetailBean of the anchor user. The app sends as id the anchor's hnUserId (live room, viewer screens) or
        // his anchor record's id (the push and end screens): a user of that id, else the user of the anchor record of
        // that id. Users are numbered from 10001, anchor records (operator.json, tests) below that.
        s.on("hn-live/api/anchor/getAnchorUserDetail", c -> {
            long id = Long.parseLong(c.required("id"));
            Users.User user = s.users.byId(id) != null ? s.users.byId(id) : anchorUser(s.users, id);
            if (user == null) {
                throw Fail.business("主播不存在");
            }
            id = user.hnUserId;
            JSONObject answer = new JSONObject();
            answer.put("anchor", anchor(s.users, id));
            answer.put("userBaseInfo", userBase(user));
            return answer;
        });
        // Whether the user (supplyUserId) is on air now.
        s.on("hn-live/api/live/getUserLiveStatus", c -> lives.stream()
                .anyMatch(l -> String.valueOf(l.get("hnUserId")).equals(c.param("supplyUserId")) && l.getIntValue("status") == ON_AIR));
        // LiveInfoBean of the live, or null when there is none of that id.
        s.on("hn-live/api/live/getLiveInfo", c -> lives.stream()
                .filter(l -> l.getString("id").equals(c.param("liveId"))).findFirst().orElse(null));
        // The lives on air, newest first (ShortVideoLivesBean).
        s.on("hn-live/api/auth/live/getLiveRecommend", c -> {
            int pageNo = Math.max(1, c.params.getIntValue("pageNo"));
            int pageSize = c.params.containsKey("pageSize") ? Math.max(1, c.params.getIntValue("pageSize")) : 10;
            List<JSONObject> onAir = new ArrayList<>();
            for (int i = lives.size() - 1; i >= 0; i--) {
                JSONObject live = lives.get(i);
                Users.User user = s.users.byId(live.getLongValue("hnUserId"));
                if (live.getIntValue("status") == ON_AIR && user != null) {
                    JSONObject row = new JSONObject();
                    row.put("id", live.get("id"));
                    row.put("hnUserId", user.hnUserId);
                    row.put("title", live.getString("title"));
                    row.put("userBaseInfo", userBase(user));
                    onAir.add(row);
                }
            }
            int from = Math.min((pageNo - 1) * pageSize, onAir.size());
            JSONObject page = new JSONObject();
            page.put("datas", onAir.subList(from, Math.min(from + pageSize, onAir.size())));
            return page;
        });
        // LiveDetailBean: the live, its anchor and whether the viewer booked it.
        s.on("hn-live/api/transform/live/getLiveDetail", c -> {
            JSONObject answer = new JSONObject();
            JSONObject info = (JSONObject) find(c.required("liveId")).clone();
            info.put("systemTime", System.currentTimeMillis());
            answer.put("liveInfo", info);
            Users.User anchor = s.users.byId(info.getLongValue("hnUserId"));
            answer.put("anchorUserInfo", anchor == null ? null : userBase(anchor));
            answer.put("book", c.user() != null && books.getOrDefault(info.getLongValue("id"), java.util.Collections.emptySet()).contains(c.user().hnUserId));
            return answer;
        });
        // The live's views (人观看过) and likes (赞) as the anchor's push screen polls them; a viewer's likes (count) add to them.
        s.on("hn-live/api/live/getLiveClick", c -> find(c.required("liveId")).getIntValue("countClick"));
        s.on("hn-live/api/auth/live/queryLike", c -> find(c.required("liveId")).getLongValue("countLike"));
        s.on("hn-live/api/auth/live/like", c -> {
            c.requireUser();
            JSONObject live = find(c.required("liveId"));
            live.put("countLike", live.getLongValue("countLike") + Integer.parseInt(c.required("count")));
            return null;
        });
        // A viewer's words to the live's chat room: refused (17155) when they hold one of the anchor's 禁言词.
        s.on("hn-live/api/auth/message/validate", c -> {
            c.requireUser();
            String content = c.required("content");
            String words = find(c.required("liveId")).getString("words2");
            for (String word : words == null ? new String[0] : words.split(",")) {
                if (!word.trim().isEmpty() && content.contains(word.trim())) {
                    throw new Fail(MUTED, "发言含有禁言词，发送失败");
                }
            }
            return null;
        });
        s.on("hn-live/api/auth/live/startLive", this::startLive);
        s.on("hn-live/api/auth/live/stopLive", this::stopLive);
        s.on("hn-live/api/auth/live/editLiveSetting", this::editSettings);
        s.on("hn-live/api/auth/message/pushChatRoomMsg", this::pushChatRoomMessage);
        s.on("hn-live/api/auth/live/wish", this::wish);
        // LiveLinkInfosBean: the live's goods that viewers asked to be explained, the most asked first; the anchor's
        // screen clears a goods' wishes once it shows them (cleanWish).
        s.on("hn-live/api/live/mostWishList", c -> {
            long liveId = Long.parseLong(c.required("liveId"));
            List<JSONObject> rows = new ArrayList<>();
            wishes.getOrDefault(liveId, java.util.Collections.emptyMap()).forEach((linkId, viewers) -> {
                if (!viewers.isEmpty()) {
                    JSONObject row = new JSONObject();
                    row.put("liveId", liveId);
                    row.put("linkId", Long.parseLong(linkId));
                    row.put("wish", viewers.size());
                    rows.add(row);
                }
            });
            rows.sort((a, b) -> b.getIntValue("wish") - a.getIntValue("wish"));
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("sort", i + 1);
            }
            return rows;
        });
        s.on("hn-live/api/auth/live/cleanWish", c -> {
            wishes.getOrDefault(Long.parseLong(c.required("liveId")), new ConcurrentHashMap<>()).remove(c.required("linkId"));
            return null;
        });
        // The viewer follows (isFollow 1) or no longer follows the anchor of his anchor record's id, as a follow of his user.
        s.on("hn-live/api/auth/anchor/follow", c -> {
            long me = c.requireUser().hnUserId;
            Users.User anchor = anchorUser(s.users, Long.parseLong(c.required("anchorId")));
            if (anchor == null) {
                throw Fail.business("主播不存在");
            }
            java.util.Set<Long> followed = s.im.follows.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet());
            if (c.params.getIntValue("isFollow") != 1) {
                followed.remove(anchor.hnUserId);
            } else if (followed.add(anchor.hnUserId)) {
                s.im.newFollowers.add(anchor.hnUserId);
            }
            return null;
        });
        s.on("hn-live/api/auth/live/getUserOnlineLiveInfo", c -> onAir(c.requireUser().hnUserId));
        s.on("hn-live/api/auth/livebook/save", c -> book(c, true));
        s.on("hn-live/api/auth/livebook/cancel", c -> book(c, false));
        s.on("hn-live/api/auth/live/cancelReservation", this::closeReservation);
        s.on("hn-live/api/auth/live/delete", this::delete);
        s.on("hn-live/api/auth/live/startReservationLive", this::startReservationLive);
        s.on("hn-live/api/auth/live/editLiveTitle", c -> own(c).put("title", c.required("title")));
        // The anchor's words (comma-separated) his live's chat room blocks (type 1, 屏蔽词) or mutes for (type 2, 禁言词).
        s.on("hn-live/api/auth/message/setWords", c -> own(c).put("words" + c.params.getIntValue("type"), c.param("words")));
        s.on("hn-live/api/live/getCouponIcon", c -> couponIcons.stream().map(path -> c.server.url() + path).collect(Collectors.toList()));
        // The coupons the anchor put on his live in 优惠券设置 (LiveCouponBean: couponId, liveId), none at first.
        s.on("hn-live/api/live/getCouponsByLiveId", c -> {
            Object coupons = find(c.required("liveId")).get("liveCoupons");
            return coupons == null ? new ArrayList<>() : coupons;
        });
        s.on("hn-live/api/auth/message/getRoomBlackWords", c -> own(c).getString("words" + c.params.getIntValue("type")));
    }

    /** The user as the live beans' userBaseInfo / anchorUserInfo read it. */
    private static JSONObject userBase(Users.User user) {
        JSONObject base = new JSONObject();
        base.put("hnUserId", user.hnUserId);
        base.put("linkMan", Moments.name(user));
        base.put("headPic", user.headPic);
        base.put("certificationInfo", new ArrayList<>(user.certificationInfo));
        return base;
    }

    /** AnchorBean of the user: the operator's anchor record, else the user alone; with name and mobile. */
    private JSONObject anchor(Users users, long hnUserId) {
        Users.User user = users.byId(hnUserId);
        JSONObject anchor = anchorOf(user) == null ? new JSONObject() : anchorOf(user);
        anchor.put("hnUserId", hnUserId);
        if (user != null) {
            anchor.put("name", Moments.name(user));
            anchor.put("mobile", user.mobile);
        }
        return anchor;
    }

    /** A copy of the user's anchor record (by hnUserId, else the operator's by mobile), or null for no anchor. */
    private JSONObject anchorOf(Users.User user) {
        JSONObject anchor = user == null ? null : anchors.containsKey(user.hnUserId) ? anchors.get(user.hnUserId) : anchorAccounts.get(user.mobile);
        if (anchor == null) {
            return null;
        }
        JSONObject copy = (JSONObject) anchor.clone();
        copy.put("hnUserId", user.hnUserId);
        return copy;
    }

    /** The user whose anchor record (by hnUserId, else the operator's by mobile) has that id, or null. */
    private Users.User anchorUser(Users users, long anchorId) {
        for (Map.Entry<Long, JSONObject> anchor : anchors.entrySet()) {
            if (anchor.getValue().getLongValue("id") == anchorId) {
                return users.byId(anchor.getKey());
            }
        }
        for (Map.Entry<String, JSONObject> account : anchorAccounts.entrySet()) {
            if (account.getValue().getLongValue("id") == anchorId) {
                return users.byMobile(account.getKey());
            }
        }
        return null;
    }

    /** The user's live on air, or null. */
    private JSONObject onAir(long hnUserId) {
        return lives.stream().filter(l -> l.getLongValue("hnUserId") == hnUserId && l.getIntValue("status") == ON_AIR)
                .findFirst().orElse(null);
    }

    /**
     * An anchor's live goes on air now (StartLiveBean): in his room, with the title, cover and goods
     * (liveLinkInfos) sent; its push and play addresses name this server. A reserved live he started now keeps its id,
     * bookings and, when none are sent, its goods.
     */
    private Object startLive(Call c) throws Fail {
        Users.User me = c.requireUser();
        JSONObject anchor = anchorOf(me);
        if (anchor == null) {
            throw Fail.business("您还不是主播");
        }
        if (onAir(me.hnUserId) != null) {
            throw Fail.business("您已有一场直播正在进行");
        }
        long now = System.currentTimeMillis();
        // the reserved live he started now (startReservationLive) goes on air, else a new one
        JSONObject live = lives.stream().filter(l -> l.getLongValue("hnUserId") == me.hnUserId
                && l.getIntValue("status") == RESERVED && l.getBooleanValue("startNow")).findFirst().orElse(new JSONObject());
        boolean reserved = live.remove("startNow") != null;
        long id = reserved ? live.getLongValue("id") : nextId.getAndIncrement();
        live.put("id", id);
        live.put("hnUserId", me.hnUserId);
        live.put("status", ON_AIR);
        live.put("roomId", anchor.getLongValue("roomId"));
        live.put("chatRoomId", id);
        live.put("title", c.required("title"));
        live.put("image", c.param("image"));
        live.put("showType", c.params.getIntValue("showType"));
        live.put("couponOff", c.params.getBooleanValue("couponOff"));
        live.put("createTime", now);
        live.put("startTime", now);
        live.put("realStartTime", now);
        String host = java.net.URI.create(c.server.url()).getAuthority();
        live.put("pushUrl", "rtmp://" + host + "/live/" + id);
        live.put("liveUrlRtmp", "rtmp://" + host + "/live/" + id);
        live.put("liveUrlFlv", c.server.url() + "live/" + id + ".flv");
        live.put("liveUrlHls", c.server.url() + "live/" + id + ".m3u8");
        if (c.params.getJSONArray("liveLinkInfos") != null || live.get("goods") == null) {
            live.put("goods", links(c.params.getJSONArray("liveLinkInfos")));
        }
        live.put("linkNums", live.getJSONArray("goods").size());
        if (!reserved) {
            lives.add(live);
        }
        return live;
    }

    /**
     * The anchor's live on air leaves the air (StartLiveBean with its endTime), as the end screen stops it; from tells
     * why (stopDialog, countDown, ...). From "liveRoom" (继续直播 in his live room, MyLiveRoomViewModel.startLiveSession)
     * he takes it back to push again: it stays on air, answered as it is. An ended live's chat room closes. No replay is recorded here (saveRecord).
     */
    private Object stopLive(Call c) throws Fail {
        JSONObject live = find(c.required("liveId"));
        if (live.getLongValue("hnUserId") != c.requireUser().hnUserId) {
            throw Fail.business("只能关闭自己的直播");
        }
        if (live.getIntValue("status") != ON_AIR) {
            throw Fail.business("直播已结束");
        }
        if (!"liveRoom".equals(c.param("from"))) {
            live.put("status", ENDED);
            live.put("endTime", System.currentTimeMillis());
            NIMClient.getService(ChatRoomService.class).closeRoom(live.getString("chatRoomId"));
        }
        return live;
    }

    /**
     * The anchor changes his live's settings (PushLivingViewModel): liveLinkInfos (linkId, sort, remove) set its
     * goods; couponOff, couponIcon and liveCoupons (less those sent with remove), when sent, are kept on it.
     */
    private Object editSettings(Call c) throws Fail {
        JSONObject live = find(c.required("liveId"));
        if (live.getLongValue("hnUserId") != c.requireUser().hnUserId) {
            throw Fail.business("只能修改自己的直播");
        }
        if (c.params.getJSONArray("liveLinkInfos") != null) {
            List<Long> goods = links(c.params.getJSONArray("liveLinkInfos"));
            live.put("goods", goods);
            live.put("linkNums", goods.size());
        }
        if (c.params.getJSONArray("liveCoupons") != null) { // a coupon sent with remove=true is taken off the live
            c.params.getJSONArray("liveCoupons").removeIf(coupon -> ((JSONObject) coupon).getBooleanValue("remove"));
        }
        for (String key : new String[] {"couponOff", "couponIcon", "liveCoupons"}) {
            if (c.params.containsKey(key)) {
                live.put(key, c.params.get(key));
            }
        }
        return null;
    }

    /**
     * The anchor's control message (key FROM_CONTROL, jsonValue) into his live's chat room, delivered there as a change
     * of that queue key through the NIM stand-in.
     */
    private Object pushChatRoomMessage(Call c) throws Fail {
        JSONObject live = find(c.required("liveId"));
        if (live.getLongValue("hnUserId") != c.requireUser().hnUserId) {
            throw Fail.business("只能修改自己的直播");
        }
        NIMClient.getService(ChatRoomService.class).receiveQueueChange(live.getString("chatRoomId"), c.required("key"), c.param("jsonValue"));
        return null;
    }

    /**
     * A viewer's 求讲解 of a goods (linkId) of the live: kept with the live's wishes and put into its chat room as a change
     * of the ADD_WISH queue key, whose content names the viewer's IM account (senderAccid), the goods and how many asked.
     */
    private Object wish(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        JSONObject live = find(c.required("liveId"));
        String linkId = c.required("linkId");
        java.util.Set<Long> viewers = wishes.computeIfAbsent(live.getLongValue("id"), k -> new ConcurrentHashMap<>())
                .computeIfAbsent(linkId, k -> ConcurrentHashMap.newKeySet());
        viewers.add(me);
        JSONObject content = new JSONObject();
        content.put("senderAccid", IM_ACCOUNT_PREFIX + me);
        content.put("linkId", linkId);
        content.put("wish", viewers.size());
        NIMClient.getService(ChatRoomService.class).receiveQueueChange(live.getString("chatRoomId"), "ADD_WISH", content.toJSONString());
        return null;
    }

    /** The anchor closes his reserved live (ReservationBean): it stays in his room as 预约已关闭. */
    private Object closeReservation(Call c) throws Fail {
        JSONObject live = own(c);
        if (live.getIntValue("status") != RESERVED) {
            throw Fail.business("该直播不在预约中");
        }
        live.put("status", CLOSED);
        return live;
    }

    /**
     * 立即开播 of the anchor's reserved live: the start screen it opens puts this live on air (startLive), not a new one.
     */
    private Object startReservationLive(Call c) throws Fail {
        JSONObject live = own(c);
        if (live.getIntValue("status") != RESERVED) {
            throw Fail.business("该直播不在预约中");
        }
        for (JSONObject other : lives) {
            other.remove("startNow");
        }
        live.put("startNow", true);
        return live;
    }

    /** The anchor deletes a live of his that is not on air, with its bookings. */
    private Object delete(Call c) throws Fail {
        JSONObject live = own(c);
        if (live.getIntValue("status") == ON_AIR) {
            throw Fail.business("正在直播中，无法删除！");
        }
        lives.remove(live);
        books.remove(live.getLongValue("id"));
        return null;
    }

    /** The live of liveId, which must be the signed-in user's. */
    private JSONObject own(Call c) throws Fail {
        JSONObject live = find(c.required("liveId"));
        if (live.getLongValue("hnUserId") != c.requireUser().hnUserId) {
            throw Fail.business("只能修改自己的直播");
        }
        return live;
    }

    /** Booking (or, with book false, its cancelling) of a reserved live by the signed-in viewer. */
    private Object book(Call c, boolean book) throws Fail {
        long me = c.requireUser().hnUserId;
        JSONObject live = find(c.required("liveId"));
        java.util.Set<Long> viewers = books.computeIfAbsent(live.getLongValue("id"), k -> ConcurrentHashMap.newKeySet());
        if (book) {
            if (live.getIntValue("status") != RESERVED) {
                throw Fail.business("该直播不可预约");
            }
            if (live.getLongValue("hnUserId") == me) {
                throw Fail.business("不能预约自己的直播");
            }
            if (!viewers.add(me)) {
                throw Fail.business("您已预约过该直播");
            }
        } else if (!viewers.remove(me)) {
            throw Fail.business("您还没有预约该直播");
        }
        live.put("reservation", viewers.size());
        return null;
    }

    private JSONObject find(String liveId) throws Fail {
        for (JSONObject live : lives) {
            if (live.getString("id").equals(liveId)) {
                return live;
            }
        }
        throw Fail.business("直播不存在");
    }

    /** Creates a reserved live, or with a liveId changes the user's own; liveLinkInfos (linkId, sort, remove) set its goods. */
    private Object reserve(Call c) throws Fail {
        long me = c.requireUser().hnUserId;
        long startTime = Long.parseLong(c.required("startTime"));
        if (startTime <= System.currentTimeMillis()) {
            throw Fail.business("选择时间应大于当前时间");
        }
        JSONObject live;
        if (c.params.getLongValue("liveId") > 0) {
            live = find(c.param("liveId"));
            if (live.getLongValue("hnUserId") != me) {
                throw Fail.business("只能修改自己的直播");
            }
        } else {
            live = new JSONObject();
            live.put("id", nextId.getAndIncrement());
            live.put("hnUserId", me);
            live.put("status", RESERVED);
            live.put("createTime", System.currentTimeMillis());
            live.put("pushFans", Boolean.parseBoolean(c.param("pushFans")));
            JSONObject anchor = anchorOf(c.user());
            live.put("roomId", anchor == null ? 0 : anchor.getLongValue("roomId"));
            lives.add(live);
        }
        live.put("title", c.required("title"));
        if (c.param("image") != null) {
            live.put("image", c.param("image"));
        }
        live.put("startTime", startTime);
        if (c.params.getJSONArray("liveLinkInfos") != null) {
            live.put("goods", links(c.params.getJSONArray("liveLinkInfos")));
        }
        return live;
    }

    /** The supply ids of liveLinkInfos (linkId, sort, remove) in their order, the removed left out. */
    private static List<Long> links(com.alibaba.fastjson.JSONArray links) {
        List<JSONObject> kept = new ArrayList<>();
        for (int i = 0; links != null && i < links.size(); i++) {
            if (!links.getJSONObject(i).getBooleanValue("remove")) {
                kept.add(links.getJSONObject(i));
            }
        }
        kept.sort((a, b) -> Integer.compare(a.getIntValue("sort"), b.getIntValue("sort")));
        List<Long> goods = new ArrayList<>();
        for (JSONObject link : kept) {
            goods.add(link.getLong("linkId"));
        }
        return goods;
    }

    /** A supply as SelectGoodsBean reads it. */
    private static JSONObject goods(JSONObject sup) {
        JSONObject row = new JSONObject();
        row.put("supplyId", String.valueOf(sup.get("supplyId")));
        row.put("title", sup.getString("title"));
        row.put("cateName", sup.getString("cateName"));
        com.alibaba.fastjson.JSONArray specs = sup.getJSONArray("specs");
        JSONObject spec = specs == null || specs.isEmpty() ? new JSONObject() : specs.getJSONObject(0);
        row.put("unit", spec.getString("unit"));
        row.put("specification", spec.getString("spec"));
        if (spec.getJSONArray("prices") != null && !spec.getJSONArray("prices").isEmpty()) {
            row.put("price", spec.getJSONArray("prices").getJSONObject(0).getString("price"));
        }
        return row;
    }

    private static int week(long millis) {
        LocalDate day = java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
        return day.getYear() * 100 + day.get(WeekFields.of(Locale.CHINA).weekOfWeekBasedYear());
    }
}
