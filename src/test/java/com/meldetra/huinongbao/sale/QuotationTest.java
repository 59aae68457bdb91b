/*
 * Covers quotations under Robolectric against one StubServer shared by the class. In these tests a
 * seller quotes through PublishPriceActivity and a buyer reads received quotations and contacts
 * the seller. The home screen announces unread quotations, a buyer cannot quote his own purchase,
 * and automatic quotation requires a supply on sale and follows the picked unit. Helpers publish
 * purchases and quotations directly through the app's PurchaseNewApiService and switch the app's
 * session with signUp, logout and SMS sign-in, so the screens under test start from server data.
 * follow opens any screen by its link name through RedirectActivityUtil from a fresh purchase
 * hall. purchaseBy is public because PublishPurchaseTest uses it too.
 */
package com.meldetra.huinongbao.sale;

import static com.meldetra.huinongbao.home.HomeFeedTest.release;
import static com.meldetra.huinongbao.transaction.Screens.awaitScreen;
import static com.meldetra.huinongbao.transaction.Screens.pause;
import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static com.meldetra.huinongbao.transaction.Screens.row;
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
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.mine.activity.ObtainPriceListActivity;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.meldetra.huinongbao.sale.activity.AutomaticQuotationActivity;
import com.meldetra.huinongbao.sale.activity.PublishPriceActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.sale.activity.QuotationStaffListActivity;
import com.meldetra.huinongbao.sale.model.bean.PublishPurchaseResponseBean;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.utils.ClickThrottle;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Quotations: a seller quotes a buyer's purchase from its detail; his sent quotation and the quotation list show it. */
@RunWith(RobolectricTestRunner.class)
public class QuotationTest {
    /**
     * Shared by every test, so quotations, supplies and users from earlier tests stay on it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void freshStart() {
        // The throttle's time is static, so a tap from an earlier test could otherwise block the
        // first click here.
        ClickThrottle.reset();
    }

    @Test
    public void quoteFromPurchaseDetailIsKept() throws Exception {
        // The purchase is made as the buyer. The seller signs up next, so the release and quote go
        // out as the seller.
        long purchaseId = purchaseBy(server, "13600000101", "玉米", 1004);
        signUp(server, "13600000102");
        // Released in category 1004, the purchase's category; its title is what the price screen
        // is awaited for.
        release("东北玉米 统货", 1004);

        Activity detail = follow("purchaseDetail", String.valueOf(purchaseId));
        waitFor(() -> texts(detail).contains("玉米"));
        detail.findViewById(R.id.tv_quote_btn).performClick();
        // The quote button starts PublishPriceActivity; the started intent builds that screen.
        Activity price = Robolectric.buildActivity(PublishPriceActivity.class, awaitScreen(detail)).setup().get();
        // Waits for the seller's supply to load into the price screen before entering a price.
        waitFor(() -> texts(price).contains("东北玉米"));
        ((EditText) price.findViewById(R.id.pubilsh_price)).setText("3.5");
        pause();
        price.findViewById(R.id.pubilsh_price_btn).performClick();
        // The price screen finishes once the quotation is sent.
        waitFor(price::isFinishing);

        // A result of 0 means the seller has no quotation for the purchase; the toast then
        // explains the failed send.
        long quotationId = server.quotations.quotationOf(server.users.byMobile("13600000102"), purchaseId);
        assertTrue(ShadowToast.getTextOfLatestToast(), quotationId != 0);
        JSONObject quote = server.quotations.byId.get(quotationId);
        assertEquals(purchaseId, quote.getLongValue("purchaseInfoId"));
        assertEquals(3.5, quote.getDoubleValue("price"), 0);
        // The sent-quotation detail takes the kept quotation's id as a string and shows the price
        // with 元.
        Activity sent = follow("sendPriceDetail", quote.getString("id"));
        waitFor(() -> texts(sent).contains("3.5元"));
        assertTrue(texts(sent), texts(sent).contains("3.5元"));
        // Built with the purchase id, using the detail activity as context; the new price must
        // appear among its rows.
        Activity staff = Robolectric.buildActivity(QuotationStaffListActivity.class,
                QuotationStaffListActivity.createIntent(detail, String.valueOf(purchaseId), true)).setup().get();
        waitFor(() -> texts(staff).contains("3.5"));
        assertTrue(texts(staff), texts(staff).contains("3.5"));
    }

    @Test
    public void buyerReadsTheQuotationReceived() throws Exception {
        // quotedPurchase ends with the buyer signed in again, so the received detail is read as
        // the buyer.
        long purchaseId = quotedPurchase("13600000105", "13600000106", "吉林玉米", 4.2);
        long quotationId = server.quotations.quotationOf(server.users.byMobile("13600000106"), purchaseId);
        // obtainPriceDetail takes the quotation id the server assigned to this seller and
        // purchase.
        Activity received = follow("obtainPriceDetail", String.valueOf(quotationId));
        waitFor(() -> texts(received).contains("4.2"));
        assertTrue(texts(received), texts(received).contains("4.2"));
        // the quoted supply (its category, spec and state) and the seller's area
        assertTrue(texts(received), texts(received).contains("玉米 |销售中") && texts(received).contains("统货 ")
                && texts(received).contains("山东省烟台市"));
    }

    /** The buyer's 我的采购 counts the quotations his purchase received; its 收到的报价 lists the seller's quotation. */
    @Test
    public void buyerSeesTheQuotationsOfHisPurchase() throws Exception {
        quotedPurchase("13600000109", "13600000110", "黑龙江玉米", 4.6);
        // An empty parameter opens the buyer's own purchase list.
        Activity mine = follow("myPurchaseList", "");
        // "1条报价" requires exactly one quotation for this purchase.
        waitFor(() -> Screens.rowWith(mine.getWindow().getDecorView(), "1条报价") != null);
        Screens.rowWith(mine.getWindow().getDecorView(), "1条报价").findViewById(R.id.btn__show_purchase).performClick();
        Activity received = Robolectric.buildActivity(ObtainPriceListActivity.class, awaitScreen(mine)).setup().get();
        // The price is shown with two decimals, so 4.6 appears as 4.60.
        waitFor(() -> texts(received).contains("报价：4.60"));
        assertTrue(texts(received), texts(received).contains("卖家：13600000110"));
        // The unit 斤 comes from the quotationUnit that quotedPurchase sends.
        assertTrue(texts(received), texts(received).contains("报价：4.60|元/斤"));
        // The place comes from the provinceId and cityId that quotedPurchase sends.
        assertTrue(texts(received), texts(received).contains("发货地：山东省烟台市"));
        // 聊生意 opens the chat with the seller; the quotation is kept as contacted
        Screens.rowWith(received.getWindow().getDecorView(), "报价：4.60").findViewById(R.id.send_online_btn).performClick();
        // Only the end of the started class name is checked.
        assertTrue(awaitScreen(received).getComponent().getClassName().endsWith("P2PMessageActivity"));
        // The wait accepts any contacted quotation. The assertion then narrows to the one priced
        // 4.6, since other tests leave quotations behind.
        waitFor(() -> server.quotations.byId.values().stream().anyMatch(q -> q.getBooleanValue("quotationContactFlag")));
        assertTrue(server.quotations.byId.values().stream().anyMatch(q -> q.getDoubleValue("price") == 4.6
                && q.getBooleanValue("quotationContactFlag")));
    }

