/*
 * Robolectric tests of the buyer's and the seller's order lists. They run against one StubServer
 * that is started once for the class and shared by every test, so each test signs up its own
 * mobile numbers. A typical test signs up a seller, releases a supply, signs up a buyer and
 * creates an order through the stub. It then opens MyOrderListActivity, directly or from
 * HomeActivity's Mine tab, and waits for a row with the supply's title. The Screens helpers drive
 * the screens, and tile finds the grid item that holds a given label.
 */
package com.meldetra.huinongbao.transaction;

import static com.meldetra.huinongbao.transaction.Screens.createOrder;
import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.paidOrder;
import static com.meldetra.huinongbao.transaction.Screens.pause;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.releaseSupply;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.user.LoginActivityTest;
import com.meldetra.huinongbao.transaction.activity.MyOrderListActivity;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Orders: an order made through the app's order-confirm call shows in the buyer's and the seller's order list. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    /**
     * Set once in startServer and kept for the whole class, so orders and users from earlier tests
     * stay on the stub.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void orderShowsInTheBuyersListUnpaid() throws Exception {
        // releaseSupply takes no user, so it runs as whoever signed up last; the second signUp
        // then makes the buyer the current user before the order is made.
        signUp(server, "13500000001");
        long supplyId = releaseSupply("新鲜红富士苹果");
        signUp(server, "13500000002");
        BaseHttpResult<OrderDetailBean> created = createOrder(server, supplyId, 3);
        // The server's own message is the failure text, so a refused order shows why instead of
        // only a non-zero code.
        assertEquals(created.getMessage(), 0, created.getErrorCode());
        assertEquals(0, created.getData().getState());

        // The true flag is the same argument that refundDetail passes as its buyer flag, so this
        // opens the purchase list and not the sale list.
        Activity list = Robolectric.buildActivity(MyOrderListActivity.class,
                MyOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        waitFor(() -> texts(list).contains("新鲜红富士苹果"));
        assertTrue(texts(list), texts(list).contains("新鲜红富士苹果"));
    }

    /** The buyer taps 待发货, then 全部 again before 待发货's list has answered: the order shows under 全部, and the app does not crash. */
    @Test
    public void buyersListOutlivesATabLeftBeforeItsAnswer() throws Exception {
        signUp(server, "18732000003");
        long supplyId = releaseSupply("红心火龙果");
        signUp(server, "18732000004");
        createOrder(server, supplyId, 3);
        MyOrderListActivity list = open(MyOrderListActivity.class, MyOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), true));
        waitFor(() -> rowWith(list.getWindow().getDecorView(), "红心火龙果") != null);

        // what a phone does with an exception that reaches the main thread's handler (RxJava passes on a callback's own)
        Throwable[] crash = new Throwable[1];
        // The current handler is kept so the finally block can put it back; a failed run would
        // otherwise leave later tests with the recording lambda.
        Thread.UncaughtExceptionHandler phone = Thread.currentThread().getUncaughtExceptionHandler();
        // The lambda only stores the exception, so a crash during the tab switching ends up in
        // crash[0] and is reported by the assertNull below.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            ViewGroup tabs = list.findViewById(R.id.tab_state);
            tabs.getChildAt(2).performClick(); // 待发货
            tabs.getChildAt(0).performClick(); // 全部, before 待发货 answers
            waitFor(() -> rowWith(list.getWindow().getDecorView(), "红心火龙果") != null);
            pause();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(phone);
        }
        // String.valueOf gives the exception's text, or "null", as the failure message.
        assertNull(String.valueOf(crash[0]), crash[0]);
        assertTrue(texts(list), rowWith(list.getWindow().getDecorView(), "红心火龙果") != null);
    }

    /** Home → Mine tab → the config's "卖出订单": the seller's order list, with the paid order to send. */
    @Test
    public void sellersOrderListOpensFromTheMineTab() throws Exception {
        paidOrder(server, "13500000004", "13500000005", "高山红富士");
        LoginActivityTest.signInBySms(server, LoginActivityTest.openLogin(), "13500000004");
        HomeActivity home = open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.navigation_home_mine).performClick();
        // The pipes are part of the pattern, so only a text that is exactly 卖出订单, joined by
        // texts() between other texts, counts as a match.
        waitFor(() -> texts(home).contains("|卖出订单|"));
        // Intents queued by the login and home screens are cleared first, so the
        // getNextStartedActivity below returns the intent the tile starts.
        shadowOf(home).clearNextStartedActivities();
        pause();
        tile(home.getWindow().getDecorView(), "卖出订单").performClick();
        // The tile's intent is only checked and then handed to open; the shadow does not start the
        // list by itself.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyOrderListActivity.class.getName(), next.getComponent().getClassName());
        MyOrderListActivity list = open(MyOrderListActivity.class, next);
        waitFor(() -> rowWith(list.getWindow().getDecorView(), "高山红富士") != null);
        assertTrue(texts(list), texts(rowWith(list.getWindow().getDecorView(), "高山红富士")).contains("去发货"));
    }

    /** The function tile (a row of a grid list) showing the text. */
    private static View tile(View root, String text) {
        // contentEquals needs the whole text to match, so a longer label that merely contains the
        // text is passed over.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View view = root;
            // Climbs from the matching TextView to the child whose parent is the RecyclerView,
            // since that item view, not the label, takes the tap; the label must therefore lie
            // inside a RecyclerView.
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view;
        }
        // The instanceof test in the loop condition lets leaf views skip the loop; children are
        // searched depth first, so the first match in child order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = tile(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Returned when neither this view nor any view below it shows the text.
        return null;
    }

    @Test
    public void sellerCannotOrderOwnSupply() throws Exception {
        signUp(server, "13500000003");
        long supplyId = releaseSupply("自家大米");
        // The same user both released the supply and orders it, so the stub refuses the order and
        // its message is what is checked.
        BaseHttpResult<OrderDetailBean> refused = createOrder(server, supplyId, 1);
        assertEquals("不能购买自己的商品", refused.getMessage());
    }
}
