/*
 * Exercises the old purchase-request screens against a StubServer shared by the class, whose
 * request store server.old.requires is emptied before each test. Most tests sign up through
 * OldScreens.signUp, then call release. release fills BuyReleaseActivity, picks an area in
 * SelectAreaActivity through area, submits and waits for the success toast. Each test then checks
 * the stored request on the server, or walks the buy list, detail and My Purchases screens built
 * from it. The helpers open, myPurchases and area build each screen the way its caller would and
 * wait until it has loaded.
 */
package com.meldetra.huinongbao.activity;

import static com.meldetra.huinongbao.activity.OldScreens.next;
import static com.meldetra.huinongbao.activity.OldScreens.rows;
import static com.meldetra.huinongbao.activity.OldScreens.text;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.more.personal.BuyerInfoActivity;
import com.meldetra.huinongbao.activity.more.personal.LoginActivity;
import com.meldetra.huinongbao.activity.more.personal.MyBuyActivity;
import com.meldetra.huinongbao.activity.sellbuy.BuyInfoActivity;
import com.meldetra.huinongbao.activity.sellbuy.BuyReleaseActivity;
import com.meldetra.huinongbao.activity.sellbuy.SellBuyListActivity;
import com.meldetra.huinongbao.server.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old version's purchase requests (求购): release, the buy list and its detail, my purchases. */
@RunWith(RobolectricTestRunner.class)
public class OldBuyTest {
    /**
     * Fourth-level category code sent as catCode when the form opens, and expected back as the
     * stored request's infoType.
     */
    private static final String CABBAGE = "1001010101";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void clear() {
        // Emptying the store keeps requires.values().iterator().next() on the single request each
        // test releases.
        server.old.requires.clear();
    }

    @Test
    public void buyerReleasesPurchase() throws Exception {
        OldScreens.signUp(server, "13800000001", false);
        release("大白菜求购");
        JSONObject info = server.old.requires.values().iterator().next();
        assertEquals("大白菜求购", info.getString("infoName"));
        // The district picked in release is stored under this code in infoCity.
        assertEquals("430102", info.getString("infoCity"));
        assertEquals(CABBAGE, info.getString("infoType"));
        assertEquals(HnApplicationLike.getInstance().userInfo.getUserId(), info.getString("userId"));
    }

    @Test
    public void buyListShowsPurchaseAndItsDetail() throws Exception {
        OldScreens.signUp(server, "13800000002", false);
        release("白菜求购");
        // Opens the buy list (isSell false) for category 10010101, which CABBAGE's code begins
        // with, so the released request is listed there.
        SellBuyListActivity list = Robolectric.buildActivity(SellBuyListActivity.class, new Intent()
                .putExtra("catName", "白菜").putExtra("catCode", "10010101").putExtra("isSell", false)).setup().get();
        waitFor(() -> !rows(list.findViewById(R.id.buyList)).isEmpty());
        View row = rows(list.findViewById(R.id.buyList)).get(0);
        // Price 2 and the 斤 unit come from the values release typed.
        assertTrue(texts(row), texts(row).contains("白菜求购") && texts(row).contains("单价:2/斤"));
        row.performClick();
        BuyInfoActivity info = next(list, BuyInfoActivity.class);
        // 500 is the quantity release typed; seeing it means the detail has loaded from the
        // server.
        waitFor(() -> texts(info).contains("500"));
        assertTrue(texts(info), texts(info).contains("2/斤") && texts(info).contains("芙蓉区"));
    }