    @Test
    public void buyerHomeAnnouncesUnreadQuotations() throws Exception {
        quotedPurchase("13600000107", "13600000108", "辽宁玉米", 3.9);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        // The announcement comes in a dialog once home has loaded the unread quotations, so both
        // must hold before reading it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("等人对您采购进行了报价"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("等人对您采购进行了报价"));
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the dialog and tearing home down keeps its screens and work from reaching
        // later tests.
        home.pause().stop().destroy();
        waitFor(() -> true);
    }

    @Test
    public void ownPurchaseCannotBeQuoted() throws Exception {
        long purchaseId = purchaseBy(server, "13600000103", "玉米", 1004);
        Activity detail = follow("purchaseDetail", String.valueOf(purchaseId));
        waitFor(() -> texts(detail).contains("玉米"));
        // Counted before the click, so any new quotation would show as a larger size.
        int kept = server.quotations.byId.size();
        detail.findViewById(R.id.tv_quote_btn).performClick();
        waitFor(() -> "不能给自己的采购报价".equals(ShadowToast.getTextOfLatestToast())); // other requests may toast first
        assertEquals("不能给自己的采购报价", ShadowToast.getTextOfLatestToast());
        // An unchanged size shows the refused click created no quotation.
        assertEquals(kept, server.quotations.byId.size());
    }

    @Test
    public void automaticQuotationNeedsASupplyThenIsSaved() throws Exception {
        signUp(server, "13600000104");
        PurchaseListActivity hall = Robolectric.buildActivity(PurchaseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseListActivity.class)).setup().get();
        // Drains every activity the hall started when opening, so peekNextStartedActivity below
        // sees only what checkAutomaticQuotation starts.
        while (shadowOf(hall).getNextStartedActivity() != null) {
            // what the hall started on opening
        }
        // With no supply on sale, the check shows a dialog and starts no screen.
        PurchaseFlowHelper.checkAutomaticQuotation(hall);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还没有在售的供应"));
        assertNull(shadowOf(hall).peekNextStartedActivity());

        // After one supply is released, the same check must start AutomaticQuotationActivity.
        release("山东玉米", 1004);
        PurchaseFlowHelper.checkAutomaticQuotation(hall);
        Intent intent = awaitScreen(hall);
        assertEquals(AutomaticQuotationActivity.class.getName(), intent.getComponent().getClassName());
        AutomaticQuotationActivity auto = Robolectric.buildActivity(AutomaticQuotationActivity.class, intent).setup().get();
        // Opens a bottom sheet of the seller's supplies; its first row is the supply just
        // released.
        auto.findViewById(R.id.supply_info_tv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        RecyclerView supplies = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_id);
        waitFor(() -> row(supplies, 0) != null);
        row(supplies, 0).performClick();
        ((EditText) auto.findViewById(R.id.num_min)).setText("10");
        ((EditText) auto.findViewById(R.id.num_max)).setText("100");
        ((EditText) auto.findViewById(R.id.price_num)).setText("2.8");
        // Sent with the picked supply, a range of 10 to 100 and a price of 2.8.
        auto.findViewById(R.id.btn_commit_id).performClick();
        waitFor(auto::isFinishing);

