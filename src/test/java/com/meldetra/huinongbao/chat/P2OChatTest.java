/*
 * Robolectric tests of IM messages arriving from the server, injected with receiveText on the NIM
 * MsgService. They check three things: a peer's text shows up in an open P2P chat, a tapped
 * notification of an official account's text opens P2OMessageActivity with no input bar, and a
 * notification carrying two messages opens Home showing the newer text. tapOfficialNotification
 * builds the intent a notification tap delivers to HomeActivity, and QuickReplyTest reuses it. A
 * StubServer is started once and shared by the class.
 */
package com.meldetra.huinongbao.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2OMessageActivity;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chat: messages that arrive from the IM server: a peer's text in an open chat, an official account's chat (P2O, ChatFragment). */
@RunWith(RobolectricTestRunner.class)
public class P2OChatTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void peerTextShowsInTheOpenChat() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "13900000901", "13900000902");
        P2PMessageActivity chat = ChatTest.openChat(server, peer);

        // The text comes in from the peer through MsgService; the open chat must show it with no
        // action by the user.
        NIMClient.getService(MsgService.class).receiveText(peer, "苹果还有二十箱");
        Screens.waitFor(() -> Screens.texts(chat).contains("苹果还有二十箱"));

        assertTrue(Screens.texts(chat), Screens.texts(chat).contains("苹果还有二十箱"));
    }

    /** The official account's text arrives and its notification is tapped; returns the chat HomeActivity starts. */
    static Intent tapOfficialNotification(String official, String text) {
        // The received message is what the notification carries.
        IMMessage notice = NIMClient.getService(MsgService.class).receiveText(official, text);
        // the NIM notification's tap opens HomeActivity with the message, as the SDK builds it
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new ArrayList<>(Collections.singletonList(notice)));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Skips other started screens; returns null when HomeActivity starts no P2O chat, which
        // the callers then assert against.
        while (next != null && !P2OMessageActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void officialNotificationOpensTheOfficialChat() throws Exception {
        ChatTest.signUpPeerThenMe(server, "13900000911", "13900000912");
        // The official account id is ServerUrls.officialKey plus a suffix, and the chat intent's
        // account extra must carry it unchanged.
        String official = ServerUrls.officialKey + "1";
        Intent next = tapOfficialNotification(official, "您的实名认证已通过");
        assertNotNull("official chat started", next);
        assertEquals(official, next.getStringExtra("account"));
        P2OMessageActivity chat = Robolectric.buildActivity(P2OMessageActivity.class, next).setup().get();
        Screens.waitFor(() -> Screens.texts(chat).contains("您的实名认证已通过"));

        assertTrue(Screens.texts(chat), Screens.texts(chat).contains("您的实名认证已通过"));
        // An official account's chat takes no input, so its bottom input layout is GONE.
        assertEquals(View.GONE, chat.findViewById(R.id.messageActivityBottomLayout).getVisibility());
    }

    @Test
    public void notificationOfSeveralMessagesOpensTheImTab() throws Exception {
        String peer = ChatTest.signUpPeerThenMe(server, "1871300001", "1871300002");
        MsgService messages = NIMClient.getService(MsgService.class);
        ArrayList<IMMessage> notices = new ArrayList<>(Arrays.asList(
                messages.receiveText(peer, "苹果到货了"), messages.receiveText(peer, "今天能发吗")));
        // With two messages in the notification extra, no single chat is opened; Home itself must
        // end up showing the second message's text.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", notices);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        Screens.waitFor(() -> Screens.texts(home).contains("今天能发吗"));

        assertTrue(Screens.texts(home), Screens.texts(home).contains("今天能发吗"));
    }
}
