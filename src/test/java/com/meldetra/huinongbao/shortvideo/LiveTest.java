package com.meldetra.huinongbao.shortvideo;

import static com.meldetra.huinongbao.moments.MomentsTest.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.R;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.livebroadcast.activity.LiveControllerActivity;
import com.meldetra.huinongbao.livebroadcast.dialog.LivePlayEndDialog;
import com.meldetra.huinongbao.user.LoginActivityTest;
import com.meldetra.huinongbao.livebroadcast.activity.LiveGoodsActivity;
import com.meldetra.huinongbao.livebroadcast.activity.LivePlayerActivity;
import com.meldetra.huinongbao.livebroadcast.activity.LivePushActivity;
import com.meldetra.huinongbao.livebroadcast.fragment.CountdownLiveFragment;
import com.meldetra.huinongbao.livebroadcast.fragment.PushLivingFragment;
import com.dalvetro.common.utils.PrefsUtils2;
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
import com.meldetra.huinongbao.shortvideo.activity.ShortVideoViewPagerActivity;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.webview.WebContainerTest;
import com.meldetra.huinongbao.webview.jsbridge.JsBridgeApi;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Live broadcast: my live room and the reservation form, against the server stand-in (no stream can run here). */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void closeScreens() { // a live screen left open goes on with a later test's countdown
        Screens.closeScreens();
    }

    /** A live on air opens the live player screen, which plays the live's pull url. */
    @Test
    public void liveOnAirPlaysItsPullUrl() throws Exception {
        AudiencePlayBean live = JSONObject.parseObject("{\"anchor\":{\"id\":7,\"hnUserId\":990001},\"chatRoomAddrs\":[],"
                + "\"liveInfo\":{\"id\":5,\"status\":1,\"chatRoomId\":3,\"title\":\"果园直播\",\"liveUrlFlv\":\"http://127.0.0.1/live/5.flv\"}}", AudiencePlayBean.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveNavigator.openAudiencePlay(from, live, null);
        LivePlayerActivity screen = Screens.open(LivePlayerActivity.class, shadowOf(from).getNextStartedActivity()); // closed after the test: it listens to the live's room
        TXLivePlayer player = ReflectionHelpers.getField(screen, "player");
        assertEquals("http://127.0.0.1/live/5.flv", player.getPlayUrl());
        assertTrue(player.isPlaying());
        assertEquals(screen.findViewById(R.id.video_view), player.getPlayerView());
    }

    /**
     * A live's link (as a push or a chat card carries it) opens, for a viewer, the live the anchor (an
     * operator's anchor account) reserved, in his room; the viewer's booking is kept and shown.
     */
    @Test
    public void liveLinkOpensTheReservedLive() throws Exception {
        LiveDetailActivity page = reservedLiveOpened("13700009002", "樱桃采摘直播", "13800000007");
        waitFor(() -> texts(page).contains("13700009002"));
        assertTrue(texts(page), texts(page).contains("樱桃采摘直播"));
        assertTrue(texts(page), texts(page).contains("13700009002")); // the anchor
        assertTrue(texts(page), texts(page).contains("房间号：69002"));

        Screens.click(page.getWindow().getDecorView(), "立即预约");
        waitFor(() -> texts(page).contains("取消预约"));
        assertTrue(texts(page), texts(page).contains("取消预约"));
    }

    /** A viewer shares a reserved live from its page: the share panel opens with the live's share settings. */
    @Test
    public void reservedLiveIsShared() throws Exception {
        LiveDetailActivity page = reservedLiveOpened("13800000009", "猕猴桃果园直播", "13800000010");
        page.findViewById(R.id.tv_share).performClick();
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("CustomShare") != null);
        View panel = page.getSupportFragmentManager().findFragmentByTag("CustomShare").getView();
        assertNotNull("the share panel's WeChat item", Screens.rowWith(panel, "微信"));
    }

    /** The share panel's 生成海报 opens the live's poster, with its title. */
    @Test
    public void reservedLivePosterShowsItsTitle() throws Exception {
        LiveDetailActivity page = reservedLiveOpened("13800000016", "蓝莓园直播", "13800000017");
        page.findViewById(R.id.tv_share).performClick();
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("CustomShare") != null);
        Screens.rowWith(page.getSupportFragmentManager().findFragmentByTag("CustomShare").getView(), "生成海报")
                .findViewById(R.id.ll_share_item).performClick();
        Fragment[] poster = new Fragment[1];
        waitFor(() -> (poster[0] = page.getSupportFragmentManager().findFragmentByTag("PosterShare")) != null
                && Screens.texts(poster[0].getView()).contains("蓝莓园直播"));
        assertTrue(Screens.texts(poster[0].getView()).contains("蓝莓园直播"));
    }

    /**
     * An anchor (an operator's anchor account) goes on air from his live room with a title and a cover;
     * a viewer's link to the live opens the player on its stream.
     */
    @Test
    public void anchorGoesOnAirAndAViewerPlaysTheLive() throws Exception {
        Screens.signUp(server, "13700009001");
        String liveId = goOnAir("69001", "红富士产地直播").getArguments().getString("LiveId");

        Screens.signUp(server, "13800000011");
        LivePlayerActivity player = openLink(Long.parseLong(liveId), LivePlayerActivity.class);
        TXLivePlayer stream = ReflectionHelpers.getField(player, "player");
        assertEquals(server.url() + "live/" + liveId + ".flv", stream.getPlayUrl());
        assertTrue(stream.isPlaying());
    }

    /**
     * The anchor on air finds 继续直播 in his live room, which takes him back to the live's push screen, and 直播中控台; it
     * opens the control of that live, with no goods yet (添加商品).
     * A supply he adds there (添加商品 → the supply → 下一步 → 完成) is kept with the live and listed in the control; the
     * control's message to the live's chat room goes out with no error.
     * A viewer finds it in the live's 商品; his 求讲解 reaches the live's room, whose anchor's screen shows it asked for, and
     * the row then reads 已申请; its 购买 opens its page and the anchor's screen shows who went to buy.
     */
    @Test
    public void anchorOnAirOpensTheLiveControlFromHisRoom() throws Exception {
        signUpAnchor("13800000018", 18, 6018);
        Screens.releaseSupply("樱桃");
        Fragment countdown = goOnAir("6018", "樱桃园直播");
        String liveId = countdown.getArguments().getString("LiveId");
        Activity push = countdown.requireActivity();
        MyLiveRoomActivity room = myLiveRoom("6018");
        waitFor(() -> room.findViewById(R.id.button_control_live).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, room.findViewById(R.id.button_control_live).getVisibility());
        waitFor(() -> texts(room).contains("继续直播"));
        assertTrue(texts(room), texts(room).contains("继续直播"));
        Screens.click(room.getWindow().getDecorView(), "继续直播");
        Intent[] back = new Intent[1];
        waitFor(() -> (back[0] = started(room, LivePushActivity.class)) != null);
        assertEquals(liveId, back[0].getStringExtra("LiveId")); // the push screen, back on the live
        assertEquals(2, back[0].getIntExtra("fragmentType", 0));
        Screens.click(room.getWindow().getDecorView(), "直播中控台");
        Intent control = started(room, LiveControllerActivity.class);
        assertEquals(Long.parseLong(liveId), control.getLongExtra("LiveId", 0));
        LiveControllerActivity screen = Screens.open(LiveControllerActivity.class, control);
        waitFor(() -> texts(screen).contains("添加商品"));
        assertTrue(texts(screen), texts(screen).contains("添加商品"));

        Screens.click(screen.getWindow().getDecorView(), "添加商品");
        Activity goods = Screens.open(LiveGoodsActivity.class, started(screen, LiveGoodsActivity.class));
        waitFor(() -> Screens.rowWith(goods.getWindow().getDecorView(), "樱桃") != null);
        Screens.rowWith(goods.getWindow().getDecorView(), "樱桃").performClick();
        goods.findViewById(R.id.button_next).performClick();
        Screens.idle(); // the sort page replaces the pick page
        goods.findViewById(R.id.button_next).performClick(); // 完成
        waitFor(() -> Screens.rowWith(screen.findViewById(R.id.rv_recyclerview), "樱桃") != null);
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertNotNull(Screens.rowWith(screen.findViewById(R.id.rv_recyclerview), "樱桃"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the control message goes to the live's chat room 1.5 s after the save
        Screens.pause(); // and its answer comes back
        assertFalse(ShadowToast.showedToast("网络不给力(02)，请稍后再试"));

        Screens.signUp(server, "13800000028"); // a viewer finds the supply among the live's goods in its player
        LivePlayerActivity player = openLink(Long.parseLong(liveId), LivePlayerActivity.class);
        assertTrue(texts(player), texts(player).contains("商品 1"));
        View row = goodsRow(player, "樱桃");
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("共1件商品"));
        row.findViewById(R.id.tv_wish).performClick(); // 求讲解
        waitFor(() -> "樱桃".contentEquals(push.<TextView>findViewById(R.id.tv_good_name).getText())); // the anchor's screen shows the wish
        assertEquals("当前有1人", push.<TextView>findViewById(R.id.tv_watch_name).getText().toString());
        row = goodsRow(player, "樱桃");
        assertTrue(Screens.texts(row), Screens.texts(row).contains("已申请"));
        row.findViewById(R.id.tv_buy_goods).performClick();
        Intent page = shadowOf(player).getNextStartedActivity(); // its buy button opens the supply's page
        assertTrue(String.valueOf(page), page != null && page.getStringExtra("url").contains("supply/detail?id="));
        waitFor(() -> push.<TextView>findViewById(R.id.tv_gobuy_name).getText().toString().contains("13800000028")); // the room hears who went to buy
        assertTrue(push.<TextView>findViewById(R.id.tv_gobuy_name).getText().toString().contains("13800000028"));
    }

    /** The goods' row of 商品 on the player, once its sheet shows it. */
    private static View goodsRow(LivePlayerActivity player, String title) throws InterruptedException {
        player.findViewById(R.id.tv_goods_number).performClick();
        View[] row = new View[1];
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (row[0] = Screens.rowWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title)) != null);
        assertNotNull(title, row[0]);
        return row[0];
    }

    /** A viewer follows the anchor of a live on air (关注): it shows 已关注, and so does the live opened again. */
    @Test
    public void viewerFollowsTheAnchorOfALive() throws Exception {
        signUpAnchor("13800062021", 621, 6621);
        long liveId = Long.parseLong(goOnAir("6621", "杨梅园直播").getArguments().getString("LiveId"));
        Screens.signUp(server, "13800062022");
        LivePlayerActivity player = openLink(liveId, LivePlayerActivity.class);
        Screens.click(player.getWindow().getDecorView(), "关注");
        waitFor(() -> texts(player).contains("已关注"));
        assertTrue(texts(player), texts(player).contains("已关注"));
        LivePlayerActivity again = openLink(liveId, LivePlayerActivity.class);
        assertTrue(texts(again), texts(again).contains("已关注"));
    }

    /**
     * A viewer opens the live (its anchor set a 禁言词): his words enter the live's chat room (his list, the anchor's
     * push screen), words holding the 禁言词 are refused and he is told why; the anchor ends the live and the viewer
     * gets the end dialog with the live's title.
     */
    @Test
    public void viewerTalksInTheLiveRoomUntilTheLiveEnds() throws Exception {
        signUpAnchor("13800000033", 33, 6033);
        Fragment countdown = goOnAir("6033", "芒果园直播");
        String liveId = countdown.getArguments().getString("LiveId");
        LivePushActivity push = (LivePushActivity) countdown.requireActivity();
        waitFor(() -> push.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content) instanceof PushLivingFragment);
        push.findViewById(R.id.iv_more).performClick(); // 更多 → 禁言词 → 添加
        Screens.idle();
        Screens.rowWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "禁言词").performClick();
        Screens.pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_shieldword).performClick();
        EditText word = ShadowDialog.getLatestDialog().findViewById(R.id.edit_search);
        word.setText("微信");
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        ShadowDialog.getLatestDialog().dismiss();
        Screens.pause(); // the words go to the live

        Screens.signUp(server, "13800000034");
        LivePlayerActivity player = openLink(Long.parseLong(liveId), LivePlayerActivity.class);
        waitFor(() -> player.findViewById(R.id.editTextMessage) != null);
        for (String words : new String[] {"芒果甜吗", "加我微信"}) {
            player.<EditText>findViewById(R.id.editTextMessage).setText(words);
            player.findViewById(R.id.buttonSendMessage).performClick();
        }
        waitFor(() -> chat(player).contains("芒果甜吗") && chat(push).contains("芒果甜吗") && ShadowToast.showedToast("发言含有禁言词，发送失败"));
        assertTrue(chat(player), chat(player).contains("芒果甜吗") && !chat(player).contains("加我微信"));
        assertTrue(chat(push), chat(push).contains("芒果甜吗") && !chat(push).contains("加我微信"));
        assertTrue(ShadowToast.showedToast("发言含有禁言词，发送失败"));
        for (Activity screen : new Activity[] {player, push}) { // his name above his first words, on his row as on the anchor's
            String row = Screens.texts(Screens.rowWith(screen.findViewById(R.id.messageListView), "芒果甜吗"));
            assertTrue(row, row.startsWith("13800000034|") && row.contains("芒果甜吗"));
        }

        LoginActivityTest.signInBySms(server, LoginActivityTest.openLogin(), "13800000033"); // the anchor's phone
        push.findViewById(R.id.ib_close_living).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick(); // 结束直播
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LivePlayEndDialog);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("芒果园直播"));
    }

    /** A viewer's like (点赞) flies a heart and adds to the live's likes. */
    @Test
    public void viewersLikeAddsToTheLivesLikes() throws Exception {
        signUpAnchor("13800000035", 35, 6035);
        String liveId = goOnAir("6035", "草莓园直播").getArguments().getString("LiveId");
        Screens.signUp(server, "13800000036");
        LivePlayerActivity player = openLink(Long.parseLong(liveId), LivePlayerActivity.class);
        player.findViewById(R.id.tv_like_button).performClick();
        assertEquals(1, player.<android.view.ViewGroup>findViewById(R.id.heart_layout).getChildCount());
        JSONObject live = server.lives.lives.stream().filter(l -> l.getString("id").equals(liveId)).findFirst().get();
        waitFor(() -> live.getIntValue("countLike") == 1);
        assertEquals(1, live.getIntValue("countLike"));
    }

    /** The words the live chat room's message list shows on the screen. */
    private static String chat(Activity screen) {
        View list = screen.findViewById(R.id.messageListView);
        return list == null ? "" : Screens.texts(list);
    }

    /** The signed-in seller's shop coupon, for a week from now, as the coupon web page makes it. */
    private static JSONObject keepShopCoupon(int id, String name, int amount, int minPoint, int count) {
        JSONObject coupon = new JSONObject();
        coupon.put("id", id);
        coupon.put("code", "C" + id);
        coupon.put("activitySn", "A" + id);
        coupon.put("name", name);
        coupon.put("amount", amount);
        coupon.put("minPoint", minPoint);
        coupon.put("balanceCount", count);
        coupon.put("startTime", System.currentTimeMillis());
        coupon.put("endTime", System.currentTimeMillis() + 7 * 24 * 3600_000L);
        server.coupons.of(Long.parseLong(HnUserInfoManager.getUserId())).add(coupon);
        return coupon;
    }

    /** Signs up a new user whom the operator made an anchor, with his anchor id and room number. */
    private static void signUpAnchor(String mobile, int id, int roomId) throws Exception {
        Screens.signUp(server, mobile);
        JSONObject anchor = new JSONObject();
        anchor.put("id", id);
        anchor.put("roomId", roomId);
        server.lives.anchors.put(Long.valueOf(HnUserInfoManager.getUserId()), anchor);
    }

    /**
     * The signed-in anchor goes on air from his live room (立即开播) with a title and a cover, adding no goods; the
     * countdown screen (its arguments carry the live's id).
     */
    private static Fragment goOnAir(String roomNumber, String title) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtils2.putValue(app, "is_agree_live_protocol", true); // agreed on the protocol's web page before (its script can't run here)
        MyLiveRoomActivity screen = myLiveRoom(roomNumber);
        screen.findViewById(R.id.button_immediately_live).performClick();
        return goOnAir(screen, title);
    }

    /** Goes on air, with a title and a cover, from the start screen the live room opens; the countdown screen. */
    private static Fragment goOnAir(MyLiveRoomActivity room, String title) throws Exception {
        Intent[] push = new Intent[1];
        waitFor(() -> (push[0] = started(room, LivePushActivity.class)) != null);
        LivePushActivity ready = Screens.open(LivePushActivity.class, push[0]);
        ready.<EditText>findViewById(R.id.et_add_title).setText(title);
        ready.findViewById(R.id.iv_add_image).performClick();
        Screens.pickPhoto(ready, "live-cover.jpg");
        Screens.pause();
        ready.findViewById(R.id.button_start_live).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick(); // 添加直播货品: 暂不添加
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick(); // 非 WiFi 网络: 继续直播
        Fragment[] onAir = new Fragment[1];
        waitFor(() -> (onAir[0] = ready.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content)) instanceof CountdownLiveFragment);
        return onAir[0];
    }

    /** The anchor on air adds a 屏蔽词 (更多 → 屏蔽词 → 添加); the list kept with his live shows it when he opens it again. */
    @Test
    public void anchorOnAirKeepsHisShieldWords() throws Exception {
        signUpAnchor("13800000029", 29, 6029);
        LivePushActivity push = (LivePushActivity) goOnAir("6029", "桃园采摘直播").requireActivity();
        waitFor(() -> push.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content) instanceof PushLivingFragment);
        for (String word : new String[] {"假货", null}) {
            push.findViewById(R.id.iv_more).performClick();
            Screens.idle();
            Screens.rowWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽词").performClick();
            Screens.pause(); // the live's words come back
            if (word != null) {
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_shieldword).performClick();
                EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.edit_search);
                edit.setText(word);
                edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
                ShadowDialog.getLatestDialog().dismiss();
                Screens.pause(); // the words go to the live
            }
        }
        View words = ShadowDialog.getLatestDialog().findViewById(R.id.fbl_tag);
        assertTrue(Screens.texts(words), Screens.texts(words).contains("假货"));
        assertFalse(ShadowToast.showedToast("网络不给力(02)，请稍后再试"));
    }

    /** The anchor on air sets 屏蔽词 on the 直播中控台 (设置 → 屏蔽词 → 添加); the push screen's 屏蔽词 shows each word as its own. */
    @Test
    public void shieldWordsSetOnTheControlShowOnThePushScreen() throws Exception {
        signUpAnchor("13800000031", 31, 6031);
        LivePushActivity push = (LivePushActivity) goOnAir("6031", "葡萄园直播").requireActivity();
        waitFor(() -> push.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content) instanceof PushLivingFragment);
        MyLiveRoomActivity room = myLiveRoom("6031");
        waitFor(() -> texts(room).contains("继续直播"));
        Screens.click(room.getWindow().getDecorView(), "直播中控台");
        LiveControllerActivity control = Screens.open(LiveControllerActivity.class, started(room, LiveControllerActivity.class));
        control.findViewById(R.id.tv_tab_setting).performClick();
        Screens.idle();
        control.findViewById(R.id.cl_screen_setting).performClick();
        Screens.pause(); // the live's words come back
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_shieldword).performClick();
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.edit_search);
        for (String word : new String[] {"假货", "骗子"}) {
            edit.setText(word);
            edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        }
        ShadowDialog.getLatestDialog().dismiss();
        Screens.pause(); // the words go to the live

        push.findViewById(R.id.iv_more).performClick();
        Screens.idle();
        Screens.rowWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽词").performClick();
        Screens.pause();
        String words = "|" + Screens.texts(ShadowDialog.getLatestDialog().findViewById(R.id.fbl_tag));
        assertTrue(words, words.contains("|假货|") && words.contains("|骗子|"));
    }

    /** The anchor on air opens his live's coupons (更多 → 优惠券): the operator's two preset covers show, then his own cover's tile (添加封面). */
    @Test
    public void anchorOnAirOpensTheCouponCovers() throws Exception {
        signUpAnchor("13800000030", 30, 6030);
        LivePushActivity push = (LivePushActivity) goOnAir("6030", "柑橘果园直播").requireActivity();
        Fragment[] living = new Fragment[1];
        waitFor(() -> (living[0] = push.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content)) instanceof PushLivingFragment);
        push.findViewById(R.id.iv_more).performClick();
        Screens.idle();
        Screens.rowWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "优惠券").performClick();
        Screens.idle();
        Fragment coupons = living[0].getChildFragmentManager().findFragmentByTag("LiveCouponSettingDialogFragment");
        androidx.recyclerview.widget.RecyclerView covers = coupons.getView().getRootView().findViewById(R.id.rv_recyclerview_coupon_cover);
        waitFor(() -> covers.getAdapter().getItemCount() > 0);
        assertEquals(3, covers.getAdapter().getItemCount());
        assertTrue(Screens.texts(Screens.row(covers, 2)).contains("添加封面"));
    }

    /**
     * The control's coupon setting (直播中控台 → 设置 → 优惠券设置) lists the anchor's shop coupon; the one he picks is kept with
     * the live (确定) with the first preset cover when he chooses none, then with his own cover, and shows picked when he opens the setting again.
     */
    @Test
    public void controlCouponSettingKeepsThePickedCoupon() throws Exception {
        signUpAnchor("13800000032", 32, 6032);
        keepShopCoupon(9032, "荔枝满100减10", 10, 100, 50);
        goOnAir("6032", "荔枝园直播");
        MyLiveRoomActivity room = myLiveRoom("6032");
        waitFor(() -> texts(room).contains("继续直播"));
        Screens.click(room.getWindow().getDecorView(), "直播中控台");
        LiveControllerActivity control = Screens.open(LiveControllerActivity.class, started(room, LiveControllerActivity.class));
        control.findViewById(R.id.tv_tab_setting).performClick();
        Screens.idle();
        JSONObject live = server.lives.lives.get(server.lives.lives.size() - 1);
        for (String cover : new String[] {"image/operator/coupon-cover-1.png", "coupon-cover.jpg", null}) { // the cover kept
            control.findViewById(R.id.cl_coupon_setting).performClick();
            View[] row = new View[1];
            waitFor(() -> (row[0] = Screens.rowWith(ShadowDialog.getLatestDialog().findViewById(R.id.rv_recyclerview_coupon), "荔枝满100减10")) != null);
            Screens.pause(); // the live's settings and the covers come back
            if (cover != null) {
                androidx.recyclerview.widget.RecyclerView covers = ShadowDialog.getLatestDialog().findViewById(R.id.rv_recyclerview_coupon_cover);
                if (cover.startsWith("image/operator/")) {
                    row[0].performClick(); // no cover chosen: the first preset one
                } else {
                    org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Files.createDirectories(
                            RuntimeEnvironment.getTempDirectory().create("phone").resolve("storage/emulated/0"))); // as on a phone
                    Screens.row(covers, 2).performClick(); // 添加封面: his own
                    Screens.pickPhoto(control, cover);
                    waitFor(() -> Screens.row(covers, 2).findViewById(R.id.iv_selected).getVisibility() == View.VISIBLE);
                }
                ShadowToast.reset();
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
                waitFor(() -> ShadowToast.showedToast("设置成功")); // the dialog closes
                assertTrue(live.getString("couponIcon"), live.getString("couponIcon").startsWith(server.url() + (cover.startsWith("image/") ? cover : "image/upload/"))); // his own uploaded
            }
        }
        View[] check = new View[1];
        waitFor(() -> shadowOf((check[0] = Screens.rowWith(ShadowDialog.getLatestDialog().findViewById(R.id.rv_recyclerview_coupon), "荔枝满100减10")
                .findViewById(R.id.iv_check)).getBackground()).getCreatedFromResId() == R.drawable.green_checked);
        assertEquals(R.drawable.green_checked, shadowOf(check[0].getBackground()).getCreatedFromResId());
    }

    /**
     * The anchor on air puts his shop coupon on his live (更多 → 优惠券: the coupon, 显示优惠券, 确定); a viewer of the live taps
     * its cover, which lists it: 立即领取 gets him one, the row shows it taken and one fewer is left.
     */
    @Test
    public void viewerClaimsTheLivesCoupon() throws Exception {
        signUpAnchor("13800000037", 37, 6037);
        JSONObject coupon = keepShopCoupon(9033, "杨梅满50减5", 5, 50, 20);
        Fragment countdown = goOnAir("6037", "杨梅园直播");
        LivePushActivity push = (LivePushActivity) countdown.requireActivity();
        waitFor(() -> push.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content) instanceof PushLivingFragment);
        push.findViewById(R.id.iv_more).performClick();
        Screens.idle();
        Screens.rowWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "优惠券").performClick();
        View[] row = new View[1];
        waitFor(() -> (row[0] = Screens.rowWith(ShadowDialog.getLatestDialog().findViewById(R.id.rv_recyclerview_coupon), "杨梅满50减5")) != null);
        Screens.pause(); // the live's settings and the covers come back
        row[0].performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cb_check).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> ShadowToast.showedToast("设置成功"));

        Screens.signUp(server, "13800000038");
        LivePlayerActivity player = openLink(Long.parseLong(countdown.getArguments().getString("LiveId")), LivePlayerActivity.class);
        assertTrue(texts(player), texts(player).contains("领券")); // the coupon's cover shows
        player.findViewById(R.id.ll_coupon_cover).performClick();
        Screens.idle();
        View coupons = ((Fragment) player.getSupportFragmentManager().findFragmentByTag("LiveCouponDialogFragment")).getView();
        waitFor(() -> (row[0] = Screens.rowWith(coupons, "杨梅满50减5")) != null);
        assertTrue(Screens.texts(row[0]), Screens.texts(row[0]).contains("立即领取"));
        row[0].findViewById(R.id.hrb_button).performClick();
        waitFor(() -> Screens.texts(Screens.rowWith(coupons, "杨梅满50减5")).contains("已领取"));
        assertTrue(Screens.texts(Screens.rowWith(coupons, "杨梅满50减5")).contains("立即使用"));
        assertEquals(19, coupon.getIntValue("balanceCount"));
    }

    /** 立即开播 on the anchor's reserved live in his room puts that live on air. */
    @Test
    public void anchorStartsHisReservedLiveNow() throws Exception {
        signUpAnchor("13800000020", 20, 6020);
        PrefsUtils2.putValue(RuntimeEnvironment.getApplication(), "is_agree_live_protocol", true);
        long liveId = reserve("西瓜地头直播");
        MyLiveRoomActivity room = myLiveRoom("6020");
        waitFor(() -> texts(room).contains("西瓜地头直播"));
        Screens.click(Screens.rowWith(room.findViewById(R.id.rl_recycleview), "西瓜地头直播"), "立即开播");
        assertEquals(String.valueOf(liveId), goOnAir(room, "西瓜地头直播").getArguments().getString("LiveId"));
    }

    /** 立即开播 on his reserved live asks for the camera and the microphone first; once he allows them the live's start screen opens. */
    @Test
    public void reservedLiveStartsOnceThePermissionsAreAllowed() throws Exception {
        signUpAnchor("1871500001", 501, 6501);
        PrefsUtils2.putValue(RuntimeEnvironment.getApplication(), "is_agree_live_protocol", true);
        reserve("桃园预约直播");
        MyLiveRoomActivity room = myLiveRoom("6501");
        waitFor(() -> texts(room).contains("桃园预约直播"));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO); // not allowed yet
        Screens.click(Screens.rowWith(room.findViewById(R.id.rl_recycleview), "桃园预约直播"), "立即开播");
        ShadowActivity.PermissionsRequest asked = shadowOf(room).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions); // he allows them
        int[] allowed = new int[asked.requestedPermissions.length]; // PERMISSION_GRANTED each
        room.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, allowed);
        Intent[] push = new Intent[1];
        waitFor(() -> (push[0] = started(room, LivePushActivity.class)) != null);
        assertNotNull(push[0]);
    }

    /**
     * The anchor on air, on the push screen the countdown opens (it shows him), changes the live's title (更多 → 标题) and
     * adds a supply (商品) and ends the live (关闭 → 结束直播): the end screen shows the new title, how long it ran (minutes
     * and seconds) and the goods' category; in his live room the live has ended and 立即开播 is offered again. He deletes it there (long press → 删除).
     */
    @Test
    public void anchorEndsHisLiveFromThePushScreen() throws Exception {
        signUpAnchor("13800000019", 19, 6019);
        Screens.releaseSupply("鸭梨"); // of 苹果 (cateId 1001)
        LivePushActivity push = (LivePushActivity) goOnAir("6019", "梨园采摘直播").requireActivity();
        waitFor(() -> push.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content) instanceof PushLivingFragment
                && texts(push).contains("13800000019"));
        assertTrue(texts(push), texts(push).contains("13800000019"));
        push.findViewById(R.id.iv_more).performClick(); // 更多 → 标题: a new title
        Screens.idle();
        Screens.rowWith(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "标题").performClick();
        EditText title = ShadowDialog.getLatestDialog().findViewById(R.id.edit_search);
        title.setText("梨园采摘直播第二场");
        title.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        waitFor(() -> ShadowToast.showedToast("修改成功"));
        push.findViewById(R.id.fl_goods).performClick(); // 商品: none yet, the goods page opens
        Intent[] page = new Intent[1];
        waitFor(() -> (page[0] = started(push, LiveGoodsActivity.class)) != null);
        Activity goods = Screens.open(LiveGoodsActivity.class, page[0]);
        waitFor(() -> Screens.rowWith(goods.getWindow().getDecorView(), "鸭梨") != null);
        Screens.rowWith(goods.getWindow().getDecorView(), "鸭梨").performClick();
        goods.findViewById(R.id.button_next).performClick();
        Screens.idle(); // the sort page replaces the pick page
        goods.findViewById(R.id.button_next).performClick(); // 完成
        waitFor(() -> "1".contentEquals(push.<android.widget.TextView>findViewById(R.id.tv_goods_count).getText()));
        push.findViewById(R.id.ib_close_living).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick(); // 结束直播
        waitFor(() -> texts(push).contains("直播时长"));
        waitFor(() -> texts(push).contains("苹果"));
        assertTrue(texts(push), texts(push).matches("(?s).*直播时长：共\\d\\d:\\d\\d\n.*") && texts(push).contains("梨园采摘直播第二场"));
        assertTrue(texts(push), texts(push).contains("苹果")); // the goods' category

        MyLiveRoomActivity room = myLiveRoom("6019");
        waitFor(() -> texts(room).contains("已结束"));
        Screens.pause(); // the room's live status answers too
        assertTrue(texts(room), texts(room).contains("已结束") && texts(room).contains("立即开播"));
        assertFalse(texts(room), texts(room).contains("继续直播"));

        Screens.rowWith(room.findViewById(R.id.rl_recycleview), "梨园采摘直播").findViewById(R.id.rl_item_root).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick(); // 删除
        waitFor(() -> !texts(room).contains("梨园采摘直播"));
        assertTrue(ShadowToast.showedToast("删除成功"));
    }

    /**
     * 立即开播 before the anchor agreed opens the live agreement page; its 同意 closes the page and goes on to the start
     * screen. Robolectric's WebView runs no script: the test hands the bridge what the button's script hands it.
     */
    @Test
    public void agreeingOnTheLiveAgreementGoesOnToTheStart() throws Exception {
        signUpAnchor("13800000013", 13, 6013);
        MyLiveRoomActivity screen = myLiveRoom("6013");
        screen.findViewById(R.id.button_immediately_live).performClick();
        Intent[] agreement = new Intent[1];
        waitFor(() -> (agreement[0] = started(screen, BaseWebViewActivity.class)) != null);
        BaseWebViewActivity web = Screens.open(BaseWebViewActivity.class, agreement[0]);
        String page = WebContainerTest.page(agreement[0].getStringExtra("url"));
        assertTrue(page, page.contains(">同意</button>"));
        JsBridgeApi bridge = (JsBridgeApi) shadowOf(WebContainerTest.find(web.getWindow().getDecorView(), WebView.class))
                .getJavascriptInterface("HnJsBridge");
        bridge.doAction(WebContainerTest.attribute(page, "agree", "data-action"), WebContainerTest.attribute(page, "agree", "data-param"));
        waitFor(web::isFinishing);
        Intent[] push = new Intent[1];
        waitFor(() -> (push[0] = started(screen, LivePushActivity.class)) != null);
        assertNotNull(push[0]);
    }

    /** With an anchor's live on air, a viewer's video feed shows it (its anchor) in the 直播中 strip. */
    @Test
    public void liveOnAirShowsInTheViewersLiveStrip() throws Exception {
        signUpAnchor("13800000014", 14, 6014);
        long anchorId = Long.parseLong(HnUserInfoManager.getUserId());
        Map<String, Object> live = new HashMap<>(); // as the start screen (ReadyLiveFragment) starts it
        live.put("hnUserId", anchorId);
        live.put("roomId", 6014);
        live.put("startTime", System.currentTimeMillis());
        live.put("title", "草莓大棚直播");
        live.put("couponOff", false);
        assertEquals(0, RequestManager.getInstance().createRequestService(LiveBroadcastService.class).startLive(live).blockingFirst().getErrorCode());
        Screens.signUp(server, "13800000015");
        PrefsUtils2.putValue(RuntimeEnvironment.getApplication(), "shortvideo_guide", true); // the viewer saw the feed's guide before
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectActivityUtil.redirectActivity(from, "shakeGoods", "{\"jumpPage\":0}"); // the short video screen
        Activity feed = Screens.open(ShortVideoViewPagerActivity.class, Screens.nextScreen(from));
        View[] row = new View[1];
        waitFor(() -> (row[0] = Screens.rowWith(feed.findViewById(R.id.ll_living_lists), "13800000014")) != null);
        assertNotNull(row[0]);
    }

    /** The anchor's live for tomorrow, opened by the viewer from its link; its page once it shows the title. */
    private static LiveDetailActivity reservedLiveOpened(String anchor, String title, String viewer) throws Exception {
        Screens.signUp(server, anchor);
        long liveId = reserve(title);
        Screens.signUp(server, viewer);
        LiveDetailActivity page = openLink(liveId, LiveDetailActivity.class);
        waitFor(() -> texts(page).contains(title));
        return page;
    }

    /** Follows a live's link ("liveAudienceChatroom") from Home as the signed-in viewer; the screen it opens. */
    private static <T extends Activity> T openLink(long liveId, Class<T> screen) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        RedirectActivityUtil.redirectActivity(home, "liveAudienceChatroom", "{\"liveId\":" + liveId + "}");
        Intent[] live = new Intent[1];
        waitFor(() -> (live[0] = started(home, screen)) != null);
        return Screens.open(screen, live[0]);
    }

    /**
     * The anchor's link ("liveAnchorChatroom") opens his live room with his room and his reserved live; the live's row
     * opens its page, where 关闭预约 closes it: his room shows it 预约已关闭.
     */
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

        Screens.rowWith(screen.findViewById(R.id.rl_recycleview), "葡萄园直播").findViewById(R.id.rl_item_root).performClick();
        LiveReservationActivity page = Screens.open(LiveReservationActivity.class, started(screen, LiveReservationActivity.class));
        page.findViewById(R.id.button_cancel_reservation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick(); // 确定关闭
        waitFor(page::isFinishing);
        assertTrue(ShadowToast.showedToast("关闭成功"));
        MyLiveRoomActivity again = myLiveRoom("6008");
        waitFor(() -> texts(again).contains("预约已关闭"));
        assertTrue(texts(again), texts(again).contains("预约已关闭"));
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
        live.put("image", server.url() + "image/operator/coupon-cover-1.png"); // its cover, which the first release needs
        live.put("startTime", System.currentTimeMillis() + 86_400_000L);
        live.put("status", 0);
        server.lives.lives.add(live);
        LiveReservationActivity form = openReserved(live);
        form.findViewById(R.id.rl_add_goods).performClick();
        Activity goods = Screens.open(LiveGoodsActivity.class, shadowOf(form).getNextStartedActivity()); // closed after the test: it listens on the event bus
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
        bundle.putString("imageUrl", live.getString("image"));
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

    /** 我的直播间 as the app's link opens it (camera, microphone and storage granted), once it shows the room's number. */
    private static MyLiveRoomActivity myLiveRoom(String roomNumber) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectActivityUtil.redirectActivity(from, "liveAnchorChatroom", "");
        Intent[] room = new Intent[1];
        waitFor(() -> (room[0] = started(from, MyLiveRoomActivity.class)) != null);
        MyLiveRoomActivity screen = Screens.open(MyLiveRoomActivity.class, room[0]);
        waitFor(() -> texts(screen).contains("房间号：" + roomNumber));
        return screen;
    }
}
