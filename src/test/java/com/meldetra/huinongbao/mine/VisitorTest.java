/*
 * Robolectric tests that drive the visitor screens against a StubServer started once for the
 * class. The helper visited signs up a buyer, publishes one purchase, has a seller fetch that
 * purchase's detail, optionally adds the seller to the server's members, and then signs the buyer
 * back in. Each test then opens a screen, either directly, through RedirectActivityUtil, or from
 * Home. It waits with waitFor until rows arrive from the server, then asserts on the rendered
 * texts. Users, purchases and visits stay on the shared server between tests, so each test uses
 * its own mobile numbers, and signOut clears the current user after every test.
 */
package com.meldetra.huinongbao.mine;

import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvetro.common.http.RequestManager;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.mine.activity.CustomerManagementActivity;
import com.meldetra.huinongbao.mine.activity.CustomerDetailsActivity;
import com.meldetra.huinongbao.mine.activity.MyImportantVisitorActivity;
import com.meldetra.huinongbao.mine.activity.VisitorListFilterActivity;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.webview.WebContainerTest;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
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

/** Visitors: who opened the user's purchase or supply; members among them are the user's important customers. */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {
    /**
     * Started once in startServer and shared by every test, so users and purchases made by one
     * test are still there for the next; that is why every test signs up different mobiles.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void signOut() {
        // Runs after each test so the next one starts with no current user; each test makes its
        // own user current through signUp or signInBySms.
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void memberWhoOpenedThePurchaseIsAnImportantCustomer() throws Exception {
        // Buyer 13800000093 publishes 红富士苹果, and seller 13800000094, named 刘老板 and made a member,
        // opens it, so the buyer should see exactly one important customer.
        visited("13800000093", "13800000094", "刘老板", true);
        // MyVisitorFragment's 重要客户 entry: UiUtil.startActivity(getActivity(), MyImportantVisitorActivity.class)
        MyImportantVisitorActivity important = open(MyImportantVisitorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyImportantVisitorActivity.class));
        View root = important.getWindow().getDecorView();
        // The list fills asynchronously from the server, and rowWith stays null until a row
        // showing 刘老板 is rendered.
        waitFor(() -> rowWith(root, "刘老板") != null);
        // The screen's whole text is the failure message, so a failing run shows what was rendered
        // instead of the expected count line and purchase title.
        assertTrue(texts(important), texts(important).contains("30日有1个重要客户") && texts(important).contains("红富士苹果"));

        rowWith(root, "刘老板").performClick();
        // The row click started CustomerDetailsActivity, and CertificationSubmitTest.next supplies
        // the intent the screen is built from, so the details page gets the extras the row sent.
        CustomerDetailsActivity detail = open(CustomerDetailsActivity.class,
                CertificationSubmitTest.next(important, CustomerDetailsActivity.class));
        waitFor(() -> texts(detail).contains("刘老板"));
        assertTrue(texts(detail), texts(detail).contains("刘老板"));
    }

    @Test
    public void visitorFilterKeepsTheImportantCustomers() throws Exception {
        // Both calls use buyer 13800000095; on the second call the buyer already exists, so no new
        // purchase is published and both sellers visit the same purchase.
        visited("13800000095", "13800000096", "孙老板", true);
        // 周老板 is not added to the members, so only 孙老板 should pass the important filter.
        visited("13800000095", "13800000097", "周老板", false);
        // A bare activity serves only as the context the redirect starts from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The JSON parameter selects the myVisitor tab, so CustomerManagementActivity opens on the
        // visitor list held in rv_visitor.
        RedirectActivityUtil.redirectActivity(host, "customerManagement", "{\"selectedTab\":\"myVisitor\"}");
        CustomerManagementActivity customers = open(CustomerManagementActivity.class,
                CertificationSubmitTest.next(host, CustomerManagementActivity.class));
        View list = customers.findViewById(R.id.rv_visitor);
        // Both visitors must be listed before filtering; otherwise the later absence of 周老板 would
        // prove nothing about the filter.
        waitFor(() -> rowWith(list, "周老板") != null && rowWith(list, "孙老板") != null);

        customers.findViewById(R.id.tv_more_filter).performClick();
        Intent filterIntent = CertificationSubmitTest.next(customers, VisitorListFilterActivity.class);
        VisitorListFilterActivity filter = open(VisitorListFilterActivity.class, filterIntent);
        ((RadioGroup) filter.findViewById(R.id.rg_customer)).check(R.id.rb_important);
        filter.findViewById(R.id.btn_commit).performClick();
        // Robolectric does not pass results between activities by itself, so the filter screen's
        // result code and intent are handed to customers by hand, as onActivityResult would
        // receive them.
        shadowOf(customers).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Waiting on both rows at once means the old, unfiltered list cannot satisfy the condition
        // while the reload is still in flight.
        waitFor(() -> rowWith(list, "周老板") == null && rowWith(list, "孙老板") != null);

        assertTrue(texts(list), rowWith(list, "孙老板") != null && rowWith(list, "周老板") == null);
    }

    /** A buyer opens the seller's supply from Home: the seller's 我的访客 counts them today and lists the visit. */
    @Test
    public void buyerWhoOpenedTheSupplyIsTodaysVisitor() throws Exception {
        // Seller 13800000098 signs up and releases 富平柿饼 as the current user.
        Screens.signUp(server, "13800000098");
        Screens.releaseSupply("富平柿饼");
        // The buyer signs up after the release and is the current user while Home and the supply
        // page are opened.
        Screens.signUp(server, "13800000099");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        BaseWebViewActivity web = MyFavoriteTest.supplyPage(home, "富平柿饼");
        // Robolectric's WebView only records the URL it is asked to load, so that URL is passed on
        // to WebContainerTest.page.
        WebContainerTest.page(shadowOf(WebContainerTest.find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl()); // the web view loads it
        // The seller signs back in through the login screen to look at its own visitors.
        LoginActivityTest.signInBySms(server, LoginActivityTest.openLogin(), "13800000098");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectActivityUtil.redirectActivity(host, "customerManagement", "{\"selectedTab\":\"myVisitor\"}");
        CustomerManagementActivity customers = open(CustomerManagementActivity.class,
                CertificationSubmitTest.next(host, CustomerManagementActivity.class));
        View list = customers.findViewById(R.id.rv_visitor);
        waitFor(() -> rowWith(list, "富平柿饼") != null);

        // The supply's row must show the buyer's mobile, 13800000099, as the visitor.
        assertTrue(texts(list), texts(rowWith(list, "富平柿饼")).contains("13800000099"));
        // Exactly one visit was made today, the buyer's, so the counter reads "1".
        assertEquals("1", ((TextView) customers.findViewById(R.id.today_num_visitor)).getText().toString());
    }

    /** The buyer's purchase, opened by the seller (with or without the paid membership); the buyer signed in again. */
    private static void visited(String buyer, String seller, String sellerName, boolean member) throws Exception {
        // The purchase is published only the first time a buyer is seen, which lets several calls
        // with one buyer share that single purchase; signUp makes the buyer current, so
        // publishPurchase runs as the buyer.
        if (server.users.byMobile(buyer) == null) {
            signUp(server, buyer);
            Map<String, Object> purchase = new HashMap<>();
            purchase.put("buyTitle", "红富士苹果");
            purchase.put("cateId", 1001);
            purchase.put("qty", 500);
            purchase.put("measureUnit", "斤");
            // blockingFirst waits for the Rx response, and an errorCode of 0 is taken as success.
            assertEquals(0, RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                    .publishPurchase(purchase).blockingFirst().getErrorCode());
        }
        // Finds the buyer's purchase in server state by comparing hnUserId as a string; get()
        // throws if the buyer has no purchase.
        long purchaseId = server.purchases.byId.values().stream()
                .filter(p -> p.getString("hnUserId").equals(String.valueOf(server.users.byMobile(buyer).hnUserId)))
                .findFirst().get().getLongValue("purchaseId");

        // After signUp the seller is the current user, so the next two requests are sent as the
        // seller.
        signUp(server, seller);
        // linkMan is the name the visitor lists show, for example 刘老板.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .updateLinkMan(Collections.singletonMap("linkMan", sellerName)).blockingFirst();
        // what PurchaseDetailActivity asks when the seller opens the purchase
        assertEquals(0, RequestManager.getInstance().createRequestService(PurchaseNewApiService.class)
                .getPurchaseDetail(Collections.singletonMap("purchaseId", purchaseId)).blockingFirst().getErrorCode());
        // Membership is recorded in server.visitors.members by the seller's hnUserId, after the
        // visit has already been made.
        if (member) {
            server.visitors.members.add(server.users.byMobile(seller).hnUserId); // the seller's paid membership
        }
        // Signing the buyer in again leaves the caller on the buyer's side, ready to look at its
        // visitors.
        LoginActivityTest.signInBySms(server, LoginActivityTest.openLogin(), buyer);
    }
}
