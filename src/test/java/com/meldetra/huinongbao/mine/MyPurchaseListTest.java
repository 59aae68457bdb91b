/*
 * Exercises MyPurchaseListActivity, the list of the signed-in buyer's own purchases, against a
 * shared StubServer. Purchases are published or stopped through PurchaseNewApiService calls that
 * block until the server answers, or made with QuotationTest.purchaseBy. The list is then opened
 * as the app's redirect opens it and read as on-screen text. The tests cover a single listing,
 * paging without duplicates, the row buttons for refresh and republish, and the redirect to login
 * when no one is signed in.
 */
package com.meldetra.huinongbao.mine;

import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static com.meldetra.huinongbao.user.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.activity.MyPurchaseListActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.sale.QuotationTest;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.user.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My purchase list: the purchases the signed-in user published, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyPurchaseListTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void signOut() {
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void publishedPurchaseIsListed() throws Exception {
        signInBySms(server, openLogin(), "13800000087");
        Map<String, Object> purchase = new HashMap<>();
        purchase.put("buyTitle", "求购沙糖桔");
        purchase.put("qty", 1234);
        BaseHttpResult<?> published = RequestManager.getInstance()
                .createRequestService(PurchaseNewApiService.class)
                .publishPurchase(purchase).blockingFirst();
        // An errorCode of 0 means success. Otherwise the server's message is shown.
        assertEquals(published.getMessage(), 0, published.getErrorCode());

        MyPurchaseListActivity list = open();
        // the row names the category and breed (none here: "不限") and shows the quantity
        waitFor(() -> texts(list).contains("采购1234"));
        assertTrue(texts(list), texts(list).contains("采购1234"));
    }

    /** Scrolled to its end, the list holds each of the buyer's 11 purchases once (the app asks for pages of 10). */
    @Test
    public void scrolledListHoldsEachPurchaseOnce() throws Exception {
        signInBySms(server, openLogin(), "13800000088");
        // Eleven purchases, with quantities 1001 to 1011, are one more than a page of 10, so a
        // second page is needed.
        for (int qty = 1001; qty <= 1011; qty++) {
            Map<String, Object> purchase = new HashMap<>();
            purchase.put("buyTitle", "求购沙糖桔");
            purchase.put("qty", qty);
            RequestManager.getInstance().createRequestService(PurchaseNewApiService.class).publishPurchase(purchase).blockingFirst();
        }
        MyPurchaseListActivity list = open();
        // 1001 was published first, so it appears only after scrolling has fetched the second
        // page.
        waitFor(() -> scrolledThrough(list).contains("采购1001")); // the oldest, on the second page
        Screens.pause();
        String rows = scrolledThrough(list);
        for (int qty = 1001; qty <= 1011; qty++) {
            // With limit -1, split keeps trailing empty parts, so parts minus one counts the
            // occurrences. For example, x采购1005y splits into 2 parts, which is one occurrence.
            assertEquals(rows, 1, rows.split("采购" + qty, -1).length - 1);
        }
    }

    /** 采购中's 刷新 refreshes the buyer's purchase: the row then shows the once-a-day note in its place. */
    @Test
    public void buyerRefreshesHisPurchase() throws Exception {
        long purchaseId = QuotationTest.purchaseBy(server, "13800000098", "苹果", 1004);
        MyPurchaseListActivity list = open();
        waitFor(() -> Screens.rowWith(list.getWindow().getDecorView(), "刷新") != null);
        // The button clicked is btn_del_purchase, found inside the row that shows 刷新.
        Screens.rowWith(list.getWindow().getDecorView(), "刷新").findViewById(R.id.btn_del_purchase).performClick();
        waitFor(() -> "已刷新\n将获得更多询盘机会".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已刷新\n将获得更多询盘机会", ShadowToast.getTextOfLatestToast());
        // The refresh leaves a refreshTime on the server's record of the purchase.
        assertTrue(server.purchases.byId.get(purchaseId).containsKey("refreshTime"));
    }

    /** 已停止's 重新上架 opens the buyer's ended purchase again: it leaves that tab and is listed under 采购中. */
    @Test
    public void buyerRepublishesHisEndedPurchase() throws Exception {
        long purchaseId = QuotationTest.purchaseBy(server, "13800000099", "梨", 1004);
        Map<String, Object> ended = new HashMap<>();
        ended.put("purchaseId", String.valueOf(purchaseId));
        // The purchase is stopped through the API, so it is under 已停止 when the list opens.
        RequestManager.getInstance().createRequestService(PurchaseNewApiService.class).stopPurchase(ended).blockingFirst();
        MyPurchaseListActivity list = open();
        // radio2 is the tab holding the stopped purchase, and radio1 is the one showing 刷新 rows.
        list.findViewById(R.id.radio2).performClick();
        waitFor(() -> Screens.rowWith(list.getWindow().getDecorView(), "重新上架") != null);
        Screens.rowWith(list.getWindow().getDecorView(), "重新上架").findViewById(R.id.btn_del_purchase).performClick();
        // The row with 重新上架 leaving this tab shows that the republish took effect.
        waitFor(() -> Screens.rowWith(list.getWindow().getDecorView(), "重新上架") == null);
        list.findViewById(R.id.radio1).performClick();
        waitFor(() -> Screens.rowWith(list.getWindow().getDecorView(), "刷新") != null);
        assertTrue(texts(list), Screens.rowWith(list.getWindow().getDecorView(), "刷新") != null);
        // The server's state for the purchase is 1 again after republishing.
        assertEquals(1, server.purchases.byId.get(purchaseId).getIntValue("state"));
    }

    @Test
    public void signedOutUserIsSentToLogin() {
        // No user is signed in here, because signOut runs after every test.
        MyPurchaseListActivity list = open();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The list's rows, read while scrolling it to its end (each row once). */
    private static String scrolledThrough(MyPurchaseListActivity list) {
        RecyclerView rows = list.findViewById(R.id.rv);
        StringBuilder listed = new StringBuilder();
        // getItemCount is read again on each pass, so rows that arrive from a further page during
        // the loop are read too.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to before it is read, because the RecyclerView has views
            // only for rows near the screen.
            rows.scrollToPosition(i);
            View row = Screens.row(rows, i);
            // Screens.row may give null for a row that is not laid out, and such a row adds
            // nothing.
            listed.append(row == null ? "" : texts(row));
        }
        return listed.toString();
    }

    /** As RedirectActivityUtil opens it for "myPurchaseList". */
    private static MyPurchaseListActivity open() {
        // A bare Activity is the caller whose intent starts the list.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        return Robolectric.buildActivity(MyPurchaseListActivity.class, new Intent(from, MyPurchaseListActivity.class)).setup().get();
    }
}
