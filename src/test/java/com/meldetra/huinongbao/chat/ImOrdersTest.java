/*
 * Tests the chat's order actions against a StubServer that is shared by the class. The first test
 * covers order history between the two users. The second covers a payment order, from choosing a
 * supply to the order card in the reopened chat and its detail screen. sellerWithOrderFromMe has
 * the seller release a supply, signs the buyer in and places a 4-unit order. The payment-order
 * test instead releases a supply directly through the gateway service, while the signed-in user is
 * the seller. Both tests reuse ChatTest.signUpPeerThenMe and ChatTest.openChat, and
 * ChatMessagesTest.tap for the input-panel menus.
 */
package com.meldetra.huinongbao.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dalvetro.common.http.RequestManager;
import com.meldetra.huinongbao.chat.activity.EditPaymentOrderActivity;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.activity.ImPaymentOrderActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import java.util.Collections;
import org.robolectric.shadows.ShadowDialog;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.activity.IMOrderHistoryActivity;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.transaction.activity.PaymentOrderDetailActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** IM: the chat's order actions (order history between the two users, payment orders). */
@RunWith(RobolectricTestRunner.class)
public class ImOrdersTest {
    /**
     * Shared by both tests, so records in server.orders build up across them.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** The peer (seller) releases a supply, then the user signs in and orders it. */
    private static String sellerWithOrderFromMe(String seller, String me, String title) throws Exception {
        HnApplicationLike.getInstance().initAfterConsent();
        Screens.signUp(server, seller);
        // Released while the seller is the signed-in user, so the supply is the seller's. Its id
        // is kept for the order below.
        long supplyId = Screens.releaseSupply(title);
        Screens.signUp(server, me);
        String mine = ServerUrls.hnwKey + server.users.byMobile(me).hnUserId;
        // The buyer's IM login is asynchronous and must be done before the chat opens.
        Screens.waitFor(() -> mine.equals(ImKit.getCurrentAccount()));
        String peer = ServerUrls.hnwKey + server.users.byMobile(seller).hnUserId;
        // Orders 4 units of the seller's supply as the buyer. An error code of 0 is the success
        // the test expects.
        assertEquals(0, Screens.createOrder(server, supplyId, 4).getErrorCode());
        return peer;
    }

    @Test
    public void orderHistoryShowsTheOrdersBetweenTheTwoUsers() throws Exception {
        String peer = sellerWithOrderFromMe("13900000601", "13900000602", "洛川苹果");
        P2PMessageActivity chat = ChatTest.openChat(server, peer);
        Screens.waitFor(() -> Screens.texts(chat).contains("洛川苹果")); // the unpaid order's entrance over the chat
        assertTrue(Screens.texts(chat), Screens.texts(chat).contains("洛川苹果"));

        // Taps the order-history entry of the input panel. The history screen is built from the
        // intent the chat recorded.
        ChatMessagesTest.tap(chat, R.string.input_panel_order_history);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        IMOrderHistoryActivity history = Screens.open(IMOrderHistoryActivity.class, intent);
        Screens.waitFor(() -> Screens.texts(history).contains("洛川苹果"));

        String shown = Screens.texts(history);
        assertTrue(shown, shown.contains("洛川苹果"));
        // The order's amount is shown formatted with a yuan sign and two decimals.
        assertTrue(shown, shown.contains("¥10.00"));
    }

