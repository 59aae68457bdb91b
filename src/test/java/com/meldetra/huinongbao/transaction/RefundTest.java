/*
 * Robolectric tests of refunds and returns, run against one StubServer shared by the class. Orders
 * come from Screens.paidOrder or from direct API calls, and the JSONObject returned is the stub's
 * record of the order. Assertions re-read its saleback entry, with saleBackState and backType,
 * after the app has acted. Helpers chain screens: orderDetail and refundDetail open a list, tap
 * the row, wait for a button on the detail screen and tap it. The screen that the button starts is
 * then taken with awaitScreen. signIn switches user by SMS login between the buyer's and the
 * seller's steps, and forgetStarted empties the shared started-activity queue so a later intent
 * lookup gets the right screen.
 */
package com.meldetra.huinongbao.transaction;

import static com.meldetra.huinongbao.transaction.Screens.awaitScreen;
import static com.meldetra.huinongbao.transaction.Screens.click;
import static com.meldetra.huinongbao.transaction.Screens.createOrder;
import static com.meldetra.huinongbao.transaction.Screens.find;
import static com.meldetra.huinongbao.transaction.Screens.nextScreen;
import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.pause;
import static com.meldetra.huinongbao.transaction.Screens.releaseSupply;
import static com.meldetra.huinongbao.transaction.Screens.row;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.webview.WebContainerTest;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.mine.activity.ChooseReceiveAddressActivity;
import com.meldetra.huinongbao.transaction.activity.ApplyAfterSaleActivity;
import com.meldetra.huinongbao.transaction.activity.MyOrderListActivity;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.activity.RefundApplyActivity;
import com.meldetra.huinongbao.transaction.activity.OrderRefundDetailActivity;
import com.meldetra.huinongbao.transaction.activity.RefundRefuseActivity;
import com.meldetra.huinongbao.transaction.activity.RefundSupplementaryInstructionActivity;
import com.meldetra.huinongbao.transaction.activity.SendGoodsActivity;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.dalvetro.common.http.RequestManager;
import com.meldetra.huinongbao.transaction.model.bean.OrderSearchStatus;


