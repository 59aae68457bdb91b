/*
 * Drives the chat screen under Robolectric against a StubServer that is started once and shared by
 * every test in the class. Each test signs up its own pair of mobiles so that its users do not
 * collide with earlier ones in the shared server. The helpers form a chain that other chat tests
 * reuse. signUpPeerThenMe runs the consent init, signs up the peer and then the user, and waits
 * for the IM login. openChat goes through ImSessionHelper, builds the started P2PMessageActivity
 * and waits for the server to see the dialog. send types a text and taps send. The tests check the
 * message list, the SDK's stored last message, toasts, word masking, the shop menu and the
 * signed-out redirect.
 */
package com.meldetra.huinongbao.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.webview.WebContainerTest;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Chat: a chat opened through ImSessionHelper; text goes through the input panel and the server's content check. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Static and shared by all tests in the class, so state such as prohibited or sensitive words
     * added by one test stays in the server for later tests.
     */
    private static StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** The user has agreed to the terms (WelcomeActivity then runs initAfterConsent, which starts the IM SDK); the peer signs up, then the user. */
    static String signUpPeerThenMe(StubServer server, String peerMobile, String myMobile) throws Exception {
        // Must run before any sign-up, because the IM login that signUp leads to needs the SDK
        // that this call starts.
        HnApplicationLike.getInstance().initAfterConsent();
        Screens.signUp(server, peerMobile);
        // The user signs up last so that the user, not the peer, is the one signed in when the
        // wait below checks the IM account.
        Screens.signUp(server, myMobile);
        // An IM account is the ServerUrls.hnwKey prefix followed by the server's hnUserId for that
        // mobile.
        String me = ServerUrls.hnwKey + server.users.byMobile(myMobile).hnUserId;
        // The IM login finishes asynchronously after sign-up, so the test waits for the current
        // account to match before going on. The assert that follows reports a named failure if the
        // account still differs.
        Screens.waitFor(() -> me.equals(ImKit.getCurrentAccount()));
        assertEquals("IM signed in", me, ImKit.getCurrentAccount());
        // Returns the peer's IM account in the same prefixed form, ready for openChat.
        return ServerUrls.hnwKey + server.users.byMobile(peerMobile).hnUserId;
    }

    /** A screen the chat is opened from (the IM tab, a supply page ... all call ImSessionHelper.openChat). */
    static Activity host() {
        // A bare Activity, set up only so that its shadow records the intents that openChat
        // starts.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static P2PMessageActivity openChat(StubServer server, String peer) throws Exception {
        Activity host = host();
        ImSessionHelper.openChat(host, peer);
        // Robolectric does not launch the started screen by itself, so the recorded intent is
        // taken from the host's shadow and the chat is built from it on the next lines.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("chat started", intent);
        assertEquals(P2PMessageActivity.class.getName(), intent.getComponent().getClassName());
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        // Strips the prefix from the peer account and puts a dash in front. For example, the
        // prefix followed by 42 gives "-42", which is the suffix of the dialog entry the stub
        // server records once the chat has opened its dialog with that peer.
        String dialog = "-" + peer.substring(ServerUrls.hnwKey.length());
        // Waits for the opened chat to register its dialog with the stub IM server, because the
        // tests that follow depend on the server side of the chat.
        Screens.waitFor(() -> server.im.openDialogs.stream().anyMatch(d -> d.endsWith(dialog)));
        return chat;
    }

    /**
     * Types the text into the input panel and taps send, then waits until the same text appears
     * anywhere among the chat's visible texts.
     */
    static void send(P2PMessageActivity chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText(text);
        chat.findViewById(R.id.buttonSendMessage).performClick();
        Screens.waitFor(() -> Screens.texts(chat).contains(text));
    }

    @Test
    public void sentTextShowsInTheMessageList() throws Exception {
        String peer = signUpPeerThenMe(server, "13900000101", "13900000102");
        P2PMessageActivity chat = openChat(server, peer);

        send(chat, "你好，苹果还有货吗");

        assertTrue(Screens.texts(chat), Screens.texts(chat).contains("你好，苹果还有货吗"));
        // Cross-checks the screen against the IM SDK's local message store by reading the newest
        // P2P message with the peer.
        IMMessage last = NIMClient.getService(MsgService.class).queryLastMessage(peer, SessionTypeEnum.P2P);
        assertEquals("你好，苹果还有货吗", last.getContent());
    }

    @Test
    public void prohibitedTextIsNotSent() throws Exception {
        String peer = signUpPeerThenMe(server, "13900000111", "13900000112");
        // The prohibited word is added before the chat opens. A message containing it is not shown
        // at all, and the prohibit toast is shown instead.
        server.im.prohibitedWords.add("加微信");
        P2PMessageActivity chat = openChat(server, peer);

        send(chat, "便宜点，加微信聊");

        assertFalse(Screens.texts(chat).contains("便宜点，加微信聊"));
        assertEquals(app.getString(R.string.im_send_content_prohibit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sensitiveWordsAreMaskedBeforeSending() throws Exception {
        String peer = signUpPeerThenMe(server, "13900000121", "13900000122");
        // A sensitive word is masked rather than refused. "留个电话吧" is expected to show as "留个**吧",
        // with the two-character word becoming two asterisks.
        server.im.sensitiveWords.add("电话");
        P2PMessageActivity chat = openChat(server, peer);

        send(chat, "留个电话吧");

        assertTrue(Screens.texts(chat), Screens.texts(chat).contains("留个**吧"));
    }

    /** The seller's 店铺 among the chat's quick menus: the web screen loads their shop page, which lists their supply. */
    @Test
    public void shopOpensTheSellersShopPage() throws Exception {
        // This inlines signUpPeerThenMe because the seller must release a supply while signed in,
        // between the two sign-ups, so that the supply belongs to the seller.
        HnApplicationLike.getInstance().initAfterConsent();
        Screens.signUp(server, "13900000131");
        Screens.releaseSupply("烟台红富士");
        Screens.signUp(server, "13900000132");
        String me = ServerUrls.hnwKey + server.users.byMobile("13900000132").hnUserId;
        Screens.waitFor(() -> me.equals(ImKit.getCurrentAccount()));
        P2PMessageActivity chat = openChat(server, ServerUrls.hnwKey + server.users.byMobile("13900000131").hnUserId);
        String shop = app.getString(R.string.input_panel_shop);
        // The quick menus in rv_menus fill in asynchronously, so the test waits for the row
        // labelled with the shop string before clicking it.
        Screens.waitFor(() -> Screens.rowWith(chat.findViewById(R.id.rv_menus), shop) != null);
        Screens.rowWith(chat.findViewById(R.id.rv_menus), shop).performClick();

        BaseWebViewActivity web = Screens.open(BaseWebViewActivity.class, Screens.awaitScreen(chat));
        Screens.idle();
        // Finds the WebView inside the web screen and takes the URL its shadow last loaded.
        // WebContainerTest.page turns that URL into the page text checked below.
        String page = WebContainerTest.page(shadowOf(WebContainerTest.find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        assertTrue(page, page.contains("13900000131的店铺") && page.contains("烟台红富士"));
    }

    @Test
    public void signedOutOpensLogin() {
        // Signs out first, so openChat takes its login branch. This test needs no server data.
        HnUserInfoManager.logout(app);
        Activity host = host();
        ImSessionHelper.openChat(host, ServerUrls.hnwKey + "10001");

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen is told that it was opened from IM through the is_from_im extra.
        assertTrue(intent.getBooleanExtra("is_from_im", false));
        assertEquals("登录信息失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
