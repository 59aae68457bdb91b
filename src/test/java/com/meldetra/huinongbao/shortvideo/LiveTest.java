package com.meldetra.huinongbao.shortvideo;

import static com.meldetra.huinongbao.moments.MomentsTest.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meldetra.huinongbao.R;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.livebroadcast.activity.LiveGoodsActivity;
import com.meldetra.huinongbao.livebroadcast.activity.LivePlayerActivity;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean;
import com.meldetra.huinongbao.live.util.LiveNavigator;
import com.tencent.rtmp.TXLivePlayer;
import com.meldetra.huinongbao.livebroadcast.activity.LiveReservationActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.livebroadcast.activity.MyLiveRoomActivity;
import com.meldetra.huinongbao.transaction.Screens;
import com.dalvetro.common.http.RequestManager;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.livebroadcast.activity.LiveDetailActivity;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastService;
import com.meldetra.huinongbao.server.stub.StubServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Live broadcast (P13): my live room and the reservation form, against the server stand-in (no stream can run here). */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** A live on air opens the live player screen, which plays the live's pull url. */
    @Test
    public void liveOnAirPlaysItsPullUrl() throws Exception {
        AudiencePlayBean live = JSONObject.parseObject("{\"anchor\":{\"id\":7,\"hnUserId\":990001},\"chatRoomAddrs\":[],"
                + "\"liveInfo\":{\"id\":5,\"status\":1,\"chatRoomId\":3,\"title\":\"果园直播\",\"liveUrlFlv\":\"http://127.0.0.1/live/5.flv\"}}", AudiencePlayBean.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveNavigator.openAudiencePlay(from, live, null);
        LivePlayerActivity screen = Robolectric.buildActivity(LivePlayerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TXLivePlayer player = ReflectionHelpers.getField(screen, "player");
        assertEquals("http://127.0.0.1/live/5.flv", player.getPlayUrl());
        assertTrue(player.isPlaying());
        assertEquals(screen.findViewById(R.id.video_view), player.getPlayerView());
    }

    /** A live's link (as a push or a chat card carries it) opens, for a viewer, the live the anchor reserved. */
    @Test
    public void liveLinkOpensTheReservedLive() throws Exception {
        Screens.signUp(server, "13800000006");
        long liveId = reserve("樱桃采摘直播");
        Screens.signUp(server, "13800000007");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        RedirectActivityUtil.redirectActivity(home, "liveAudienceChatroom", "{\"liveId\":" + liveId + "}");
        Intent[] live = new Intent[1];
        waitFor(() -> (live[0] = started(home, LiveDetailActivity.class)) != null);
        LiveDetailActivity page = Screens.open(LiveDetailActivity.class, live[0]);
        waitFor(() -> texts(page).contains("樱桃采摘直播") && texts(page).contains("13800000006"));
        assertTrue(texts(page), texts(page).contains("樱桃采摘直播"));
        assertTrue(texts(page), texts(page).contains("13800000006")); // the anchor
    }

    /** The anchor's link ("liveAnchorChatroom") opens his live room with his room and his reserved live. */
    @Test
    public void anchorLinkOpensHisLiveRoom() throws Exception {
        Screens.signUp(server, "13800000008");
        JSONObject anchor = new JSONObject(); // the operator made the user an anchor
        anchor.put("id", 8);
        anchor.put("hnUserId", Long.valueOf(HnUserInfoManager.getUserId()));
        anchor.put("roomId", 6008);
        server.lives.anchors.put(anchor.getLong("hnUserId"), anchor);
        reserve("葡萄园直播");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectActivityUtil.redirectActivity(from, "liveAnchorChatroom", "");
        Intent[] room = new Intent[1];
        waitFor(() -> (room[0] = started(from, MyLiveRoomActivity.class)) != null);
        MyLiveRoomActivity screen = Screens.open(MyLiveRoomActivity.class, room[0]);
        waitFor(() -> texts(screen).contains("房间号：6008") && texts(screen).contains("葡萄园直播"));
        assertTrue(texts(screen), texts(screen).contains("房间号：6008"));
        assertTrue(texts(screen), texts(screen).contains("葡萄园直播"));
    }

    /** The signed-in user's live for tomorrow, released as LiveReservationViewModel does. */
    private static long reserve(String title) {
        Map<Object, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("startTime", System.currentTimeMillis() + 86_400_000L);
        return RequestManager.getInstance().createRequestService(LiveBroadcastService.class).editReservation(params)
                .blockingFirst().getData().getId();
    }

    /** The next activity of that class the screen started, or null. */
    private static Intent started(Activity from, Class<?> type) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void myLiveRoomWithoutLivesShowsTheEmptyState() throws Exception {
        Screens.signUp(server, "13800000001");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MyLiveRoomActivity.launch(from);
        MyLiveRoomActivity room = Robolectric.buildActivity(MyLiveRoomActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(room).contains("暂无直播信息"));
        assertTrue(texts(room), texts(room).contains("暂无直播信息"));
    }

    @Test
    public void reservationFormShowsThePushesLeftThisWeek() throws Exception {
        Screens.signUp(server, "13800000002");
        server.lives.pushFansPerWeek = 2;
        LiveReservationActivity form = openReservation();
        waitFor(() -> texts(form).contains("本周剩2次机会"));
        assertTrue(texts(form), texts(form).contains("最多5000名，本周剩2次机会"));
    }

    @Test
    public void noPushesLeftRefusesTheFanPush() throws Exception {
        Screens.signUp(server, "13800000003");
        server.lives.pushFansPerWeek = 0;
        LiveReservationActivity form = openReservation();
        waitFor(() -> texts(form).contains("本周剩0次机会"));
        form.findViewById(R.id.iv_notice).performClick();
        Screens.idle();
        assertEquals("本周次数已用完，下周再试吧！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void releaseWithoutATimeIsRefused() throws Exception {
        Screens.signUp(server, "13800000004");
        int before = server.lives.lives.size();
        LiveReservationActivity form = openReservation();
        form.findViewById(R.id.button_release).performClick();
        Screens.idle();
        assertEquals("请先选择时间", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.lives.lives.size());
    }

    @Test
    public void goodsPickedForAReservedLiveAreKeptWithIt() throws Exception {
        Screens.signUp(server, "13800000005");
        Screens.releaseSupply("红富士苹果");
        JSONObject live = new JSONObject(); // a reservation the anchor released earlier
        live.put("id", 900);
        live.put("hnUserId", Long.valueOf(HnUserInfoManager.getUserId()));
        live.put("title", "苹果产地直播");
        live.put("startTime", System.currentTimeMillis() + 86_400_000L);
        live.put("status", 0);
        server.lives.lives.add(live);
        LiveReservationActivity form = openReserved(live);
        form.findViewById(R.id.rl_add_goods).performClick();
        Activity goods = Robolectric.buildActivity(LiveGoodsActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        waitFor(() -> Screens.rowWith(goods.getWindow().getDecorView(), "红富士苹果") != null);
        Screens.rowWith(goods.getWindow().getDecorView(), "红富士苹果").performClick();
        goods.findViewById(R.id.button_next).performClick();
        Screens.idle(); // the sort page replaces the pick page
        goods.findViewById(R.id.button_next).performClick();
        assertTrue(goods.isFinishing());
        waitFor(() -> texts(form).contains("1/20"));
        form.findViewById(R.id.button_release_again).performClick();
        waitFor(() -> live.getJSONArray("goods") != null);
        LiveReservationActivity again = openReserved(live);
        waitFor(() -> Screens.texts(again).contains("红富士苹果"));
        assertTrue(Screens.texts(again), Screens.texts(again).contains("红富士苹果"));
    }

    /** Opens a reserved live as a MyLiveRoomActivity row does. */
    private static LiveReservationActivity openReserved(JSONObject live) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putLong("LiveId", live.getLongValue("id"));
        bundle.putLong("reservatime", live.getLongValue("startTime"));
        bundle.putString("title", live.getString("title"));
        bundle.putInt("status", 2);
        LiveReservationActivity.launch(from, bundle);
        return Robolectric.buildActivity(LiveReservationActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Opens a new reservation as MyLiveRoomActivity.openReservationPage does. */
    private static LiveReservationActivity openReservation() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("status", 1);
        LiveReservationActivity.launch(from, bundle);
        return Robolectric.buildActivity(LiveReservationActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
