package com.meldetra.huinongbao.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.activity.IMOrderHistoryActivity;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P10: the chat's order actions (order history between the two users, payment orders). */
@RunWith(RobolectricTestRunner.class)
public class ImOrdersTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** The peer (seller) releases a supply, then the user signs in and orders it. */
    private static String sellerWithOrderFromMe(String seller, String me, String title) throws Exception {
        HnApplicationLike.getInstance().init2();
        Screens.signUp(server, seller);
        server.categories.addCategory(1001, "苹果", "斤", "箱");
        long supplyId = Screens.releaseSupply(title);
        String peer = ChatTest.signUpPeerThenMe(server, seller, me);
        assertEquals(0, Screens.createOrder(server, supplyId, 4).getErrorCode());
        return peer;
    }

    @Test
    public void orderHistoryShowsTheOrdersBetweenTheTwoUsers() throws Exception {
        String peer = sellerWithOrderFromMe("13900000601", "13900000602", "洛川苹果");
        P2PMessageActivity chat = ChatTest.openChat(server, peer);

        ChatMessagesTest.tap(chat, R.string.input_panel_order_history);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        IMOrderHistoryActivity history = Screens.open(IMOrderHistoryActivity.class, intent);
        Screens.waitFor(() -> Screens.texts(history).contains("洛川苹果"));

        String shown = Screens.texts(history);
        assertTrue(shown, shown.contains("洛川苹果"));
        assertTrue(shown, shown.contains("¥10.00"));
    }
}