import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Refunds: a paid order's "申请退款" from the buyer's order detail. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    /**
     * Started once for the class, so orders and users from earlier tests stay on it; each test
     * uses its own mobile numbers.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /**
     * The screens leave the event bus: a refund detail left open reloads on a later test's refund event, and its answer
     * "请先登录" (sent while no one is signed in) would sign the next test's user out.
     */
    @After
    public void closeScreens() {
        Screens.closeScreens();
    }


    @Test
    public void buyerAppliesForARefund() throws Exception {
        JSONObject order = paidOrder("13800000001", "13800000002", "西红柿");
        // The buyer binds a receipt account first; refundNeedsAReceiptAccountFirst leaves this out
        // and gets the bind dialog instead.
        AccountTest.addReceiptAccount(server, "6228480000000000011");
        RefundApplyActivity apply = refundForm("西红柿");
        chooseReason(apply, "卖家未按约定时间发货");
        ((EditText) apply.findViewById(R.id.edit_refund_money)).setText("7.5");
        apply.findViewById(R.id.btn_commit_apply_id).performClick();
        waitFor(apply::isFinishing);
        assertTrue(ShadowToast.showedToast("已提交申请，待卖家处理"));
        // The chosen reason reaches the stub's order record as the saleback's backReason.
        assertEquals("卖家未按约定时间发货", order.getJSONObject("saleback").getString("backReason"));
        // Mine's 退款/售后 (MineFragment.openOrderList): the buyer's refund tab lists the order
        MyOrderListActivity refunds = open(MyOrderListActivity.class, MyOrderListActivity.createIntent(RuntimeEnvironment.getApplication(), true, OrderSearchStatus.REFUND.getStatus(), 0));
        waitFor(() -> rowWith(refunds.getWindow().getDecorView(), "西红柿") != null);
        assertNotNull(texts(refunds), rowWith(refunds.getWindow().getDecorView(), "西红柿"));
    }

    @Test
    public void refundNeedsAReceiptAccountFirst() throws Exception {
        JSONObject order = paidOrder("13800000003", "13800000004", "黄瓜");
        RefundApplyActivity apply = refundForm("黄瓜");
        chooseReason(apply, "不想要了");
        ((EditText) apply.findViewById(R.id.edit_refund_money)).setText("7.5");
        apply.findViewById(R.id.btn_commit_apply_id).performClick();
        // The dialog is looked for by part of its text, and its full sentence is checked below.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("绑定收款账号"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("申请退款前,请先绑定收款账号"));
        // With no account bound, the form stops before any refund reaches the stub, so the order
        // has no saleback entry.
        assertNull(order.getJSONObject("saleback"));
    }

    /** A pasted amount with a leading zero and three decimals loses both; the form stays up. */
    @Test
    public void pastedAmountIsTrimmedToTwoDecimals() throws Exception {
        paidOrder("18718000001", "18718000002", "冬瓜");
        RefundApplyActivity apply = refundForm("冬瓜");
        EditText amount = apply.findViewById(R.id.edit_refund_money);
        // The expected "5.12" shows the field dropping the leading zero and cutting the third
        // decimal as the text is set, with no button pressed.
        amount.setText("05.123");
        assertEquals("5.12", amount.getText().toString());
        // The form stays open because only the field changed.
        assertTrue(!apply.isFinishing());
    }

    /** An order with freight and no grain tickets: the refund form's most-refundable line says nothing of grain tickets. */
    @Test
    public void freightAloneAddsNoGrainTicketNote() throws Exception {
        signUp(server, "18731000005");
        long supplyId = releaseSupply("丝瓜");
        signUp(server, "18731000006");
        // The order is made over the API and its stub record is looked up by order code, so the
        // later change and payment edit the same record.
        JSONObject order = server.orders.byCode.get(createOrder(server, supplyId, 3).getData().getOrderCode());
        // The price change is the seller's step, so the seller signs in before it is sent.
        signIn("18731000005");
        Map<String, Object> change = new HashMap<>(); // 改价 with freight 1, as QuickUpdateOrderPriceFragment sends it
        change.put("orderCode", order.getString("orderCode"));
        change.put("type", 1);
        change.put("changeAmount", "0");
        change.put("operaor", 1);
        change.put("additionAmount", "0");
        change.put("totalFreightAmount", "1");
        change.put("freightRemark", "");
        change.put("expectSendGoodsTime", 0);
        // This total is the value the refund form's top line must show, formatted as 8.50.
        change.put("totalAmount", "8.5");
        // Sent through the app's own API service and blocked on, so the change is on the stub
        // before payment.
        assertEquals(0, RequestManager.getInstance().createRequestService(OrderNewApiService.class).changeOrderPrice(change).blockingFirst().getErrorCode());
        // Payment goes straight to the stub, which makes the order paid without the pay screens.
        server.payments.pay(order.getString("payOrderCode"), "OFFLINE");
        signIn("18731000006");
        RefundApplyActivity apply = refundForm("丝瓜");
        assertEquals("最多可申请退款金额：8.50元。", ((android.widget.TextView) apply.findViewById(R.id.tv_max_refund)).getText().toString());
    }

    @Test
    public void sellerRefusesTheRefundWithAReason() throws Exception {
        JSONObject order = refundAsked("13800000005", "13800000006", "茄子");
        RefundRefuseActivity refuse = refuseForm(order);
        ((EditText) refuse.findViewById(R.id.edit_refuse_reason)).setText("货已发出");
        refuse.findViewById(R.id.btn_commit).performClick();
        waitFor(refuse::isFinishing);
        // After the refusal the test expects saleBackState 1, where refundAsked left it at 0, and
        // the reason appears in the first operation log entry.
        assertEquals(1, order.getJSONObject("saleback").getIntValue("saleBackState"));
        assertEquals("货已发出", order.getJSONObject("saleback").getJSONArray("operateLogDtoList").getJSONObject(0).getString("refuseReason"));
    }

    @Test
    public void refusalNeedsAReason() throws Exception {
        JSONObject order = refundAsked("13800000007", "13800000008", "辣椒");
        RefundRefuseActivity refuse = refuseForm(order);
        refuse.findViewById(R.id.btn_commit).performClick();
        Screens.idle();
        assertEquals(refuse.getString(R.string.refund_refuse_reason_empty), ShadowToast.getTextOfLatestToast());
        // An empty reason only brings the toast; the saleback keeps state 0.
        assertEquals(0, order.getJSONObject("saleback").getIntValue("saleBackState"));
    }

    /** A paid order whose buyer asked for a refund (as RefundApplyActivity sends it); the seller is then signed in. */
    private static JSONObject refundAsked(String seller, String buyer, String title) throws Exception {
        JSONObject order = paidOrder(seller, buyer, title);
        // The suffix is the last two digits of the seller's 11-digit mobile, so "13800000005"
        // gives an account number ending in 05 and each test gets its own.
        AccountTest.addReceiptAccount(server, "62284800000000000" + seller.substring(9));
        java.util.Map<String, Object> apply = new java.util.HashMap<>();
        apply.put("orderCode", order.getString("orderCode"));
        apply.put("backType", 1);
        apply.put("backReasonType", 1);
        // An amount of 5 is what refundDetail expects as "5.00" in the list row.
        apply.put("amount", 5);
        // The refund is created over the API while the user from paidOrder is still signed in,
        // before the seller takes over.
        assertEquals(0, com.dalvetro.common.http.RequestManager.getInstance().createRequestService(
                com.meldetra.huinongbao.transaction.model.http.OrderNewApiService.class).createRefund(apply).blockingFirst().getErrorCode());
        // The seller is signed in last, so the screens that follow are the seller's.
        signIn(seller);
        return order;
    }

    @Test
    public void sellerAgreesToTheRefundWithThePayPassword() throws Exception {
        JSONObject order = refundAsked("13800000009", "13800000010", "土豆");
        // The seller's pay password is put straight into the stub, so the password typed into the
        // agree dialog is accepted.
        server.payments.payPasswords.put(order.getLongValue("saleUserId"), "135790");
        String agree = sellerRefundDetail(order, "同意退款").getString(R.string.agree_refund_commit_btn);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), agree) != null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), agree);
        AccountTest.typePayPassword("135790");
        waitFor(() -> ShadowToast.showedToast("同意退款成功"));
        assertTrue(ShadowToast.showedToast("同意退款成功"));
        // After agreeing, the test expects saleBackState 4.
        assertEquals(4, order.getJSONObject("saleback").getIntValue("saleBackState"));
    }

    @Test
    public void sellerAddsARefundExplanation() throws Exception {
        JSONObject order = refundAsked("13800000011", "13800000012", "南瓜");
        OrderRefundDetailActivity detail = sellerRefundDetail(order, "提交说明");
        // Tapping 提交说明 starts the explanation screen, which awaitScreen returns.
        RefundSupplementaryInstructionActivity explain = open(RefundSupplementaryInstructionActivity.class, awaitScreen(detail));
        // The first commit with an empty text must only bring the toast; the second commit, with
        // text, is expected to finish the screen.
        explain.findViewById(R.id.btn_commit).performClick();
        assertEquals(explain.getString(R.string.refund_supplementary_instruction_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) explain.findViewById(R.id.edit_refund_des)).setText("已与买家电话沟通");
        explain.findViewById(R.id.btn_commit).performClick();
        waitFor(explain::isFinishing);
        // The explanation is expected as the first operation log entry, labelled 卖家补充说明.
        JSONObject entry = order.getJSONObject("saleback").getJSONArray("operateLogDtoList").getJSONObject(0);
        assertEquals("卖家补充说明", entry.getString("desc"));
        assertEquals("已与买家电话沟通", entry.getString("backRemark"));
    }

    /**
     * 退货退款: the buyer of a sent order applies through 申请售后, the seller agrees with the address the goods go back to,
     * the buyer fills the return's company and number, and the seller, seeing the return, confirms it and refunds.
     */
    @Test
    public void buyerReturnsTheGoodsThenTheSellerRefunds() throws Exception {
        JSONObject order = paidOrder("13800000013", "13800000014", "白菜");
        AccountTest.addReceiptAccount(server, "6228480000000000014");
        // Shipping and the return address are seller steps, so the seller signs in for them.
        signIn("13800000013");
        server.payments.payPasswords.put(order.getLongValue("saleUserId"), "135790");
        Map<String, Object> send = new HashMap<>(); // the seller's shipment, as SendGoodsActivity sends it (DeliveryTest)
        send.put("orderCode", order.getString("orderCode"));
        send.put("type", 0);
        send.put("transportDtoList", Collections.singletonList(JSONObject.parseObject("{transportWayId:1,company:'中通快递',code:'ZT2001'}")));
        Map<String, Object> address = new HashMap<>(); // the seller's address, as EditReceiveAddressActivity saves it (ReceiveAddressTest)
        address.put("linkMan", "李四");
        address.put("mobile", "13800000013");
        address.put("province", "11");
        address.put("city", "1101");
        address.put("area", "110108");
        address.put("street", "中关村1号");
        address.put("addressFull", "北京市海淀区中关村1号");
        // Adding the two error codes lets one assertion cover both calls; both calls run before
        // the check.
        assertEquals(0, RequestManager.getInstance().createRequestService(OrderNewApiService.class).sendGoods(send).blockingFirst().getErrorCode()
                + RequestManager.getInstance().createRequestService(UserBasicApiService.class).saveDeliveryAddress(address).blockingFirst().getErrorCode());

        signIn("13800000014");
        // 申请售后 is tapped only after the order has been sent; it opens ApplyAfterSaleActivity,
        // where the return-goods choice is made.
        OrderDetailActivity detail = orderDetail("白菜", "申请售后");
        ApplyAfterSaleActivity choice = open(ApplyAfterSaleActivity.class, awaitScreen(detail));
        choice.findViewById(R.id.lay_return_goods).performClick();
        RefundApplyActivity apply = open(RefundApplyActivity.class, awaitScreen(choice));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        chooseReason(apply, "商品质量问题");
        ((EditText) apply.findViewById(R.id.edit_refund_money)).setText("5");
        ((EditText) apply.findViewById(R.id.edit_refund_des)).setText("白菜烂了一半，申请退货退款");
        Screens.addPhoto(apply, apply.findViewById(R.id.gridView));
        apply.findViewById(R.id.btn_commit_apply_id).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(apply::isFinishing);
        // The return-goods choice is expected as backType 3, where refundAsked sends 1.
        assertEquals(3, order.getJSONObject("saleback").getIntValue("backType"));
        // The apply screen's intents would otherwise still be queued when the seller's screens are
        // opened.
        forgetStarted(apply);

        signIn("13800000013");
        // The seller's 同意售后 opens the address chooser, and the return address is picked from it.
        ChooseReceiveAddressActivity addresses = open(ChooseReceiveAddressActivity.class, awaitScreen(refundDetail(false, order, "同意售后")));
        ListView rows = addresses.findViewById(R.id.receive_address_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // The adapter's first row is built and tapped, so the address saved above is used.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.lay_address_info).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The test waits for saleBackState 20 once the seller's agreement with the address is on
        // the stub.
        waitFor(() -> order.getJSONObject("saleback").getIntValue("saleBackState") == 20);

        signIn("13800000014");
        refundDetail(true, order, "延长收货"); // the goods' automatic receipt, put off while the 售后 waits
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "延长收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the buyer's 延长收货 the test expects delayNum 0 on the order.
        assertEquals(0, order.getIntValue("delayNum"));
        OrderRefundDetailActivity buyerDetail = refundDetail(true, order, "去退货");
        // The buyer's refund detail must show the return type and the seller's street from the
        // saved address.
        assertTrue(texts(buyerDetail), texts(buyerDetail).contains("退货退款") && texts(buyerDetail).contains("中关村1号"));
        SendGoodsActivity back = open(SendGoodsActivity.class, awaitScreen(buyerDetail));
        DeliveryTest.pickCompany(back, "圆通速递");
        RecyclerView logistics = back.findViewById(R.id.activity_send_goods_recyclerview);
        ((EditText) row(logistics, 0).findViewById(R.id.edit_logistic_number)).setText("YT3001");
        back.findViewById(R.id.sure_send_goods).performClick();
        waitFor(back::isFinishing);
        // Once the buyer's shipment is sent, the test expects saleBackState 30.
        assertEquals(30, order.getJSONObject("saleback").getIntValue("saleBackState"));

        signIn("13800000013");
        OrderRefundDetailActivity sellerDetail = refundDetail(false, order, "确认收货");
        // The pipe between the two labels is where texts() joins separate views, so both must
        // appear next to each other.
        assertTrue(texts(sellerDetail), texts(sellerDetail).contains("物流公司：圆通速递|物流单号：YT3001"));
        String agree = sellerDetail.getString(R.string.agree_refund_commit_btn);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), agree) != null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), agree);
        AccountTest.typePayPassword("135790");
        // The seller's confirmation and pay password take saleBackState back to 4.
        waitFor(() -> order.getJSONObject("saleback").getIntValue("saleBackState") == 4);
        assertEquals(4, order.getIntValue("state")); // closed
        // the return's 查看物流 (logisticsType 2) shows it on the tracking page
        forgetStarted(sellerDetail);
        // The log row is found by the return's tracking number, and its logistics block is tapped.
        rowWith(sellerDetail.findViewById(R.id.rv_refund), "YT3001").findViewById(R.id.lay_logistics).performClick(); // the log row of the return
        BaseWebViewActivity web = open(BaseWebViewActivity.class, shadowOf(sellerDetail).getNextStartedActivity());
        // The web view's last loaded URL is turned into the page text, which must name the company
        // and the number.
        String page = WebContainerTest.page(shadowOf(WebContainerTest.find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        assertTrue(page, page.contains("圆通速递") && page.contains("运单号：YT3001"));
    }

    /**
     * The fully qualified names are used in place of imports; the sign-in goes through the login
     * screen by SMS.
     */
    private static void signIn(String mobile) throws Exception {
        com.meldetra.huinongbao.user.LoginActivityTest.signInBySms(server, com.meldetra.huinongbao.user.LoginActivityTest.openLogin(), mobile);
    }

    /** Drops the screens started earlier in the test (the app's started-activity queue is shared). */
    private static void forgetStarted(Activity any) {
        // The empty body is intended: each call removes one queued intent until none is left.
        while (shadowOf(any).getNextStartedActivity() != null) {
        }
    }

    /** The buyer's order list, the order's detail, once it shows the button with that text. */
    private static OrderDetailActivity orderDetail(String title, String button) throws Exception {
        // The true flag opens the purchase list, so this helper is for buyer steps only.
        MyOrderListActivity list = open(MyOrderListActivity.class, MyOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), true));
        waitFor(() -> rowWith(list.getWindow().getDecorView(), title) != null);
        rowWith(list.getWindow().getDecorView(), title).findViewById(R.id.lay_order_root).performClick();
        // nextScreen takes the intent that the row tap started and open builds the detail from it.
        OrderDetailActivity detail = open(OrderDetailActivity.class, nextScreen(list));
        // The button shows only once the detail has loaded, so the tap waits for its text.
        waitFor(() -> texts(detail).contains(button));
        pause();
        click(detail.getWindow().getDecorView(), button);
        return detail;
    }

    private static OrderRefundDetailActivity sellerRefundDetail(JSONObject order, String button) throws Exception {
        return refundDetail(false, order, button);
    }

    /** The purchase (buyer) or sale list's refund tab, its row (with the refund amount) opening the refund detail, once the detail's button with that text is tapped. */
    private static OrderRefundDetailActivity refundDetail(boolean buyer, JSONObject order, String button) throws Exception {
        // The refund status and the flag pick the purchase or the sale list's refund tab.
        MyOrderListActivity list = open(MyOrderListActivity.class, MyOrderListActivity.createIntent(RuntimeEnvironment.getApplication(), buyer, OrderSearchStatus.REFUND.getStatus(), 0));
        // The first product's name is what the list row shows, so it is used to find the row.
        String title = order.getJSONArray("orderDetails").getJSONObject(0).getString("productName");
        waitFor(() -> rowWith(list.getWindow().getDecorView(), title) != null);
        View row = rowWith(list.getWindow().getDecorView(), title);
        // Every refund in these tests is for 5, which shows as "5.00" after its label in the row.
        assertTrue(texts(row), texts(row).contains("退款金额：|5.00"));
        (buyer ? row.findViewById(R.id.lay_order_root) : row).performClick(); // the purchase list takes the tap on the order block
        OrderRefundDetailActivity detail = open(OrderRefundDetailActivity.class, nextScreen(list));
        waitFor(() -> texts(detail).contains(button));
        pause();
        click(detail.getWindow().getDecorView(), button);
        return detail;
    }

    /** The refund detail's "拒绝退款" button. */
    private static RefundRefuseActivity refuseForm(JSONObject order) throws Exception {
        OrderRefundDetailActivity detail = sellerRefundDetail(order, "拒绝退款");
        // The wait lasts until the queued intent is for RefundRefuseActivity, so awaitScreen does
        // not pick up another screen.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null && shadowOf(detail).peekNextStartedActivity().getComponent().getClassName().endsWith("RefundRefuseActivity"));
        return open(RefundRefuseActivity.class, awaitScreen(detail));
    }

    private static JSONObject paidOrder(String seller, String buyer, String title) throws Exception {
        return Screens.paidOrder(server, seller, buyer, title);
    }

    /** The buyer's order list, the order's detail, its "申请退款" button. */
    private static RefundApplyActivity refundForm(String title) throws Exception {
        RefundApplyActivity apply = open(RefundApplyActivity.class, awaitScreen(orderDetail(title, "申请退款")));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // its loading view stays until the order and the refund reasons are in
        return apply;
    }

    /**
     * Searches every showing dialog for a row with the reason and returns the first found, or null
     * so waitFor keeps waiting.
     */
    private static View reasonRow(String reason) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View row = dialog.isShowing() ? rowWith(dialog.getWindow().getDecorView(), reason) : null;
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private static void chooseReason(RefundApplyActivity apply, String reason) throws Exception {
        // Opens the reason list, which appears as a dialog.
        apply.findViewById(R.id.lay_refund_reason).performClick();
        waitFor(() -> reasonRow(reason) != null);
        reasonRow(reason).findViewById(R.id.view_item).performClick();
        // The choice is done only once the form's reason field shows exactly that reason.
        waitFor(() -> reason.contentEquals(((android.widget.TextView) apply.findViewById(R.id.tv_refund_reason_id)).getText()));
    }
}
