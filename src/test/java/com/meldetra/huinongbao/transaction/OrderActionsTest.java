/*
 * Robolectric tests that drive the order screens against a stub server. The server is started once
 * for the class and shared by every test, and the tests read its order, payment and supply maps
 * directly. Each test signs up its own seller and buyer numbers and creates an order through the
 * helpers. It then opens screens from the order list by passing the intent one screen starts to
 * the next open call, waits for text to appear, and checks both the UI and the order JSON the
 * server holds. Screens are closed after each test.
 */
package com.meldetra.huinongbao.transaction;

import static com.meldetra.huinongbao.transaction.Screens.awaitScreen;
import static com.meldetra.huinongbao.transaction.Screens.click;
import static com.meldetra.huinongbao.transaction.Screens.createOrder;
import static com.meldetra.huinongbao.transaction.Screens.idle;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.dalvetro.common.http.RequestManager;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.ChatTest;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.mine.ReceiveAddressTest;
import com.meldetra.huinongbao.mine.activity.EditReceiveAddressActivity;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.transaction.activity.OrderConfirmationActivity;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.webview.jsbridge.JsBridgeApi;
import com.meldetra.huinongbao.server.stub.Call;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.activity.EditOrderPriceActivity;
import com.meldetra.huinongbao.transaction.activity.HnPayActivity;
import com.meldetra.huinongbao.transaction.activity.MyOrderListActivity;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.activity.OrderPayRecordActivity;
import com.meldetra.huinongbao.transaction.activity.SellerRemarkActivity;
import com.meldetra.huinongbao.transaction.activity.SubmitPayProofActivity;
import com.meldetra.huinongbao.user.LoginActivityTest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders: detail from the list, paying (never paid here), the seller's remark and price change. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {
    /**
     * Shared by all tests in the class. Orders and calls from earlier tests stay on it, so lookups
     * on it must tell this test's order apart from older ones.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once per class rather than per test, so its state builds up across the whole
        // class.
        server = StubServer.start();
    }

    /**
     * The screens leave the event bus: an order detail left open reloads on a later test's order event under the same
     * request tag, and the first answer to end cancels the later test's own reload.
     */
    @After
    public void closeScreens() {
        Screens.closeScreens();
    }


    /** The order of 3 at 12.80 costs 38.40 (not the double's 38.400000000000006) on the pay and transfer proof screens. */
    @Test
    public void buyerPaysByTransferAndTheOrderStaysUnpaid() throws Exception {
        // Three units at 12.8 each; the assertions below check the 38.40 total on two screens.
        JSONObject order = order("13600000001", "13600000002", "高山土豆", "12.8");
        // fromList(true, ...) opens the buyer's list and returns the intent its row starts, which
        // then opens as the detail.
        OrderDetailActivity detail = open(OrderDetailActivity.class, fromList(true, "高山土豆"));
        // The detail fills in after opening, so the test waits for the pay button text before
        // asserting on the title.
        waitFor(() -> texts(detail).contains("去支付"));
        assertTrue(texts(detail), texts(detail).contains("高山土豆"));

        pause();
        click(detail.getWindow().getDecorView(), "去支付");
        // awaitScreen gives the intent the detail starts on the click, and open turns it into the
        // pay screen.
        HnPayActivity pay = open(HnPayActivity.class, awaitScreen(detail));
        waitFor(() -> texts(pay).contains("转账汇款"));
        // 3 × 12.8 is shown with two decimals as 38.40 rather than the double's long tail.
        assertTrue(texts(pay), texts(pay).contains("38.40"));
        // Only leads to the transfer proof form; no payment is submitted, which the last assertion
        // confirms.
        pay.findViewById(R.id.btn_pay).performClick();
        SubmitPayProofActivity proof = open(SubmitPayProofActivity.class, awaitScreen(pay));
        waitFor(() -> texts(proof).contains("平台收款账户"));
        assertTrue(texts(proof), texts(proof).contains("6228480000000000000"));
        // The transfer amount field shows the same total without the trailing zero: 38.4.
        assertEquals("38.4", ((TextView) proof.findViewById(R.id.tv_trans_amt)).getText().toString());
        // State 0 is the unpaid state (待支付), as in the negotiated freight test, so opening the pay
        // and proof screens left the order unpaid.
        assertEquals(0, order.getIntValue("state"));
    }

    /** ... then 删除订单 on the closed order closes the detail, and the buyer's list no longer shows it. */
    @Test
    public void buyerCancelsTheUnpaidOrderWithAReasonThenDeletesIt() throws Exception {
        // order() leaves the buyer signed in, so the buyer's list below shows this order.
        JSONObject order = order("13600000013", "13600000014", "铁棍山药");
        OrderDetailActivity detail = open(OrderDetailActivity.class, fromList(true, "铁棍山药"));
        waitFor(() -> texts(detail).contains("取消订单"));
        pause();
        click(detail.getWindow().getDecorView(), "取消订单");
        // A one-element array lets the lambda store the row it found, because a local captured by
        // a lambda must be effectively final.
        View[] reason = new View[1];
        // cancelReason returns null until the reason dialog is shown, so waitFor keeps polling
        // until the row appears.
        waitFor(() -> (reason[0] = cancelReason(detail, "卖家缺货")) != null);
        assertNotNull("cancel reasons shown", reason[0]);
        reason[0].findViewById(R.id.view_item).performClick();
        waitFor(() -> texts(detail).contains("订单已取消"));
        assertTrue(texts(detail), texts(detail).contains("订单已取消"));
        // The stub server's order records the reason picked in the dialog.
        assertEquals("卖家缺货", order.getString("cancelReason"));

        pause();
        click(detail.getWindow().getDecorView(), "删除订单");
        // shownDialog waits for the delete confirmation, and 删除 in it confirms the deletion.
        click(shownDialog("删除").getWindow().getDecorView(), "删除");
        // A successful delete finishes the detail, so waiting for isFinishing also waits for the
        // server's answer.
        waitFor(detail::isFinishing);
        assertEquals("删除订单成功", ShadowToast.getTextOfLatestToast());
        MyOrderListActivity list = open(MyOrderListActivity.class, MyOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), true));
        // This buyer has only the one order, so once it is deleted the list shows the no-data tip.
        waitFor(() -> texts(list).contains(list.getString(R.string.no_data_tips)));
        assertFalse(texts(list), texts(list).contains("铁棍山药"));
    }

    /** The row of the cancel reason dialog (OrderCancelHelper's SingleChoiceDialog) showing the reason. */
    private static View cancelReason(OrderDetailActivity detail, String reason) {
        // Found by its tag; it is null until the cancel click has added it.
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                detail.getSupportFragmentManager().findFragmentByTag("SingleChoiceDialog_cancel_order");
        // Null while either the fragment or its dialog is missing, so callers can poll. Otherwise
        // this is the dialog row containing the reason text.
        return dialog == null || dialog.getDialog() == null ? null : rowWith(dialog.getDialog().getWindow().getDecorView(), reason);
    }

    @Test
    public void paidOrderShowsItsPaymentRecord() throws Exception {
        JSONObject order = order("13600000009", "13600000010", "洋葱");
        // Paid on the server before the detail opens, so the detail loads in the paid 待发货 state.
        server.payments.pay(order.getString("payOrderCode"), "OFFLINE"); // the payment, as the provider reports it
        OrderDetailActivity detail = open(OrderDetailActivity.class, fromList(true, "洋葱"));
        waitFor(() -> texts(detail).contains("待发货"));
        detail.findViewById(R.id.lay_pay_record).performClick();
        OrderPayRecordActivity records = open(OrderPayRecordActivity.class, awaitScreen(detail));
        // The record shows the order total: 3 × 2.50 = 7.50.
        waitFor(() -> texts(records).contains("7.50"));
        assertTrue(texts(records), texts(records).contains("￥7.50"));
    }

    @Test
    public void sellerSavesRemarkFromTheSaleList() throws Exception {
        JSONObject order = order("13600000003", "13600000004", "红薯");
        // order() leaves the buyer signed in, so the seller signs in again here.
        signIn("13600000003");
        // Passing false opens the seller's list (fromList passes true for the buyer).
        MyOrderListActivity list = open(MyOrderListActivity.class, MyOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), false));
        waitFor(() -> rowWith(list.getWindow().getDecorView(), "红薯") != null);
        View row = rowWith(list.getWindow().getDecorView(), "红薯");
        // The row is found again because the lambda above only tested for it.
        assertFalse("an unpaid order shows no refund amount", row.findViewById(R.id.tv_refund_amount).isShown());
        row.findViewById(R.id.btn_seller_remark).performClick();
        SellerRemarkActivity remark = open(SellerRemarkActivity.class, awaitScreen(list));
        ((EditText) remark.findViewById(R.id.edit_remark)).setText("周五前发货");
        remark.findViewById(R.id.btn_commit).performClick();
        waitFor(remark::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved remark is stored under the order's orderExpand object.
        assertEquals("周五前发货", order.getJSONObject("orderExpand").getString("sellerRemark"));
    }

    /** 修改地址 in the seller's detail of an order not yet sent: the address form, saved, changes the order's receive address. */
    @Test
    public void sellerChangesTheReceiveAddressBeforeSending() throws Exception {
        JSONObject order = order("13600000025", "13600000026", "荞麦");
        signIn("13600000025");
        // fromList(false, ...) clicks the seller's row as a whole rather than its lay_order_root
        // child.
        OrderDetailActivity detail = open(OrderDetailActivity.class, fromList(false, "荞麦"));
        waitFor(() -> texts(detail).contains("修改地址"));
        pause();
        click(detail.getWindow().getDecorView(), "修改地址");
        EditReceiveAddressActivity edit = open(EditReceiveAddressActivity.class, awaitScreen(detail));
        // Fills the address form with the street and the receiver name.
        ReceiveAddressTest.fill(edit, "文三路100号", "张三");
        edit.findViewById(R.id.btn_save).performClick();
        // The detail stays open under the form and shows the new full address once it reloads.
        waitFor(() -> texts(detail).contains("浙江省杭州市西湖区文三路100号"));
        assertTrue(texts(detail), texts(detail).contains("张三") && texts(detail).contains("浙江省杭州市西湖区文三路100号"));
        // The receiver name is stored under the order's orderDelivery object.
        assertEquals("张三", order.getJSONObject("orderDelivery").getString("receiver"));
    }

    @Test
    public void sellerLowersThePriceAfterConfirming() throws Exception {
        JSONObject order = order("13600000005", "13600000006", "玉米");
        signIn("13600000005");
        lowerPrice("玉米");
        // 7.50 total, minus the 2.5 change, plus freight 1 gives 6.0.
        assertEquals(6.0, order.getDoubleValue("totalAmount"), 0.001);
    }

    /** 改价 sends the buyer a pay reminder; the seller's chat with the buyer shows it with the changed freight and total due. */
    @Test
    public void sellersChatShowsThePayReminderAfterThePriceChange() throws Exception {
        // The app's after-consent initialisation runs before the chat is used in this test.
        HnApplicationLike.getInstance().initAfterConsent();
        JSONObject order = order("13600000015", "13600000016", "花生");
        signIn("13600000015");
        lowerPrice("花生");
        // The chat account is ServerUrls.hnwKey followed by the buyer's user id.
        P2PMessageActivity chat = ChatTest.openChat(server, ServerUrls.hnwKey + order.getString("buyUserId"));
        waitFor(() -> texts(chat).contains("老板，订单已修改，请及时付款"));
        assertTrue(texts(chat), texts(chat).contains("老板，订单已修改，请及时付款") && texts(chat).contains("花生"));
        // The card's text holds the new freight 1.0 and the amount still due, 6.0 (7.5 − 2.5 + 1).
        assertTrue(texts(chat), texts(chat).contains("|1.0元|") && texts(chat).contains("待付6.0元")); // the changed freight; nothing paid yet
    }

    /** 改价's pay reminder reaches the buyer too: signed in on this phone, their chat with the seller shows it, to pay. */
    @Test
    public void buyersChatShowsThePayReminderAfterThePriceChange() throws Exception {
        HnApplicationLike.getInstance().initAfterConsent();
        JSONObject order = order("13600000019", "13600000020", "绿豆");
        signIn("13600000019");
        lowerPrice("绿豆");
        // The buyer signs in on the same device after the seller has changed the price.
        signIn("13600000020");
        // This time the chat is opened with the seller's account id.
        P2PMessageActivity chat = ChatTest.openChat(server, ServerUrls.hnwKey + order.getString("saleUserId"));
        waitFor(() -> texts(chat).contains("老板，订单已修改，请及时付款"));
        assertTrue(texts(chat), texts(chat).contains("老板，订单已修改，请及时付款"));
    }

    /** 提醒卖家发货 on a paid order sends the seller a reminder card; the buyer's chat with the seller shows it. */
    @Test
    public void buyersChatShowsTheSendGoodsReminder() throws Exception {
        HnApplicationLike.getInstance().initAfterConsent();
        JSONObject order = order("13600000017", "13600000018", "芋头");
        // Paid first, so the detail offers 提醒卖家发货 rather than 去支付.
        server.payments.pay(order.getString("payOrderCode"), "OFFLINE");
        OrderDetailActivity detail = open(OrderDetailActivity.class, fromList(true, "芋头"));
        waitFor(() -> texts(detail).contains("提醒卖家发货"));
        pause();
        click(detail.getWindow().getDecorView(), "提醒卖家发货");
        // The toast shows that the reminder went through before the chat is opened.
        waitFor(() -> "已提醒卖家，请耐心等待！".equals(ShadowToast.getTextOfLatestToast()));
        P2PMessageActivity chat = ChatTest.openChat(server, ServerUrls.hnwKey + order.getString("saleUserId"));
        waitFor(() -> texts(chat).contains("芋头"));
        // The reminder card shows the product and the quantity of 3 the helper orders.
        assertTrue(texts(chat), texts(chat).contains("芋头") && texts(chat).contains("合计数量：3"));
    }

    @Test
    public void priceOfZeroIsRefusedBeforeSending() throws Exception {
        JSONObject order = order("13600000007", "13600000008", "小米");
        signIn("13600000007");
                // Opens the seller's detail and the price form, which shows the 7.50 total.
                EditOrderPriceActivity edit = editPrice("小米");
        ((EditText) footer(edit).findViewById(R.id.edt_change_amount)).setText("7.5");
        ((EditText) footer(edit).findViewById(R.id.edit_freight)).setText("0");
        // 7.50 minus a change of 7.5 with freight 0 makes a total of 0.
        edit.findViewById(R.id.btn_commit).performClick();
        // The confirm dialog still comes up; the zero total is refused only after 确定 is pressed.
        click(shownDialog("确定").getWindow().getDecorView(), "确定");
        idle();
        // The refusal shows as a toast.
        assertEquals("订单总金额必须大于0", ShadowToast.getTextOfLatestToast());
        // The server's total is still 3 × 2.5 = 7.5.
        assertEquals(7.5, order.getDoubleValue("totalAmount"), 0.001);
        // last gives the latest call to that path, or null. Because the server is shared, it can
        // belong to an earlier test's order.
        Call last = server.last("order-create/api/auth/order/v502/changeOrderPrice");
        // A latest call with another orderCode means nothing was sent for this order.
        assertTrue("nothing sent", last == null || !order.getString("orderCode").equals(last.param("orderCode")));
    }

    /** A pasted amount of 11 characters with three decimals loses the third decimal in 改价's freight and 精细改价's price and freight. */
    @Test
    public void pastedAmountsAreTrimmedToTwoDecimals() throws Exception {
        // Only the form matters here, so the returned order is not kept.
        order("18731000003", "18731000004", "荞麦");
        signIn("18731000003");
        EditOrderPriceActivity edit = editPrice("荞麦");
        EditText quickFreight = footer(edit).findViewById(R.id.edit_freight);
        // Eleven characters with three decimals; the field keeps 1234567.12 and drops the 3.
        quickFreight.setText("1234567.123");
        assertEquals("1234567.12", quickFreight.getText().toString());

        ((ViewGroup) edit.findViewById(R.id.tablayout)).getChildAt(1).performClick(); // 精细改价
        RecyclerView[] rows = new RecyclerView[1];
        // detailedRows returns null until that tab's fragment has a view, and the row for the
        // title may come later still.
        waitFor(() -> (rows[0] = detailedRows(edit)) != null && rowWith(rows[0], "荞麦") != null);
        EditText price = rowWith(rows[0], "荞麦").findViewById(R.id.edt_price);
        price.setText("1234567.123");
        assertEquals("1234567.12", price.getText().toString());
        // The last row of the detailed list is its form, which holds the freight field.
        EditText freight = row(rows[0], rows[0].getAdapter().getItemCount() - 1).findViewById(R.id.edit_freight);
        freight.setText("1234567.123");
        assertEquals("1234567.12", freight.getText().toString());
        // Typing alone neither submits the form nor closes it.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void orderScreenShowsTheExpense() throws Exception {
        // The buyer's order screen for 3 units at 2.50 with freight left to be negotiated.
        OrderConfirmationActivity confirm = confirmNegotiated("13600000011", "13600000012", "沙田柚");
        waitFor(() -> texts(confirm).contains("待卖家修改"));
        // 赵六 is the link man from the address saved in buyThree, and ¥2.50| is the unit price.
        assertTrue(texts(confirm), texts(confirm).contains("赵六") && texts(confirm).contains("¥2.50|")); // the address, the price
        // The amount is 3 × 2.50 = 7.50, with no freight added while it awaits negotiation.
        assertEquals("¥7.50", ((TextView) confirm.findViewById(R.id.text_amount)).getText().toString());
    }

    /** 运费待协商: the buyer's order waits for the seller, not to pay; the seller's 待修改 tab lists it, and 改价's freight makes it unpaid. */
    @Test
    public void negotiatedFreightOrderWaitsForTheSellersPrice() throws Exception {
        // Submits the order screen as the buyer and returns the buyer's detail.
        OrderDetailActivity detail = submitNegotiated("13600000021", "13600000022", "脐橙");
        waitFor(() -> texts(detail).contains("提醒卖家修改"));
        // no refund, subsidy or send-time tag rows for an order that has none
        assertTrue(texts(detail), texts(detail).contains("待卖家修改") && texts(detail).contains("取消订单")
                && !texts(detail).contains("退款金额") && !texts(detail).contains("补贴") && !texts(detail).contains("小时发货"));

        // Switches to the seller, whose list has the 待修改 tab.
        signIn("13600000021");
        MyOrderListActivity list = open(MyOrderListActivity.class, MyOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), false));
        ViewGroup tabs = list.findViewById(R.id.tab_state);
        // The tab text carries its count, so 待修改|1| means one order waits for the seller.
        waitFor(() -> texts(tabs).contains("待修改|1|")); // the tab's count
        assertTrue(texts(tabs), texts(tabs).contains("待修改|1|"));
        // Child 1 of the tab strip is 待修改.
        tabs.getChildAt(1).performClick();
        ViewPager pager = list.findViewById(R.id.view_pager);
        View[] row = new View[1];
        // Searches the view of the page currently shown in the pager, and retries until that page
        // lists the order.
        waitFor(() -> (row[0] = rowWith(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView(), "脐橙")) != null);
        assertTrue("row on 待修改", row[0] != null && texts(row[0]).contains("运费待卖家修改"));
        pause();
        // Clicks the 改价 text within the row only, not the whole list.
        click(row[0], "改价");
        EditOrderPriceActivity edit = open(EditOrderPriceActivity.class, awaitScreen(list));
        // The form shows the goods total of 7.50 before any freight is entered.
        waitFor(() -> texts(edit).contains("7.50"));
        ((EditText) footer(edit).findViewById(R.id.edit_freight)).setText("5");
        // Entering only freight 5 and committing sets the negotiated freight.
        edit.findViewById(R.id.btn_commit).performClick();
        click(shownDialog("确定").getWindow().getDecorView(), "确定");
        waitFor(edit::isFinishing);
        // The test does not keep this order, so it takes the first order on the shared server
        // whose JSON mentions the title.
        JSONObject order = server.orders.byCode.values().stream().filter(o -> o.toString().contains("脐橙")).findFirst().get();
        assertEquals(0, order.getIntValue("state")); // 待支付
        // 7.50 plus freight 5 gives 12.5.
        assertEquals(12.5, order.getDoubleValue("totalAmount"), 0.001);
    }

    /** The buyer cancels the order waiting for the seller's freight, with one of the reasons for that wait. */
    @Test
    public void buyerCancelsTheOrderWaitingForTheSeller() throws Exception {
        // The buyer stays signed in after submitting.
        OrderDetailActivity detail = submitNegotiated("13600000023", "13600000024", "柚子");
        waitFor(() -> texts(detail).contains("取消订单"));
        pause();
        click(detail.getWindow().getDecorView(), "取消订单");
        View[] reason = new View[1];
        // The reasons listed for an order waiting on the seller include 卖家改价太慢, unlike the 卖家缺货
        // used for an unpaid order.
        waitFor(() -> (reason[0] = cancelReason(detail, "卖家改价太慢")) != null);
        reason[0].findViewById(R.id.view_item).performClick();
        waitFor(() -> texts(detail).contains("订单已取消"));
        assertTrue(texts(detail), texts(detail).contains("订单已取消"));
    }

    /** The 运费待协商 order submitted from its order screen (提交订单): the buyer's order detail. */
    private static OrderDetailActivity submitNegotiated(String seller, String buyer, String title) throws Exception {
        // Waits for the order screen to show it is waiting on the seller before committing.
        OrderConfirmationActivity confirm = confirmNegotiated(seller, buyer, title);
        waitFor(() -> texts(confirm).contains("待卖家修改"));
        pause();
        // Committing starts the buyer's order detail, whose intent awaitScreen returns.
        confirm.findViewById(R.id.btn_commit).performClick();
        return open(OrderDetailActivity.class, awaitScreen(confirm));
    }

    /** The seller releases a supply at 2.50 with 运费待协商; the buyer buys 3 (buyThree). */
    private static OrderConfirmationActivity confirmNegotiated(String seller, String buyer, String title) throws Exception {
        // The seller must be signed in for the supply release below.
        signUp(server, seller);
        SupplyReleaseRequestDto supply = new SupplyReleaseRequestDto();
        supply.title = title;
        supply.cateId = 1001L;
        SupplyReleaseRequestDto.RequestSpecsParam spec = new SupplyReleaseRequestDto.RequestSpecsParam();
        spec.setSpec("大果");
        spec.setUnit("斤");
        SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam price = new SupplyReleaseRequestDto.RequestSpecsParam.RequestPricesParam();
        // A minimum of 1 so that the 3 bought below is allowed.
        price.setMinimum(1L);
        price.setPrice("2.5");
        // This freight id marks freight as left to negotiation, which 待卖家修改 on the order screen
        // shows.
        price.setFreightId(-100L); // 运费待协商
        spec.setPrices(Collections.singletonList(price));
        supply.specs = Collections.singletonList(spec);
        // The release call returns the new supply's id as text in its data, which is parsed to a
        // long for buyThree.
        return buyThree(server, buyer, Long.parseLong(RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .releaseSupply(supply).blockingFirst().getData()));
    }

    /** The buyer, with an address, buys 3 of the supply's first spec from its page: the order screen. */
    public static OrderConfirmationActivity buyThree(StubServer server, String buyer, long supplyId) throws Exception {
        // Read from the server's copy of the supply; the first spec's id goes into the bridge call
        // below.
        long specId = server.supplies.byId.get(supplyId).getJSONArray("specs").getJSONObject(0).getLongValue("specId");
        // The buyer is signed up after the supply exists, so the address and order belong to the
        // buyer.
        signUp(server, buyer);
        // Keys and values are laid out as the address form saves them.
        Map<String, Object> address = new HashMap<>(); // as EditReceiveAddressActivity saves it
        address.put("province", "330000");
        address.put("city", "330100");
        address.put("area", "330106");
        address.put("street", "文三路100号");
        address.put("addressFull", "浙江省杭州市西湖区文三路100号");
        address.put("defaultOne", 1);
        address.put("mobile", buyer);
        address.put("linkMan", "赵六");
        // Error code 0 means the address was saved. Without an address the order screen would have
        // none to show.
        assertEquals(0, RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .saveDeliveryAddress(address).blockingFirst().getErrorCode());

        // the supply's page (H5) buys 3 through the bridge
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class,
                BaseWebViewActivity.buildIntent(RuntimeEnvironment.getApplication(), ServerUrls.supplyDetailUrl + supplyId)).setup().get();
        // The page's web view has a JavaScript interface named HnJsBridge, which the test calls
        // directly without running the page.
        JsBridgeApi bridge = (JsBridgeApi) shadowOf((WebView) page.findViewById(R.id.web)).getJavascriptInterface("HnJsBridge");
        // The JSON is built by string concatenation: supplyId as a quoted string, specId as a
        // number, and buyCount 3.
        bridge.gotoNative("confirmMultipleSpecOrder", "{\"supplyId\":\"" + supplyId + "\",\"specList\":[{\"specId\":" + specId + ",\"buyCount\":3}]}");
        // The bridge call starts the order screen, whose intent awaitScreen returns.
        return open(OrderConfirmationActivity.class, awaitScreen(page));
    }

    /** The seller's order detail (opened from the sale list) and its "改价" button. */
    /** 改价 from the seller's order list: 2.5 off and freight 1, confirmed, the form closed. */
    private static void lowerPrice(String title) throws Exception {
        // Opens the form after the seller has signed in; callers sign in first.
        EditOrderPriceActivity edit = editPrice(title);
        ((EditText) footer(edit).findViewById(R.id.edt_change_amount)).setText("2.5");
        ((EditText) footer(edit).findViewById(R.id.edit_freight)).setText("1");
        // 7.50 − 2.5 + freight 1 = 6.0 once confirmed.
        edit.findViewById(R.id.btn_commit).performClick();
        click(shownDialog("确定").getWindow().getDecorView(), "确定");
        // The form finishes only after the change is saved, so the callers' next steps see the new
        // price.
        waitFor(edit::isFinishing);
    }

    /**
     * Goes through the seller's list and detail (fromList(false, ...)), so the seller must already
     * be signed in.
     */
    private static EditOrderPriceActivity editPrice(String title) throws Exception {
        OrderDetailActivity detail = open(OrderDetailActivity.class, fromList(false, title));
        waitFor(() -> texts(detail).contains("改价"));
        pause();
        click(detail.getWindow().getDecorView(), "改价");
        EditOrderPriceActivity edit = open(EditOrderPriceActivity.class, awaitScreen(detail));
        // The form shows the current 7.50 total once loaded; callers rely on it being filled
        // before they type.
        waitFor(() -> texts(edit).contains("7.50"));
        assertTrue(texts(edit), texts(edit).contains("7.50"));
        return edit;
    }

    /** The price form under the quick-change list (the list's footer). */
    private static View footer(EditOrderPriceActivity edit) {
        // The quick-change list ends with the form, so the adapter's last item is the footer.
        RecyclerView list = edit.findViewById(R.id.recyclerview);
        return row(list, list.getAdapter().getItemCount() - 1);
    }

    /** 精细改价's list (the order lines, then its form), once the tab is shown. */
    private static RecyclerView detailedRows(EditOrderPriceActivity edit) {
        // The detailed tab's fragment is tagged with the second tab title, and is null until that
        // tab is opened.
        androidx.fragment.app.Fragment detailed = edit.getSupportFragmentManager().findFragmentByTag(EditOrderPriceActivity.TAB_TITLES[1]);
        return detailed == null || detailed.getView() == null ? null : detailed.getView().findViewById(R.id.recyclerview);
    }

    /** The seller releases a supply, the buyer orders 3 at 2.50; the buyer stays signed in. */
    private static JSONObject order(String seller, String buyer, String title) throws Exception {
        // Uses the default unit price 2.5, so the total of 3 units is 7.50.
        return order(seller, buyer, title, "2.5");
    }

    /** The same at the price given. */
    private static JSONObject order(String seller, String buyer, String title, String price) throws Exception {
        // The seller is signed up first because releaseSupply runs as the signed-in user.
        signUp(server, seller);
        long supplyId = releaseSupply(title);
        // Signing up the buyer leaves the buyer signed in for the order and for the caller.
        signUp(server, buyer);
        // Creates an order of 3 units at the given price and keeps its order code.
        String code = createOrder(server, supplyId, 3, price).getData().getOrderCode();
        // Returns the server map's object for that code, which later assertions read after the
        // screens act on it.
        return server.orders.byCode.get(code);
    }

    private static void signIn(String mobile) throws Exception {
        // Signs in through the login screen with an SMS code against the stub server.
        LoginActivityTest.signInBySms(server, LoginActivityTest.openLogin(), mobile);
    }

    /** The first row of the buyer's or seller's order list, clicked: the intent it starts. */
    private static Intent fromList(boolean buyer, String title) throws Exception {
        MyOrderListActivity list = open(MyOrderListActivity.class, MyOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), buyer));
        // Waits until the order list shows a row with the title.
        waitFor(() -> rowWith(list.getWindow().getDecorView(), title) != null);
        View row = rowWith(list.getWindow().getDecorView(), title);
        (buyer ? row.findViewById(R.id.lay_order_root) : row).performClick();
        // nextScreen gives the intent the list started on that click; null means no detail was
        // started.
        Intent next = nextScreen(list);
        assertNotNull("detail started", next);
        return next;
    }

    private static Dialog shownDialog(String button) throws Exception {
        // Polls until the latest dialog is showing. The button argument only labels the assertion
        // message and does not pick the dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("dialog with " + button, dialog);
        return dialog;
    }
}
