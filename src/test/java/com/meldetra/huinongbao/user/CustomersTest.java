/*
 * Exercises the customer-management screens against one StubServer shared by the class.
 * openCustomer sets up a buyer who publishes an apple purchase and a seller who releases an apple
 * supply. It then opens the customer list through RedirectActivityUtil with a link name and JSON
 * parameters, waits for the buyer's row and opens the customer detail; oldCustomers opens the
 * old-customer tab the same way. Tests page the detail's ViewPager to its follow-up, interest,
 * browse and trade tabs, or go through grouping and mass sending, and compare the screens with
 * what the server recorded. Every test uses fresh mobile numbers, so one test's records do not mix
 * with another's.
 */
package com.meldetra.huinongbao.user;

import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.mine.activity.CustomerDetailsActivity;
import com.meldetra.huinongbao.mine.activity.CustomerManagementActivity;
import com.meldetra.huinongbao.mine.activity.MassSendToActivity;
import com.meldetra.huinongbao.chat.activity.CustomerGroupMessageActivity;
import com.meldetra.huinongbao.chat.model.bean.GroupMsgRecInfos;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.mine.view.fragment.CustomerDetailsFollowUpFragment;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Customer management: a buyer with a purchase in the seller's category is an intent customer; its detail tabs. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {
    /**
     * Shared across the class; tests read its users, customers, members and purchases directly.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** The buyer (named name) wants apples, the seller supplies apples; returns the seller's customer detail, opened from the list. */
    private static CustomerDetailsActivity openCustomer(String buyer, String name, String seller) throws Exception {
        // Registers the buyer and sets its contact name, which is the text later used to find the
        // buyer's row.
        signUp(server, buyer);
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .updateLinkMan(Collections.singletonMap("linkMan", name)).blockingFirst();
        Map<String, Object> purchase = new HashMap<>();
        purchase.put("buyTitle", "红富士苹果");
        // cateId 1001 is the 苹果 category id the other tests here also use; its match with the
        // seller's apple supply is what lists the buyer as an intent customer.
        purchase.put("cateId", 1001);
        purchase.put("qty", 500);
        purchase.put("measureUnit", "斤");
        // The test expects error code 0 for the published purchase, so a rejected purchase stops
        // the test here instead of leaving an empty list to wait on.
        assertEquals(0, RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .publishPurchase(purchase).blockingFirst().getErrorCode());
        // From here on the flow acts as the seller, whose customer list should hold the buyer.
        signUp(server, seller);
        Screens.releaseSupply("陕西红富士");

        // A bare Activity serves as the host the redirect starts from, and Screens.awaitScreen
        // returns the intent that it started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // selectedTab intentCustomer makes the customer list open on the 意向客户 tab.
        RedirectActivityUtil.redirectActivity(host, "customerManagement", "{\"selectedTab\":\"intentCustomer\"}");
        CustomerManagementActivity customers = Screens.open(CustomerManagementActivity.class, Screens.awaitScreen(host));
        // the buyer published today: the 意向客户 tab carries a red point
        View intentDot = ((android.view.ViewGroup) ((android.view.ViewGroup) customers.findViewById(R.id.tab_lay)).getChildAt(1)).getChildAt(1);
        waitFor(() -> intentDot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, intentDot.getVisibility());
        ((HnSwipeRefreshLayout) customers.findViewById(R.id.swp)).autoRefresh(); // the user pulls the list down
        // rv_intent_visitor is the intent-customer list, and its rows show the contact name the
        // buyer set.
        View list = customers.findViewById(R.id.rv_intent_visitor);
        waitFor(() -> rowWith(list, name) != null);
        rowWith(list, name).performClick();
        // The row click starts the detail screen, which the test opens from that intent.
        CustomerDetailsActivity detail = Screens.open(CustomerDetailsActivity.class, Screens.awaitScreen(customers));
        // Returns only after the detail has loaded the buyer's name, so callers can read its tabs
        // right away.
        waitFor(() -> texts(detail).contains(name));
        return detail;
    }

    @Test
    public void intentCustomerDetailTakesFollowUpsAndShowsInterests() throws Exception {
        CustomerDetailsActivity detail = openCustomer("13600000201", "张老板", "13600000202");
        assertTrue(texts(detail), texts(detail).contains("张老板"));

        ((ViewPager) detail.findViewById(R.id.view_page)).setCurrentItem(1); // 跟进
        // Lets the follow-up page attach before its add button is clicked.
        Screens.idle();
        detail.findViewById(R.id.add_follow_up).performClick();
        // The comment input is the latest dialog, the one the add button showed.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_comment)).setText("下周回访，报价3元一斤");
        input.findViewById(R.id.btn_publish_comment).performClick();
        // The follow-up list is found by fragment type among the activity's fragments, not by
        // pager position.
        RecyclerView records = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CustomerDetailsFollowUpFragment).findFirst().get().requireView().findViewById(R.id.rv_list);
        waitFor(() -> texts(records).contains("下周回访，报价3元一斤"));

        assertTrue(texts(records), texts(records).contains("下周回访，报价3元一斤"));
        // The first follow-up the stub server holds must carry the typed text under
        // followingContent.
        assertEquals("下周回访，报价3元一斤", server.customers.followUps.get(0).getString("followingContent"));

        ((ViewPager) detail.findViewById(R.id.view_page)).setCurrentItem(3); // 兴趣: the customer's open purchases
        // Waits for the apple purchase published in openCustomer to appear on the interests tab.
        waitFor(() -> texts(detail).contains("|苹果 |"));
        assertTrue(texts(detail), texts(detail).contains("|苹果 |"));
    }

    @Test
    public void customerPutInAGroupIsOfferedForMassSending() throws Exception {
        CustomerDetailsActivity detail = openCustomer("13600000211", "李老板", "13600000212");
        detail.findViewById(R.id.btn_group).performClick();
        // The group picker appears only after the server answers, so the wait checks both that a
        // dialog exists and that it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        // add_tv in the picker opens a second dialog for naming a new group. getLatestDialog now
        // returns that editor, which is why the picker is kept in its own variable.
        picker.findViewById(R.id.add_tv).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.edit_content)).setText("苹果大客户");
        // The editor's add_tv has the same id as the picker's button but lives in the other
        // dialog; it creates the group, which then shows in the picker's list.
        editor.findViewById(R.id.add_tv).performClick();
        RecyclerView groups = picker.findViewById(R.id.recyclerview_id);
        waitFor(() -> rowWith(groups, "苹果大客户") != null);
        rowWith(groups, "苹果大客户").performClick();
        TextView label = detail.findViewById(R.id.tv_group);
        // Once the customer is in a group, the button label switches to 删老客户 and a toast says the
        // customer was added as an old customer.
        waitFor(() -> "删老客户".contentEquals(label.getText()));
        assertEquals("已添加为老客户可以在老客户列表中跟进", ShadowToast.getTextOfLatestToast());

        // The membership set is keyed by hnUserId, so the seller's id is looked up from its mobile
        // number.
        long seller = server.users.byMobile("13600000212").hnUserId;
        server.customers.members.add(seller); // the seller's paid mass-send membership
        CustomerManagementActivity customers = oldCustomers();
        RecyclerView old = customers.findViewById(R.id.rv_olg_customer);
        waitFor(() -> rowWith(old, "李老板") != null);
        // Row 0 is used once 李老板 is listed. With the membership in place, its mass-send link opens
        // MassSendToActivity rather than the dialog that massSendingNeedsTheMembership expects.
        Screens.row(old, 0).findViewById(R.id.tv_go_mass_to).performClick();
        MassSendToActivity massSend = Screens.open(MassSendToActivity.class, Screens.awaitScreen(customers));
        RecyclerView candidates = massSend.findViewById(R.id.rv_recycleview);
        waitFor(() -> rowWith(candidates, "李老板") != null);
        rowWith(candidates, "李老板").findViewById(R.id.check_box).performClick();
        Screens.pause();
        massSend.findViewById(R.id.btn_create_mass).performClick();

        // The compose screen is not opened; the intent alone carries the chosen recipients as a
        // serializable list.
        Intent compose = shadowOf(massSend).getNextStartedActivity();
        assertEquals(CustomerGroupMessageActivity.class.getName(), compose.getComponent().getClassName());
        List<?> to = (List<?>) compose.getSerializableExtra(CustomerGroupMessageActivity.EXTRA_SENDING_USER_LIST);
        // The recipient id is the buyer's hnUserId as a string, which ties the sent list to the
        // customer grouped above.
        assertEquals(String.valueOf(server.users.byMobile("13600000211").hnUserId), ((GroupMsgRecInfos) to.get(0)).getMsgRecId());
    }

    @Test
    public void massSendingNeedsTheMembership() throws Exception {
        // This seller is never added to server.customers.members.
        signUp(server, "13600000221");
        CustomerManagementActivity customers = oldCustomers();
        RecyclerView old = customers.findViewById(R.id.rv_olg_customer);
        // Waits for a first row to exist before clicking its mass-send link.
        waitFor(() -> Screens.row(old, 0) != null);
        Screens.row(old, 0).findViewById(R.id.tv_go_mass_to).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        // Without the membership, the click shows a notice that the feature is open only to
        // certain members, and Screens.nextScreen returning null shows that no screen was started.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("目前仅对农批通特定会员开放哦！"));
        assertEquals(null, Screens.nextScreen(customers));
    }

    @Test
    public void tradeTabListsTheCustomersPaidOrders() throws Exception {
        // 13600000231 is signed in afterwards as the seller, and 13600000232 is looked up as the
        // buyer of the paid order for 高山苹果.
        Screens.paidOrder(server, "13600000231", "13600000232", "高山苹果");
        LoginActivityTest.signInBySms(server, LoginActivityTest.openLogin(), "13600000231");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        long buyer = server.users.byMobile("13600000232").hnUserId;
        // visitorDetail opens the customer detail directly. visitorAccount is the buyer's
        // hnUserId, spliced into the JSON as a string, and visitorAccountType is the string 1.
        RedirectActivityUtil.redirectActivity(host, "visitorDetail", "{\"visitorAccount\":\"" + buyer + "\",\"visitorAccountType\":\"1\"}");
        CustomerDetailsActivity detail = Screens.open(CustomerDetailsActivity.class, Screens.awaitScreen(host));

        ((ViewPager) detail.findViewById(R.id.view_page)).setCurrentItem(4); // 交易
        // The trade tab shows the paid order as 向您购买了 followed by the product title in quotes.
        waitFor(() -> texts(detail).contains("向您购买了\"高山苹果\""));

        assertTrue(texts(detail), texts(detail).contains("向您购买了\"高山苹果\""));
    }

    /** A buyer who ordered before orders again: the seller's 老客户 tab carries a red point. */
    @Test
    public void secondOrderMarksTheOldCustomersTab() throws Exception {
        JSONObject first = Screens.paidOrder(server, "13600000251", "13600000252", "秦冠苹果");
        // Reads the product id from the first order's first detail line and places another order
        // for that product with Screens.createOrder.
        Screens.createOrder(server, first.getJSONArray("orderDetails").getJSONObject(0).getLongValue("productId"), 2);
        LoginActivityTest.signInBySms(server, LoginActivityTest.openLogin(), "13600000251");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The list opens on the myVisitor tab, yet the dot checked below belongs to the third tab
        // of tab_lay, the 老客户 tab.
        RedirectActivityUtil.redirectActivity(host, "customerManagement", "{\"selectedTab\":\"myVisitor\"}");
        CustomerManagementActivity customers = Screens.open(CustomerManagementActivity.class, Screens.awaitScreen(host));
        View oldDot = ((android.view.ViewGroup) ((android.view.ViewGroup) customers.findViewById(R.id.tab_lay)).getChildAt(2)).getChildAt(1);
        waitFor(() -> oldDot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, oldDot.getVisibility());
    }

    @Test
    public void browseTabListsTheCustomersVisits() throws Exception {
        signUp(server, "13600000241");
        Map<String, Object> purchase = new HashMap<>();
        purchase.put("buyTitle", "烟台苹果");
        purchase.put("cateId", 1001);
        purchase.put("qty", 300);
        purchase.put("measureUnit", "斤");
        assertEquals(0, RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .publishPurchase(purchase).blockingFirst().getErrorCode());
        // The purchase id is found by title among all purchases the server holds, because the
        // reply to publishPurchase is only checked for its error code.
        long purchaseId = server.purchases.byId.values().stream().filter(p -> "烟台苹果".equals(p.getString("buyTitle")))
                .findFirst().get().getLongValue("purchaseId");
        // The second user then fetches the purchase detail, which the browse tab later reports as
        // a visit by this customer.
        signUp(server, "13600000242");
        // what PurchaseDetailActivity asks when the customer opens the purchase
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getPurchaseDetail(Collections.singletonMap("purchaseId", purchaseId)).blockingFirst();
        // Signs the publisher back in, so the visitor detail shows the visits to the publisher's
        // purchase.
        LoginActivityTest.signInBySms(server, LoginActivityTest.openLogin(), "13600000241");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        long customer = server.users.byMobile("13600000242").hnUserId;
        RedirectActivityUtil.redirectActivity(host, "visitorDetail", "{\"visitorAccount\":\"" + customer + "\",\"visitorAccountType\":\"1\"}");
        CustomerDetailsActivity detail = Screens.open(CustomerDetailsActivity.class, Screens.awaitScreen(host));

        ((ViewPager) detail.findViewById(R.id.view_page)).setCurrentItem(2); // 浏览
        waitFor(() -> texts(detail).contains("浏览采购\"烟台苹果\""));

        // One fetch of the detail must show as 浏览次数：1.
        assertTrue(texts(detail), texts(detail).contains("浏览采购\"烟台苹果\"") && texts(detail).contains("浏览次数：1"));
    }

    /** The customer list's old-customer tab, as a "customerManagement" link opens it. */
    private static CustomerManagementActivity oldCustomers() throws Exception {
        // Follows the same redirect path as openCustomer, with selectedTab set to oldCustomer, and
        // uses a new host Activity on each call.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectActivityUtil.redirectActivity(host, "customerManagement", "{\"selectedTab\":\"oldCustomer\"}");
        return Screens.open(CustomerManagementActivity.class, Screens.awaitScreen(host));
    }
}