    @Test
    public void buyListDialsPurchaserAfterLoginFromRow() throws Exception {
        OldScreens.signUp(server, "18700003002", false);
        release("芹菜求购");
        // Marks the user signed out locally, so the row's dial button leads to LoginActivity
        // first.
        HnApplicationLike.getInstance().setLogin(false);
        ActivityController<SellBuyListActivity> screen = Robolectric.buildActivity(SellBuyListActivity.class, new Intent()
                .putExtra("catName", "白菜").putExtra("catCode", "10010101").putExtra("isSell", false)).setup();
        SellBuyListActivity list = screen.get();
        waitFor(() -> !rows(list.findViewById(R.id.buyList)).isEmpty());
        rows(list.findViewById(R.id.buyList)).get(0).findViewById(R.id.quesBuyBtn).performClick();
        LoginActivity login = next(list, LoginActivity.class);
        text(login, R.id.widget198, "18700003002");
        text(login, R.id.widget209, "secret1");
        login.findViewById(R.id.widget212).performClick();
        waitFor(() -> HnApplicationLike.getInstance().isLogin());
        // Pausing and resuming runs the list's resume handling again, as coming back from the
        // login screen would.
        screen.pause().resume();
        rows(list.findViewById(R.id.buyList)).get(0).findViewById(R.id.quesBuyBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.callBtn).performClick();
        // The dialog's call button starts a tel: intent for the purchaser's number, the one this
        // test signed up with.
        assertEquals("tel:18700003002", shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void myPurchasesListAndDelete() throws Exception {
        OldScreens.signUp(server, "13800000003", false);
        release("菠菜求购");
        MyBuyActivity mine = myPurchases();
        View row = rows(mine.findViewById(R.id.lstMyBuy)).get(0);
        assertTrue(texts(row), texts(row).contains("菠菜求购"));
        row.findViewById(R.id.imgBt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.callBtn).performClick();
        // Deletion goes through the server, so the test waits for the store to empty before
        // asserting.
        waitFor(() -> server.old.requires.isEmpty());
        assertTrue(server.old.requires.isEmpty());
    }

    @Test
    public void editedPurchaseSaves() throws Exception {
        OldScreens.signUp(server, "13800000005", false);
        release("萝卜求购");
        MyBuyActivity mine = myPurchases();
        View row = rows(mine.findViewById(R.id.lstMyBuy)).get(0);
        // The server lists the fresh request as approved with no quotes yet.
        assertTrue(texts(row), texts(row).contains("审核状态：审核通过") && texts(row).contains("报价人数：0"));
        row.findViewById(R.id.imgBt_edit).performClick();
        BuyReleaseActivity form = next(mine, BuyReleaseActivity.class);
        // The edit form fills in from the server, so the test waits until the product name has
        // arrived.
        waitFor(() -> ((TextView) form.findViewById(R.id.pro_name)).getText().length() > 0);
        assertEquals("芙蓉区", ((TextView) form.findViewById(R.id.selectLoc)).getText().toString());
        text(form, R.id.product_num, "800");
        // Counting toasts before the click lets OldScreens.toast look only at toasts shown after
        // it.
        int before = ShadowToast.shownToastCount();
        form.findViewById(R.id.confirm).performClick();
        OldScreens.toast(before, form.getString(R.string.publish_mybuy_info_success));
        // Only the quantity was changed, from 500 to 800, and the saved request carries the new
        // value.
        assertEquals("800", server.old.requires.values().iterator().next().getString("infoNum"));
    }

    @Test
    public void releaseNeedsProductName() throws Exception {
        OldScreens.signUp(server, "13800000004", false);
        BuyReleaseActivity form = open();
        text(form, R.id.product_num, "10");
        form.findViewById(R.id.confirm).performClick();
        assertEquals(form.getString(R.string.product_null), ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this waits out waitFor's full time; any request the click
        // had sent would reach the server before the store is checked.
        waitFor(() -> false);
        assertTrue(server.old.requires.isEmpty());
    }

    @Test
    public void unknownPurchaseShowsServerMessage() throws Exception {
        // No user is signed up, and id 999 is not stored, so the detail gets the server's
        // not-found message.
        BuyInfoActivity info = Robolectric.buildActivity(BuyInfoActivity.class, new Intent().putExtra("id", "999")).setup().get();
        int before = ShadowToast.shownToastCount();
        OldScreens.toast(before, "该求购信息不存在");
        // The detail screen stays open after the message is shown.
        assertFalse(info.isFinishing());
    }

    /** 我的求购 as the buyer's center opens it, once its rows are shown. */
    private static MyBuyActivity myPurchases() throws Exception {
        // Tile 0 of gridView2 is the one that opens My Purchases.
        BuyerInfoActivity center = Robolectric.buildActivity(BuyerInfoActivity.class).setup().get();
        OldScreens.tile(center, R.id.gridView2, 0);
        MyBuyActivity mine = next(center, MyBuyActivity.class);
        waitFor(() -> !rows(mine.findViewById(R.id.lstMyBuy)).isEmpty());
        return mine;
    }

    /** BuyReleaseActivity as ProductSecondCategory opens it for a fourth-level category. */
    private static BuyReleaseActivity open() throws Exception {
        BuyReleaseActivity form = Robolectric.buildActivity(BuyReleaseActivity.class, new Intent()
                .putExtra("mybuy", "mybuy").putExtra("catCode", CABBAGE).putExtra("catName", "大白菜")).setup().get();
        // open returns only after the form's queryMyRequireNum request has reached the server.
        waitFor(() -> server.last("cnffandroid/queryMyRequireNum.action") != null);
        return form;
    }

    /** The old version's area screen (its bundled assets/area.db): province, city, then district; returns its answer. */
    private static Intent area(Intent pick, String... names) {
        SelectAreaActivity screen = Robolectric.buildActivity(SelectAreaActivity.class, pick).setup().get();
        // Province, city and district are picked in turn; each click fills the next list, so a
        // list is read only after the previous pick.
        int[] lists = {R.id.province, R.id.city, R.id.county};
        for (int i = 0; i < lists.length; i++) {
            ListView list = screen.findViewById(lists[i]);
            View row = null;
            // Rows come from the adapter's getView rather than from on-screen children, so entries
            // outside the visible area are found too; the loop stops at the first matching name.
            for (int p = 0; row == null && p < list.getAdapter().getCount(); p++) {
                View view = list.getAdapter().getView(p, null, list);
                if (names[i].contentEquals(((TextView) view.findViewById(R.id.addTxt)).getText())) {
                    row = view;
                    list.performItemClick(row, p, p);
                }
            }
            assertNotNull(names[i] + " not listed", row);
        }
        // Picking the district finishes the screen with the chosen area as its result.
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultIntent();
    }

    private static void release(String name) throws Exception {
        BuyReleaseActivity form = open();
        text(form, R.id.pro_name, name);
        text(form, R.id.product_num, "500");
        text(form, R.id.product_price, "2");
        text(form, R.id.street, "中山路1号");
        text(form, R.id.date1, "2026-12-20");
        text(form, R.id.date2, "2026-12-30");
        form.findViewById(R.id.selectLoc).performClick();
        // The area click started SelectAreaActivity; its intent is handed to area, and the result
        // is fed back through receiveResult as onActivityResult would deliver it.
        Intent pick = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, area(pick, "湖南省", "长沙市", "芙蓉区"));
        int before = ShadowToast.shownToastCount();
        form.findViewById(R.id.confirm).performClick();
        OldScreens.toast(before, form.getString(R.string.publish_mybuy_info_success));
        // A successful release finishes the form.
        assertTrue(form.isFinishing());
    }
}
