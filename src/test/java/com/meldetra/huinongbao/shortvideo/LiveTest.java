package com.meldetra.huinongbao.shortvideo;

import static com.meldetra.huinongbao.moments.MomentsTest.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.meldetra.huinongbao.server.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