    @Test
    public void paymentOrderIsSavedAndTheBuyersChatOpens() throws Exception {
        // Here the peer is the buyer and the signed-in user is the seller, so the returned account
        // is the buyer's.
        String buyer = ChatTest.signUpPeerThenMe(server, "13900000611", "13900000612");
        // A supply is built by hand with one spec, "一级果" sold per 斤, and one price tier of 2.5
        // from a minimum of 1.
        SupplyReleaseRequestDto supply = new SupplyReleaseRequestDto();
        supply.title = "秦冠苹果";
        supply.cateId = 1001L;
        SupplyReleaseRequestDto.RequestSpecsParam spec = new SupplyReleaseRequestDto.RequestSpecsParam();
        spec.setSpec("一级果");
        spec.setUnit("斤");
        SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam price = new SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam();
        price.setMinimum(1L);
        price.setPrice("2.5");
        spec.setPrices(Collections.singletonList(price));
        supply.specs = Collections.singletonList(spec);
        // Released through the gateway service while the seller is signed in. blockingFirst waits
        // for the response, so the supply exists before the chat opens.
        assertEquals(0, RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .releaseSupply(supply).blockingFirst().getErrorCode());
        P2PMessageActivity chat = ChatTest.openChat(server, buyer);

        ChatMessagesTest.tap(chat, R.string.input_panel_payment_order);
        // The payment-order menu first lists the seller's own supplies. The edit screen is opened
        // by clicking the supply's row.
        ImPaymentOrderActivity supplies = Screens.open(ImPaymentOrderActivity.class, shadowOf(chat).getNextStartedActivity());
        Screens.waitFor(() -> Screens.rowWith(supplies.getWindow().getDecorView(), "秦冠苹果") != null);
        Screens.rowWith(supplies.getWindow().getDecorView(), "秦冠苹果").performClick();
        EditPaymentOrderActivity edit = Screens.open(EditPaymentOrderActivity.class, shadowOf(supplies).getNextStartedActivity());
        Screens.waitFor(() -> Screens.texts(edit).contains("秦冠苹果"));
        // Opens the spec picker and confirms it unchanged. The assertions below expect the result
        // to be the only spec at quantity 1.
        edit.findViewById(R.id.lay_spec).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        edit.findViewById(R.id.btn_commit).performClick();
        // Saving is asynchronous, so the test waits until the stub server has recorded a payment
        // order.
        Screens.waitFor(() -> !server.orders.paymentOrders.isEmpty());

        // Takes the first recorded payment order from the stub server's map.
        JSONObject order = server.orders.paymentOrders.values().iterator().next();
        // The order names the buyer by the bare user id, which is the IM account with the hnwKey
        // prefix removed.
        assertEquals(buyer.substring(ServerUrls.hnwKey.length()), order.getString("buyUserId"));
        assertEquals("一级果", order.getString("specName"));
        assertEquals(1, order.getIntValue("qty"));
        assertEquals(2.5, order.getDoubleValue("price"), 1e-9);
        // After saving, the edit screen starts a chat with the buyer, whose account is passed in
        // the "account" extra.
        Intent opened = shadowOf(edit).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(buyer, opened.getStringExtra("account"));

        // the reopened chat shows the order's card, as the IM server delivered it
        P2PMessageActivity reopened = Screens.open(P2PMessageActivity.class, opened);
        Screens.waitFor(() -> Screens.texts(reopened).contains("付款单"));
        String shown = Screens.texts(reopened);
        // The card shows the quantity with its unit ("数量：1斤") and the price of 2.5 formatted as
        // "2.50".
        for (String text : new String[]{"秦冠苹果", "数量：1斤", "应付款：", "2.50"}) {
            assertTrue(shown, shown.contains(text));
        }
        RecyclerView list = reopened.findViewById(R.id.messageListView);
        // The last row of the message list is the newest message, which is the payment order card.
        // Its content view is clicked to open the order.
        Screens.row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.message_item_content).performClick();
        Intent[] started = new Intent[1];
        Screens.waitFor(() -> { // the call screens BaseActivity opens (no call is ever set up) come first
            Intent next;
            // Drains the recorded intents in order and skips each AVChatActivity one. The first
            // intent for another screen is kept. Returning false lets waitFor poll again while no
            // such intent has been recorded yet.
            while ((next = shadowOf(reopened).getNextStartedActivity()) != null) {
                if (!next.getComponent().getClassName().endsWith(".AVChatActivity")) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        Intent next = started[0];
        // Clicking the card opens the payment order's detail screen, which names the ordered
        // supply.
        assertEquals(PaymentOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        PaymentOrderDetailActivity detail = Screens.open(PaymentOrderDetailActivity.class, next);
        assertTrue(Screens.texts(detail), Screens.texts(detail).contains("秦冠苹果"));
    }
}
