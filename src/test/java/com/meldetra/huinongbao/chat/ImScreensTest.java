/*
 * Exercises the IM screens reached from the chat, the IM tab and redirect keys, against a
 * StubServer shared by the class. The screens covered are follows and the attention list, remark
 * names, the user and message searches, the chat list, payment orders, notifications and call
 * records. The tests drive screens through helpers. next picks a started screen out of an
 * activity's recorded intents. follow, saveRemark and search reproduce taps in the UI. click and
 * find walk the view tree. Most tests check both what a screen shows and what the stub server has
 * stored, such as follows, remarks or a notification's state. Each test signs up its own mobiles,
 * so its data is not confused with other tests' data in the shared server.
 */
package com.meldetra.huinongbao.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.dalvetro.widget.toolbar.HnToolbar;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.activity.CallRecordsActivity;
import com.meldetra.huinongbao.chat.activity.IMMemoNameActivity;
import com.meldetra.huinongbao.chat.activity.IMPersonalHomePageActivity;
import com.meldetra.huinongbao.chat.activity.IMSearchActivity;
import com.meldetra.huinongbao.chat.activity.ImPaymentOrderActivity;
import com.meldetra.huinongbao.chat.activity.IMSearchUserActivity;
import com.meldetra.huinongbao.chat.activity.MyAttentionListActivity;
import com.meldetra.huinongbao.chat.activity.MyNotificationsActivity;
import com.meldetra.huinongbao.chat.activity.NotificationDetailActivity;
import com.meldetra.huinongbao.chat.activity.OnlineUserActivity;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.server.stub.Notifications;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.widget.CallSurePhoneNumDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** IM: the IM screens reached from the chat and the IM tab: follows, remark names, the chat list screen. */
@RunWith(RobolectricTestRunner.class)
public class ImScreensTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /**
     * Maps a mobile to the hnUserId the stub server gave the user at sign-up. The server stores
     * follows and remarks keyed by these ids.
     */
    private static long id(String mobile) {
        return server.users.byMobile(mobile).hnUserId;
    }

    /** The chat's "关注" button. */
    private static void follow(P2PMessageActivity chat, String myMobile, String peerMobile) throws Exception {
        // Taps the follow button in the chat. The wait ends once the stub server's follow set for
        // the user holds the peer's id.
        chat.findViewById(R.id.btn_attention).performClick();
        // getOrDefault with an empty set keeps the check false, rather than failing, while the
        // user has no follow entry yet.
        Screens.waitFor(() -> server.im.follows.getOrDefault(id(myMobile), java.util.Collections.emptySet()).contains(id(peerMobile)));
    }

    /** The IM tab's "关注" entry. */
    private static MyAttentionListActivity openAttentionList() throws Exception {
        HomeActivity home = ImTabTest.openImTab(server);
        // The follow entry on the IM tab starts the attention list. next skips any other screens
        // that home has started before it.
        home.findViewById(R.id.fl_follow).performClick();
        MyAttentionListActivity list = Robolectric.buildActivity(MyAttentionListActivity.class,
                next(home, MyAttentionListActivity.class)).setup().get();
        Screens.waitFor(() -> false);
        return list;
    }

    private static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Pops recorded intents in the order they were started and drops those for other screens.
        // Dropped intents are gone, so a later call only sees intents started after the match.
        while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        // Runs out of intents without a match gives a null intent, and the test fails here naming
        // the screen.
        assertNotNull(screen.getSimpleName() + " opened", intent);
        return intent;
    }

    /** The chat's toolbar "more" menu, item "备注" (the first), then the remark typed and saved. */
    private static void saveRemark(P2PMessageActivity chat, CharSequence remark) throws Exception {
        HnToolbar toolbar = find(chat.getWindow().getDecorView());
        // Counts up the toolbar's right-side views until getRightView returns null. For views at
        // 0, 1 and 2 the loop ends with last at 2, and with only index 0 present last stays 0. The
        // rightmost view is the "more" button.
        int last = 0;
        while (toolbar.getRightView(last + 1) != null) {
            last++;
        }
        toolbar.getRightView(last).performClick();
        // The menu opens in a PopupWindow, which the application's shadow records.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView menu = popup.getContentView().findViewById(R.id.grid_menu);
        // Builds the view of the grid's first item through the adapter and clicks it, since that
        // item is "备注".
        menu.getAdapter().getView(0, null, menu).performClick();
        IMMemoNameActivity memo = Robolectric.buildActivity(IMMemoNameActivity.class, next(chat, IMMemoNameActivity.class)).setup().get();
        // The remark is set as a CharSequence, so styled text keeps its spans, as text pasted into
        // the box would.
        memo.<EditText>findViewById(R.id.edid_name).setText(remark);
        memo.findViewById(R.id.tv_save).performClick();
        // Saving closes the remark screen, so the wait ends once it is finishing. The callers then
        // read the remark the stub server stored.
        Screens.waitFor(memo::isFinishing);
    }

    /** From the empty attention list's "去添加", the user search; the keyword is typed and searched. */
    private static IMSearchUserActivity search(MyAttentionListActivity list, String keyword) throws Exception {
        Screens.texts(list); // lays the list out, empty row included
        // "去添加" is the button in the empty attention list's row.
        click(list.getWindow().getDecorView(), "去添加");
        IMSearchUserActivity search = Robolectric.buildActivity(IMSearchUserActivity.class, next(list, IMSearchUserActivity.class)).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        // Calls the editor action directly to simulate the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitFor(() -> false);
        return search;
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given text.
     * contentEquals also matches spanned text. The click result is returned, and a true result
     * stops the search.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first search of the view tree that returns the first HnToolbar found, or null when
     * there is none.
     */
    private static HnToolbar find(View view) {
        if (view instanceof HnToolbar) {
            return (HnToolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                HnToolbar found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void followedUserIsInTheAttentionList() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000601", "13900000602");
        follow(ChatTest.openChat(server, peer), "13900000602", "13900000601");

        MyAttentionListActivity list = openAttentionList();

        assertTrue(Screens.texts(list), Screens.texts(list).contains("13900000601"));
    }

    @Test
    public void remarkNameReplacesTheNameInTheAttentionList() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000611", "13900000612");
        P2PMessageActivity chat = ChatTest.openChat(server, peer);
        follow(chat, "13900000612", "13900000611");

        saveRemark(chat, "老王果园");

        // The stub server stores remarks per owner: the user's id maps to a map from the peer's id
        // to the remark.
        assertEquals("老王果园", server.im.remarks.get(id("13900000612")).get(id("13900000611")));
        MyAttentionListActivity list = openAttentionList();
        assertTrue(Screens.texts(list), Screens.texts(list).contains("老王果园"));
    }

    @Test
    public void remarkNameIsCutToTenCharacters() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000621", "13900000622");

        saveRemark(ChatTest.openChat(server, peer), "山东烟台栖霞红富士苹果合作社");

        // The 14-character name is cut to its first 10 characters, "山东烟台栖霞红富士苹".
        assertEquals("山东烟台栖霞红富士苹", server.im.remarks.get(id("13900000622")).get(id("13900000621")));
    }

    /** The peer's portrait on his message in the chat opens his 个人主页, which names him. */
    /** A remark pasted as styled text with an emoji in it: the emoji is left out and the rest saved. */
    @Test
    public void pastedStyledRemarkIsSavedWithoutItsEmoji() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "18700005001", "18700005002");
        // The escape is a UTF-16 surrogate pair, two chars that together form the emoji. The saved
        // remark is expected to have both chars removed.
        SpannableString pasted = new SpannableString("老王\uD83D\uDE00果园");
        // A bold span over the whole text makes it look like styled text pasted from elsewhere.
        pasted.setSpan(new StyleSpan(Typeface.BOLD), 0, pasted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        saveRemark(ChatTest.openChat(server, peer), pasted);

        assertEquals("老王果园", server.im.remarks.get(id("18700005002")).get(id("18700005001")));
    }

    @Test
    public void peersPortraitOpensHisHomePage() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000698", "13900000699");
        P2PMessageActivity chat = ChatTest.openChat(server, peer);
        // A text received from the peer gives an incoming row, which carries the peer's portrait
        // on the left.
        NIMClient.getService(MsgService.class).receiveText(peer, "红富士还有吗");
        Screens.waitFor(() -> Screens.rowWith(chat.getWindow().getDecorView(), "红富士还有吗") != null);

        Screens.rowWith(chat.getWindow().getDecorView(), "红富士还有吗").findViewById(R.id.message_item_portrait_left).performClick();
        IMPersonalHomePageActivity page = Screens.open(IMPersonalHomePageActivity.class, next(chat, IMPersonalHomePageActivity.class));
        Screens.waitFor(() -> Screens.texts(page).contains("13900000698"));

        // The home page's name field is expected to show the peer's mobile.
        assertEquals("13900000698", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void chatListLinkShowsTheConversations() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000631", "13900000632");
        // Sends one message first, so the conversation exists for the chat list to show.
        ChatTest.send(ChatTest.openChat(server, peer), "后天到货");
        Activity host = ChatTest.host();

        // The "chatListForYX" redirect key leads to the chat list screen for a signed-in user.
        RedirectActivityUtil.redirectActivityNeedLogin(host, "chatListForYX", "");
        OnlineUserActivity screen = Robolectric.buildActivity(OnlineUserActivity.class, next(host, OnlineUserActivity.class)).setup().get();
        Screens.waitFor(() -> Screens.texts(screen).contains("后天到货"));

        assertTrue(Screens.texts(screen), Screens.texts(screen).contains("后天到货"));
    }

    @Test
    public void userSearchFindsAUserByMobile() throws Exception {
        ChatTest.signUpPeerThenMe(server, "13900000641", "13900000642");
        MyAttentionListActivity list = openAttentionList();
        // With no follows yet, the list shows its empty-state text, and search starts from that
        // empty row.
        assertTrue(Screens.texts(list), Screens.texts(list).contains("太低调了，还没有关注的人"));

        IMSearchUserActivity search = search(list, "13900000641");

        // Results show the mobile masked, keeping the first digit and the last four:
        // "1******0641".
        assertTrue(Screens.texts(search), Screens.texts(search).contains("1******0641"));
    }

    @Test
    public void userSearchRefusesAShortNumber() throws Exception {
        ChatTest.signUpPeerThenMe(server, "13900000651", "13900000652");

        // A 7-digit number is refused on the device.
        search(openAttentionList(), "1390000");

        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // No request to the user-query endpoint reached the server.
        assertEquals(null, server.last("esearch-poly/api/user/query"));
    }

    @Test
    public void emptyUserSearchIsNoWrongNumber() throws Exception {
        ChatTest.signUpPeerThenMe(server, "18700006003", "18700006004");

        search(openAttentionList(), "");

        // This only checks that an empty keyword does not produce the wrong-number toast.
        assertNotEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
    }

    /** The attention list turned (recreated from its saved state) shows one list, not a new one over the restored one. */
    @Test
    public void attentionListShowsOneListAfterRotation() throws Exception {
        ChatTest.signUpPeerThenMe(server, "18700006001", "18700006002");
        HomeActivity home = ImTabTest.openImTab(server);
        home.findViewById(R.id.fl_follow).performClick();
        // The controller is kept so that recreate can rebuild the same activity from its saved
        // state, as a rotation would.
        ActivityController<MyAttentionListActivity> controller = Robolectric.buildActivity(MyAttentionListActivity.class,
                next(home, MyAttentionListActivity.class)).setup();
        Screens.idle();

        controller.recreate();
        Screens.idle();

        int shown = 0;
        // Counts the fragments in the fragment_conet container that are not hidden. Exactly one is
        // expected after the rebuild.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_conet && !fragment.isHidden()) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }

    @Test
    public void imSearchFindsASentMessage() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000661", "13900000662");
        ChatTest.send(ChatTest.openChat(server, peer), "红富士苹果今天有货");
        HomeActivity home = ImTabTest.openImTab(server);

        home.findViewById(R.id.fl_search).performClick();
        IMSearchActivity search = Robolectric.buildActivity(IMSearchActivity.class, next(home, IMSearchActivity.class)).setup().get();
        EditText box = search.findViewById(R.id.edit_search);
        box.setText("富士");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitFor(() -> Screens.texts(search).contains("红富士苹果今天有货"));

        assertTrue(Screens.texts(search), Screens.texts(search).contains("红富士苹果今天有货"));
    }

    /** A welcome message the IM search finds shows its welcome text, not the bare label. */
    @Test
    public void imSearchShowsTheWelcomeText() throws Exception {
        ChatTest.signUpPeerThenMe(server, "18700007001", "18700007002");
        // Builds a welcome message record the way the stub server's message search returns it. Its
        // msgType is 100, its customeType is custome_welcome, and its detail is a JSON string
        // holding welcomeStr.
        com.alibaba.fastjson.JSONObject welcome = new com.alibaba.fastjson.JSONObject();
        welcome.put("senderUserId", id("18700007001"));
        welcome.put("receiveUserId", id("18700007002"));
        welcome.put("detail", "{\"welcomeStr\":\"欢迎光临红富士果园\"}");
        welcome.put("msgType", 100);
        welcome.put("customeType", "custome_welcome");
        welcome.put("msgTime", String.valueOf(System.currentTimeMillis()));
        // Added straight to the server's checked messages, so the search finds it without the
        // message ever being sent.
        server.im.checkedMessages.add(welcome);
        HomeActivity home = ImTabTest.openImTab(server);

        home.findViewById(R.id.fl_search).performClick();
        IMSearchActivity search = Robolectric.buildActivity(IMSearchActivity.class, next(home, IMSearchActivity.class)).setup().get();
        EditText box = search.findViewById(R.id.edit_search);
        box.setText("红富士");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search for "红富士" is expected to show the welcome text from the detail JSON, not the
        // bare label.
        Screens.waitFor(() -> Screens.texts(search).contains("欢迎光临红富士果园"));

        assertTrue(Screens.texts(search), Screens.texts(search).contains("欢迎光临红富士果园"));
    }

    @Test
    public void paymentOrderFromTheChatListsMySupplies() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000671", "13900000672");
        // The supply is released as the signed-in user, so it appears in that user's own supply
        // list for the payment order.
        ChatMessagesTest.release(server, "精品库尔勒香梨");
        P2PMessageActivity chat = ChatTest.openChat(server, peer);

        ChatMessagesTest.tap(chat, R.string.input_panel_payment_order);
        ImPaymentOrderActivity screen = Robolectric.buildActivity(ImPaymentOrderActivity.class, next(chat, ImPaymentOrderActivity.class)).setup().get();
        Screens.waitFor(() -> Screens.texts(screen).contains("精品库尔勒香梨"));

        assertTrue(Screens.texts(screen), Screens.texts(screen).contains("精品库尔勒香梨"));
    }

    @Test
    public void notificationListShowsTheNoticesOfEachType() throws Exception {
        Screens.signUp(server, "13900000681");
        // Adds one notice of type "1" and one of type "2" for the user. The redirect below opens
        // the list on type "1".
        server.notifications.add(id("13900000681"), "1", "交易通知", "订单已发货", "您的苹果订单已发货");
        server.notifications.add(id("13900000681"), "2", "系统通知", "版本更新", "新版本已上线");
        Activity host = ChatTest.host();

        RedirectActivityUtil.redirectActivityNeedLogin(host, "notificationList", "1");
        MyNotificationsActivity screen = Robolectric.buildActivity(MyNotificationsActivity.class, next(host, MyNotificationsActivity.class)).setup().get();
        // The type's tab label carries its unread count, so "交易通知(1)" is shown while the one
        // notice is unread.
        Screens.waitFor(() -> Screens.texts(screen).contains("订单已发货") && Screens.texts(screen).contains("交易通知(1)"));
        assertTrue(Screens.texts(screen), Screens.texts(screen).contains("订单已发货"));
        assertTrue(Screens.texts(screen), Screens.texts(screen).contains("交易通知(1)"));

        ((ViewGroup) screen.findViewById(R.id.rg_notification_type)).getChildAt(1).performClick(); // "系统通知"
        Screens.waitFor(() -> Screens.texts(screen).contains("版本更新"));

        assertTrue(Screens.texts(screen), Screens.texts(screen).contains("版本更新"));
    }

    /** The chat's phone icon: the caller confirms his number, the platform connects the call, the dialer opens and 通话记录 lists it. */
    @Test
    public void callFromTheChatIsListedInCallRecords() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000696", "13900000697");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        P2PMessageActivity chat = ChatTest.openChat(server, peer);
        find(chat.getWindow().getDecorView()).getRightView(0).performClick(); // the phone icon
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CallSurePhoneNumDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick(); // this number (the caller's own)
        Intent[] dial = new Intent[1];
        Screens.waitFor(() -> {
            // Pops recorded intents until one has ACTION_DIAL, and drops each other intent along
            // the way. The loop stops as soon as a dial intent is held or nothing is left.
            for (Intent next; dial[0] == null && (next = shadowOf(chat).getNextStartedActivity()) != null; ) {
                dial[0] = Intent.ACTION_DIAL.equals(next.getAction()) ? next : null;
            }
            return dial[0] != null;
        });
        // The dialer opens with the peer's mobile.
        assertEquals("tel:13900000696", dial[0].getDataString());

        Activity host = ChatTest.host();
        RedirectActivityUtil.redirectActivityNeedLogin(host, "callRecords", "");
        CallRecordsActivity records = Robolectric.buildActivity(CallRecordsActivity.class, next(host, CallRecordsActivity.class)).setup().get();
        Screens.waitFor(() -> Screens.texts(records).contains("13900000696"));
        // The record is expected to show the peer's number directly followed by the status "呼出成功".
        assertTrue(Screens.texts(records), Screens.texts(records).contains("13900000696|呼出成功"));
    }

    @Test
    public void tappedNotificationIsReadAndOpensItsDetail() throws Exception {
        Screens.signUp(server, "13900000683");
        // add returns the stored notice object, so the test can later read the state the server
        // sets on it.
        com.alibaba.fastjson.JSONObject notice = server.notifications.add(id("13900000683"), "1", "交易通知", "货款已到账", "您的货款已到账");
        notice.put("picKey", "operator/coupon-cover-1.png"); // a square picture
        Activity host = ChatTest.host();
        RedirectActivityUtil.redirectActivityNeedLogin(host, "notificationList", "1");
        MyNotificationsActivity list = Robolectric.buildActivity(MyNotificationsActivity.class, next(host, MyNotificationsActivity.class)).setup().get();
        Screens.waitFor(() -> Screens.rowWith(list.getWindow().getDecorView(), "货款已到账") != null);

        Screens.rowWith(list.getWindow().getDecorView(), "货款已到账").performClick();
        // After the tap, the stored notice is expected to be READ. The tab label loses its unread
        // count, so "交易通知" is followed directly by the next text.
        Screens.waitFor(600, () -> notice.getIntValue("state") == Notifications.READ && Screens.texts(list).contains("交易通知|"));

        assertEquals(Notifications.READ, notice.getIntValue("state"));
        assertTrue(Screens.texts(list), Screens.texts(list).contains("交易通知|"));
        // The tap also started the detail screen, which shows the notice's content.
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, next(list, NotificationDetailActivity.class)).setup().get();
        assertTrue(Screens.texts(detail), Screens.texts(detail).contains("您的货款已到账"));
        android.widget.ImageView picture = detail.findViewById(R.id.iv_msg);
        Screens.waitFor(600, () -> picture.getDrawable() != null);
        // The square picture is shown at the full screen width, so its height is expected to equal
        // the width in pixels, within 1.
        assertEquals(detail.getResources().getDisplayMetrics().widthPixels, picture.getLayoutParams().height, 1f); // as high as it is wide
    }

    @Test
    public void missedCallsTabListsOnlyMissedCalls() throws Exception {
        Screens.signUp(server, "13900000693");
        Screens.signUp(server, "13900000694");
        Screens.signUp(server, "13900000695");
        // Gives user 695 two call records, one with user 693 and one with user 694. Only the call
        // with 693 is expected in the missed-calls tab.
        server.calls.add(id("13900000695"), server.users.byMobile("13900000693"), "7", "09:10");
        server.calls.add(id("13900000695"), server.users.byMobile("13900000694"), "2", "09:20");
        Activity host = ChatTest.host();
        RedirectActivityUtil.redirectActivityNeedLogin(host, "callRecords", "");
        CallRecordsActivity screen = Robolectric.buildActivity(CallRecordsActivity.class, next(host, CallRecordsActivity.class)).setup().get();
        Screens.waitFor(() -> Screens.texts(screen).contains("13900000694"));

        ((ViewGroup) screen.findViewById(R.id.segment_tablayout)).getChildAt(1).performClick(); // "未接来电"
        // Switching tabs reloads the list, so the wait ends once only the missed call with user
        // 693 is shown.
        Screens.waitFor(() -> Screens.texts(screen).contains("13900000693") && !Screens.texts(screen).contains("13900000694"));

        assertTrue(Screens.texts(screen), Screens.texts(screen).contains("13900000693|未接"));
        assertTrue(Screens.texts(screen), !Screens.texts(screen).contains("13900000694"));
    }
}
