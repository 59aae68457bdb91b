/*
 * Tests the delivery flow under Robolectric against one StubServer for the class. paidOrder seeds
 * a paid order and returns the stub's own order JSON; tests read it directly to see its state move
 * from 1 before sending, to 2 once sent, to 3 once received. sendForm signs the seller in and
 * opens the send form from the seller's list with the courier already picked. sentToBuyer submits
 * that form, then signs the buyer in and opens the order detail from the buyer's list.
 * confirmReceipt types the trade password on that detail, so the helpers must run in this order
 * because each sign-in switches the current user.
 */
package com.meldetra.huinongbao.transaction;

import static com.meldetra.huinongbao.transaction.Screens.awaitScreen;
import static com.meldetra.huinongbao.transaction.Screens.click;
import static com.meldetra.huinongbao.transaction.Screens.find;
import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.paidOrder;
import static com.meldetra.huinongbao.transaction.Screens.pause;
import static com.meldetra.huinongbao.transaction.Screens.row;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.activity.PublishEvaluationSuccessActivity;
import com.meldetra.huinongbao.mine.activity.PublishOrderEvaluationActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.activity.LogisticsCompanyListActivity;
import com.meldetra.huinongbao.transaction.activity.MyOrderListActivity;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.activity.OrderLogisticDetailActivity;
import com.meldetra.huinongbao.transaction.activity.SendGoodsActivity;
import com.meldetra.huinongbao.user.LoginActivityTest;
import com.meldetra.huinongbao.webview.WebContainerTest;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.webview.jsbridge.JsBridgeApi;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivery: the seller sends a paid order's goods, the buyer follows the logistics and confirms receipt. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {
    /**
     * Started once and shared, so its order and account data builds up across tests; each test
     * uses its own phone numbers.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** A buyer's detail left open reloads on a later test's order event (as in OrderActionsTest). */
    @After
    public void closeScreens() {
        // Runs after every test, whether it passed or failed.
        Screens.closeScreens();
    }

    @Test
    public void sellerSendsGoodsWithCompanyAndTrackingNumber() throws Exception {
        // The returned object is the stub's own record, so later reads without a new request see
        // what the app changed.
        JSONObject order = paidOrder(server, "13900000001", "13900000002", "苹果");
        SendGoodsActivity send = sendForm("13900000001", "苹果");
        ((EditText) row(send.findViewById(R.id.activity_send_goods_recyclerview), 0).findViewById(R.id.edit_logistic_number)).setText("ZT123456789");
        send.findViewById(R.id.sure_send_goods).performClick();
        // The form finishes only after the server has saved the shipment.
        waitFor(send::isFinishing);
        assertEquals("物流信息保存成功", ShadowToast.getTextOfLatestToast());
        // Sending moves the order to state 2.
        assertEquals(2, order.getIntValue("state"));
        JSONObject transport = order.getJSONArray("transports").getJSONObject(0);
        // The shipment stores the company picked in sendForm together with the number typed.
        assertEquals("中通快递|ZT123456789", transport.getString("company") + "|" + transport.getString("code"));
    }

    @Test
    public void sendingWithoutTrackingNumberIsRefused() throws Exception {
        JSONObject order = paidOrder(server, "13900000003", "13900000004", "梨");
        SendGoodsActivity send = sendForm("13900000003", "梨");
        // Submitted with a company but no number, so the form refuses the send locally.
        send.findViewById(R.id.sure_send_goods).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入物流单号", ShadowToast.getTextOfLatestToast());
        // The order stays in state 1, so nothing was sent.
        assertEquals(1, order.getIntValue("state"));
    }

    @Test
    public void buyerSeesTheLogisticsAndConfirmsReceipt() throws Exception {
        JSONObject order = paidOrder(server, "13900000005", "13900000006", "桃子");
        server.payments.payPasswords.put(order.getLongValue("buyUserId"), "135790"); // set through the app in PayPasswordTest
        OrderDetailActivity detail = sentToBuyer(order, "13900000005", "13900000006", "ZT000111");
        // the one shipment's company, number and 复制 show in the logistics block, with no "more" link
        assertTrue(texts(detail), texts(detail).contains("物流公司：中通快递|物流单号：ZT000111|复制|") && !texts(detail).contains("查看全部物流"));
        pause();
        // Empties the started-activity queue, so the next intent taken after the tap below is the
        // one that tap starts.
        for (Intent earlier; (earlier = shadowOf(detail).getNextStartedActivity()) != null; ) {
            // started earlier in this test (the app's started-activity queue is shared)
        }
        click(detail.getWindow().getDecorView(), "查看物流");
        // Waits for the logistics request and for the started web screen, because the screen
        // starts only after the answer arrives.
        waitFor(() -> server.last("order-poly/api/auth/logistics/v510/getTransportDetail") != null && shadowOf(detail).peekNextStartedActivity() != null);
        BaseWebViewActivity web = open(BaseWebViewActivity.class, shadowOf(detail).getNextStartedActivity());
        WebView webView = WebContainerTest.find(web.getWindow().getDecorView(), WebView.class);
        // The page the web view was given, read back as text to check its contents.
        String page = WebContainerTest.page(shadowOf(webView).getLastLoadedUrl());
        // The page shows the company and the tracking number.
        assertTrue(page, page.contains("中通快递") && page.contains("运单号：ZT000111"));
        ((JsBridgeApi) shadowOf(webView).getJavascriptInterface("HnJsBridge")).gotoNative(
                WebContainerTest.attribute(page, "detail", "data-page"), WebContainerTest.attribute(page, "detail", "data-param"));
        // The bridge call opens the native logistics screen.
        OrderLogisticDetailActivity logistics = open(OrderLogisticDetailActivity.class, awaitScreen(web));
        waitFor(() -> texts(logistics).contains("ZT000111"));
        assertTrue(texts(logistics), texts(logistics).contains("中通快递"));

        // Receiving the goods finishes the order.
        confirmReceipt(detail, order);
        assertEquals(3, order.getIntValue("state"));
        // Confirming receipt credits the seller's balance on the stub.
        assertEquals(7.5, server.accounts.balances.get(order.getLongValue("saleUserId")), 0.001);
    }

    /** 确认收货's trade password sheet, turned (recreated from its saved state): the order screen comes back with the sheet. */
    @Test
    public void passwordSheetOfConfirmReceiptComesBackAfterRotation() throws Exception {
        JSONObject order = paidOrder(server, "18732000001", "18732000002", "樱桃");
        // The trade password sheet appears only if the buyer has a password on the stub.
        server.payments.payPasswords.put(order.getLongValue("buyUserId"), "135790");
        OrderDetailActivity detail = sentToBuyer(order, "18732000001", "18732000002", "ZT000555");
        pause();
        click(detail.getWindow().getDecorView(), "确认收货");
        waitFor(() -> passwordSheet() != null);
        // Keeps the first sheet, so the one shown after recreation can be told apart.
        Dialog before = passwordSheet();

        // Recreating the activity destroys it and rebuilds it from its saved state, as a rotation
        // does.
        detail.recreate();
        // A different instance proves the sheet was shown again, rather than the old one still
        // being reported.
        waitFor(() -> passwordSheet() != null && passwordSheet() != before);
        assertTrue("password sheet shown again", passwordSheet() != null && passwordSheet() != before);
    }

    /** The latest dialog when it is the trade password sheet (its keyboard laid out), else null. */
    private static Dialog passwordSheet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The sheet is only returned once its keyboard has the key labelled 1.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.keyboard) != null
                && find(dialog.findViewById(R.id.keyboard), "1") != null ? dialog : null;
    }

    /** 延长收货 on the sent order, confirmed: the automatic receipt comes 3 days later, and the button, used once, goes. */
    @Test
    public void buyerPutsOffTheAutomaticReceipt() throws Exception {
        OrderDetailActivity detail = sentToBuyer(paidOrder(server, "13900000007", "13900000008", "李子"), "13900000007", "13900000008", "ZT000222");
        // The countdown before the extension.
        assertTrue(texts(detail), texts(detail).contains("9天23小时后自动确认收货"));
        pause();
        ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.order_bottom_buttonList)).getChildAt(0)).getChildAt(0).performClick(); // 更多: the 4th button
        // 更多 opens a popup whose list holds the extra actions.
        ListView more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_moreList);
        // Builds the first item's view from the adapter and clicks its 延长收货 entry.
        click(more.getAdapter().getView(0, null, more), "延长收货");
        // The extension asks for confirmation in a dialog first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认延长");
        waitFor(() -> texts(detail).contains("12天23小时后自动确认收货"));
        // Checks the new countdown, and that 延长收货 is no longer shown.
        assertTrue(texts(detail), texts(detail).contains("12天23小时后自动确认收货") && !texts(detail).contains("延长收货"));
    }

    /** Received, the second order opens its evaluation; published, the success screen offers the first, received earlier, to evaluate. */
    @Test
    public void evaluatedOrderOffersTheNextToEvaluate() throws Exception {
        JSONObject first = paidOrder(server, "13900000009", "13900000010", "杏子");
        server.payments.payPasswords.put(first.getLongValue("buyUserId"), "135790");
        // A second seller signs up and releases a supply, so the second order comes from another
        // seller.
        Screens.signUp(server, "13900000011");
        long supplyId = Screens.releaseSupply("梅子");
        // The first order's buyer signs in and orders 3 of the new supply.
        LoginActivityTest.signInBySms(server, LoginActivityTest.openLogin(), "13900000010");
        JSONObject second = server.orders.byCode.get(Screens.createOrder(server, supplyId, 3).getData().getOrderCode());
        server.payments.pay(second.getString("payOrderCode"), "OFFLINE"); // the test's own call stands for the payment
        // The first order is received before the second is sent.
        confirmReceipt(sentToBuyer(first, "13900000009", "13900000010", "ZT000333"), first);
        OrderDetailActivity detail = sentToBuyer(second, "13900000011", "13900000010", "ZT000444");
        // Clears the queue, so the next started screen is the one opened by confirming the second
        // order.
        shadowOf(detail).clearNextStartedActivities();
        confirmReceipt(detail, second);
        // Confirming receipt opens the evaluation screen.
        PublishOrderEvaluationActivity publish = open(PublishOrderEvaluationActivity.class, awaitScreen(detail));
        View item = row((RecyclerView) publish.findViewById(R.id.recycler_view), 1); // under the received-goods header
        ((RatingBar) item.findViewById(R.id.rating_bar)).setRating(5);
        ((EditText) item.findViewById(R.id.edit_evaluation_detail)).setText("梅子很甜");
        publish.findViewById(R.id.btn_commit).performClick();
        // Publishing the evaluation opens the success screen.
        PublishEvaluationSuccessActivity success = open(PublishEvaluationSuccessActivity.class, awaitScreen(publish));
        RecyclerView list = success.findViewById(R.id.view_list).findViewById(R.id.rv);
        // The offered order is the first one, already received but not evaluated, and not the one
        // just evaluated.
        waitFor(() -> nextToEvaluate(list).contains("杏子"));
        assertTrue(nextToEvaluate(list), !nextToEvaluate(list).contains("梅子"));
    }

    /** The words of the success screen's rows that offer an order to evaluate (item type 7), not its recommended goods. */
    private static String nextToEvaluate(RecyclerView list) {
        StringBuilder words = new StringBuilder();
        // Only rows laid out on screen are visited, so rows further down the list are not read.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 7) {
                words.append(texts(list.getChildAt(i)));
            }
        }
        return words.toString();
    }

    /** 确认收货 with the buyer's trade password, until the order is done. */
    private static void confirmReceipt(OrderDetailActivity detail, JSONObject order) throws Exception {
        pause();
        click(detail.getWindow().getDecorView(), "确认收货");
        // Waits until the latest dialog has its keyboard keys laid out before typing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.keyboard) != null
                && find(ShadowDialog.getLatestDialog().findViewById(R.id.keyboard), "1") != null);
        Dialog password = ShadowDialog.getLatestDialog();
        // Types the fixed password, so the buyer needs 135790 on the stub.
        for (char digit : "135790".toCharArray()) {
            click(password.getWindow().getDecorView().findViewById(R.id.keyboard), String.valueOf(digit));
        }
        // Finished when the stub's order reaches state 3.
        waitFor(() -> order.getIntValue("state") == 3);
    }

    /** The seller sends the paid order with the tracking number; the buyer, signed in, opens it from their order list. */
    private static OrderDetailActivity sentToBuyer(JSONObject order, String seller, String buyer, String number) throws Exception {
        // The first line's product name identifies the order in both parties' lists.
        String title = order.getJSONArray("orderDetails").getJSONObject(0).getString("productName");
        SendGoodsActivity send = sendForm(seller, title);
        ((EditText) row(send.findViewById(R.id.activity_send_goods_recyclerview), 0).findViewById(R.id.edit_logistic_number)).setText(number);
        send.findViewById(R.id.sure_send_goods).performClick();
        // Waits until the stub has the order as sent before switching to the buyer.
        waitFor(() -> order.getIntValue("state") == 2);

        LoginActivityTest.signInBySms(server, LoginActivityTest.openLogin(), buyer);
        // Opened with true, where sendForm opens the seller's list with false.
        MyOrderListActivity list = open(MyOrderListActivity.class, MyOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), true));
        waitFor(() -> rowWith(list.getWindow().getDecorView(), title) != null);
        // The row's root opens the order's detail screen.
        rowWith(list.getWindow().getDecorView(), title).findViewById(R.id.lay_order_root).performClick();
        OrderDetailActivity detail = open(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // Waits until the detail shows the receipt button and the tracking number, so the shipment
        // has loaded.
        waitFor(() -> texts(detail).contains("确认收货") && texts(detail).contains(number));
        return detail;
    }

    /** The seller's sale list, its "去发货" button, the send form with 中通快递 chosen from the company list. */
    private static SendGoodsActivity sendForm(String seller, String title) throws Exception {
        LoginActivityTest.signInBySms(server, LoginActivityTest.openLogin(), seller);
        MyOrderListActivity list = open(MyOrderListActivity.class, MyOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), false));
        // Waits until the list has loaded a row with a send button.
        waitFor(() -> rowWith(list.getWindow().getDecorView(), "去发货") != null);
        pause();
        // Taps the send button in the row of this product, not just the first one in the list.
        click(rowWith(list.getWindow().getDecorView(), title), "去发货");
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        SendGoodsActivity send = open(SendGoodsActivity.class, shadowOf(list).getNextStartedActivity());
        // The company is picked before returning, so callers only need to type a tracking number.
        pickCompany(send, "中通快递");
        // Waits until the form shows the returned company.
        waitFor(() -> texts(send).contains("中通快递"));
        pause();
        return send;
    }

    /** The send form's first shipment gets the company picked from the company list. */
    static void pickCompany(SendGoodsActivity send, String company) throws Exception {
        RecyclerView rows = send.findViewById(R.id.activity_send_goods_recyclerview);
        // Waits until the first shipment row is laid out.
        waitFor(() -> row(rows, 0) != null);
        row(rows, 0).findViewById(R.id.lay_logistic_company).performClick();
        // The company field starts the company list for a result; choose holds the intent used to
        // return it.
        Intent choose = shadowOf(send).getNextStartedActivityForResult().intent;
        LogisticsCompanyListActivity companies = open(LogisticsCompanyListActivity.class, choose);
        waitFor(() -> rowWith(companies.getWindow().getDecorView(), company) != null);
        rowWith(companies.getWindow().getDecorView(), company).performClick();
        // Hands the list's result back to the form, which puts the company on the first shipment.
        shadowOf(send).receiveResult(choose, Activity.RESULT_OK, shadowOf(companies).getResultIntent());
    }
}