        // Exactly one saved quotation, because the other automatic-quotation test never commits.
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, server.quotations.auto.size());
        JSONObject kept = server.quotations.auto.values().iterator().next();
        assertEquals("山东玉米", kept.getString("title"));
        assertEquals(2.8, kept.getDoubleValue("price"), 0);
        // maxNum carries num_max, 100; num_min is not checked.
        assertEquals(100, kept.getLongValue("maxNum"));
    }

    @Test
    public void automaticQuotationPriceFollowsThePickedUnit() throws Exception {
        signUp(server, "18724000002");
        release("河北玉米", 1004); // sold by the 斤; 玉米 is also sold by the 吨
        // Opened directly, without extras and without going through the hall's check.
        AutomaticQuotationActivity auto = Robolectric.buildActivity(AutomaticQuotationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AutomaticQuotationActivity.class)).setup().get();
        auto.findViewById(R.id.supply_info_tv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        RecyclerView supplies = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_id);
        waitFor(() -> row(supplies, 0) != null);
        row(supplies, 0).performClick();
        // Kept so the wait below can tell when a new dialog, the unit list, has replaced it.
        Dialog supplyDialog = ShadowDialog.getLatestDialog();
        auto.findViewById(R.id.tv_unit_select).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != supplyDialog);
        View units = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_id);
        waitFor(() -> Screens.rowWith(units, "吨") != null);
        Screens.rowWith(units, "吨").performClick();
        assertEquals("吨", ((TextView) auto.findViewById(R.id.tv_unit_select)).getText().toString());
        // Picking 吨 must change both the unit label and the price unit, which becomes 元/吨.
        assertEquals("元/吨", ((TextView) auto.findViewById(R.id.price_unit)).getText().toString());
    }

    /**
     * The buyer's purchase of 玉米, quoted by the seller with his supply of that title (sent as PublishPriceActivity
     * sends it); then the buyer signs in again. The purchase's id.
     */
    private static long quotedPurchase(String buyer, String seller, String supplyTitle, double price) throws Exception {
        // Category 1004 matches the release below, so the supply and purchase share it.
        long purchaseId = purchaseBy(server, buyer, "玉米", 1004);
        signUp(server, seller);
        release(supplyTitle, 1004);
        Map<String, Object> quote = new HashMap<>();
        quote.put("purchaseInfoId", purchaseId);
        // Finds the seller's supply by title. Titles must differ across the shared server, or
        // findFirst could pick another test's supply; get throws if none matches.
        quote.put("supplyId", server.supplies.byId.values().stream().filter(sup -> supplyTitle.equals(sup.getString("title")))
                .findFirst().get().getLongValue("supplyId"));
        quote.put("price", price);
        quote.put("quotationUnit", "斤");
        quote.put("provinceId", 370000); // the supply's place (山东省烟台市)
        quote.put("cityId", 370600);
        // Sent as the seller, who is signed in after the signUp above.
        BaseHttpResult<Object> sent = RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .insertQuotation(quote).blockingFirst();
        assertEquals(sent.getMessage(), 0, sent.getErrorCode());
        // Logging out and signing in by SMS switches the app's session back to the buyer.
        HnUserInfoManager.logout(RuntimeEnvironment.getApplication());
        signInBySms(server, openLogin(), buyer);
        return purchaseId;
    }

    /** Signs the buyer up and publishes a purchase through the app's PurchaseNewApiService; its id. */
    public static long purchaseBy(StubServer server, String mobile, String title, long cateId) throws Exception {
        // Leaves this mobile signed in for the publish request and for the caller.
        signUp(server, mobile);
        Map<String, Object> purchase = new HashMap<>();
        purchase.put("buyTitle", title);
        purchase.put("cateId", cateId);
        // A fixed 20 吨 order; callers use only the returned id and the title.
        purchase.put("qty", 20);
        purchase.put("measureUnit", "吨");
        BaseHttpResult<PublishPurchaseResponseBean> answer = RequestManager.getInstance()
                .createRequestService(PurchaseNewApiService.class).publishPurchase(purchase).blockingFirst();
        assertEquals(answer.getMessage(), 0, answer.getErrorCode());
        // The id comes from the server's answer to the publish request.
        return answer.getData().getPurchaseId();
    }

    /** Follows the app's link (RedirectActivityUtil) from the purchase hall and opens the screen it starts. */
    private static Activity follow(String page, String param) throws Exception {
        // Builds a new hall as the host on every call.
        PurchaseListActivity host = Robolectric.buildActivity(PurchaseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseListActivity.class)).setup().get();
        RedirectActivityUtil.redirectActivity(host, page, param);
        Intent intent = awaitScreen(host);
        assertNotNull(page, intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
