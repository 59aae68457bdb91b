/*
 * Robolectric tests of the seller's purchase screens, all run against one StubServer. Each test
 * seeds buyers' purchases, seller activities or released supplies through helpers or the stub's
 * collections. It then opens a screen by an explicit intent or through RedirectActivityUtil, and
 * polls with waitFor until the asynchronous loads show. Last, it checks view texts, toasts, the
 * stub's recorded state or the next started activity's intent. The static server keeps users and
 * purchases from test to test, so each test that signs up uses its own mobile numbers.
 */
package com.meldetra.huinongbao.sale;

import static com.meldetra.huinongbao.home.HomeFeedTest.release;
import static com.meldetra.huinongbao.sale.QuotationTest.purchaseBy;
import static com.meldetra.huinongbao.transaction.Screens.row;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static com.meldetra.huinongbao.user.LoginActivityTest.openLogin;
import static com.meldetra.huinongbao.user.LoginActivityTest.signInBySms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckedTextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.activity.PublishPurchaseSuccessActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseListSettingActivity;
import com.meldetra.huinongbao.sale.activity.SaleAllToolsActivity;
import com.meldetra.huinongbao.sale.activity.ToolOrSignUpListActivity;
import com.meldetra.huinongbao.sale.view.fragment.PurchaseRecommendLisFragment;
import com.meldetra.huinongbao.server.stub.StubServer;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The seller's tab (HomeSalerFragment): purchase tabs by category, the open purchases, a row opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class SaleTabTest {
    /**
     * Set once per class and read by every test and helper, so data one test adds stays visible to
     * the tests after it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void recommendFrequencyIsSaved() throws Exception {
        // This user's hnUserId is looked up again at the end to find where the chosen frequency
        // was stored.
        signUp(server, "13600000203");
        // The toolbar menu's "设置频率" entry opens the screen with a plain intent.
        Activity setting = Robolectric.buildActivity(PurchaseListSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseListSettingActivity.class)).setup().get();
        RecyclerView options = setting.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so the wait for its third row is needed before the text
        // check or the click.
        waitFor(() -> row(options, 2) != null);
        assertTrue(texts(setting), texts(row(options, 2)).contains("每天推荐5次"));
        // Picking an option is expected to save it, finish the screen and toast; the next two
        // waits and asserts depend on that order.
        row(options, 2).findViewById(R.id.item_select_one).performClick();
        waitFor(setting::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // pushCount is keyed by hnUserId; 5 is the count shown on the row clicked, "每天推荐5次".
        assertEquals(Integer.valueOf(5), server.purchases.pushCount.get(server.users.byMobile("13600000203").hnUserId));
    }

    @Test
    public void allToolsShowTheOperatorsToolsAndOpenOne() throws Exception {
        // the operator's tools: 店铺管理, 找买家 (采购大厅, ...), 营销工具
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host only records the start; its next started intent becomes the intent
        // SaleAllToolsActivity is built with.
        RedirectActivityUtil.redirectActivity(host, "sellerAllFunctions", null);
        Activity tools = Robolectric.buildActivity(SaleAllToolsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = tools.findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("采购大厅"));
        assertTrue(texts(tools), texts(tools).contains("找买家"));
        row(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The 找买家 group row also contains 采购大厅, so a row holding both texts is skipped and
            // only the single tool row is clicked.
            if (texts(list.getChildAt(i)).contains("采购大厅") && !texts(list.getChildAt(i)).contains("找买家")) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        assertEquals(PurchaseListActivity.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allSignUpsListTheOperatorsActivitiesAndOpenOne() throws Exception {
        JSONObject activity = new JSONObject();
        activity.put("id", 31);
        activity.put("title", "春季产地直供");
        activity.put("subTitle", "报名截止3月31日");
        // jumpLink is itself a JSON string naming purchaseList, which is why clicking the row must
        // start PurchaseListActivity.
        activity.put("jumpLink", "{\"page\":\"purchaseList\"}");
        // The activity stays in the stub's list, so it is also present for any later test that
        // lists sign-ups.
        server.sellerTools.activities.add(activity);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectActivityUtil.redirectActivity(host, "sellerEnterAll", null);
        Activity signUps = Robolectric.buildActivity(ToolOrSignUpListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> rowWith(signUps.getWindow().getDecorView(), "春季产地直供") != null);
        assertTrue(texts(signUps), texts(signUps).contains("全部报名") && texts(signUps).contains("报名截止3月31日"));
        rowWith(signUps.getWindow().getDecorView(), "春季产地直供").performClick();
        assertEquals(PurchaseListActivity.class.getName(), shadowOf(signUps).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendedTabShowsPurchasesOfTheCategoriesSold() throws Exception {
        // Two buyers publish in different categories (1003 and 1002); only 1003 should reach the
        // new seller's recommended tab.
        purchaseBy(server, "13600000204", "高粱", 1003);
        purchaseBy(server, "13600000205", "小麦", 1002);
        signUp(server, "13600000206");
        // Releasing a supply in cateId 1003 makes 高粱 a category the signed-in seller sells.
        release("红高粱", 1003L);
        PurchaseListActivity hall = openHall();
        hall.findViewById(R.id.tv_list_interested).performClick();
        // Waiting for 高粱 first matters: checking that 小麦 is absent before the list has loaded
        // would pass trivially.
        waitFor(() -> recommended(hall).contains("高粱"));
        assertTrue(recommended(hall), recommended(hall).contains("高粱"));
        assertFalse(recommended(hall), recommended(hall).contains("小麦"));
    }

    @Test
    public void invitedSellerFindsThePurchaseInTheInviteTab() throws Exception {
        signUp(server, "13600000207");
        release("东北玉米", 1004L);
        // The returned id travels to the success screen as a string extra.
        long purchaseId = purchaseBy(server, "13600000208", "玉米", 1004);
        // The extras PublishPurchaseOrdersActivity.onPublishSuccess hands over; the sellers found are all chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPurchaseSuccessActivity.class);
        intent.putExtra("purchaseId", String.valueOf(purchaseId));
        intent.putExtra("cateId", "1004");
        intent.putExtra("cateName", "玉米");
        intent.putExtra("qty", "20");
        intent.putExtra("unit", "吨");
        Activity success = Robolectric.buildActivity(PublishPurchaseSuccessActivity.class, intent).setup().get();
        // The seller signed up at the start is found because he released a supply in the
        // purchase's category, 1004.
        waitFor(() -> texts(success).contains("13600000207"));
        success.findViewById(R.id.send_msg).performClick();
        // The stub records invites, so a non-empty list shows that send_msg reached the server.
        waitFor(() -> !server.purchases.invites.isEmpty());

        // The session moves back to the invited seller, so the hall's invite tab is loaded for
        // him.
        signInBySms(server, openLogin(), "13600000207");
        PurchaseListActivity hall = openHall();
        hall.findViewById(R.id.tv_invite_quote).performClick();
        waitFor(() -> recommended(hall).contains("玉米"));
        assertTrue(recommended(hall), recommended(hall).contains("玉米"));
    }

    /** The purchase hall, once its red points have chosen the first tab (no unread recommendations: all purchases). */
    private static PurchaseListActivity openHall() throws Exception {
        PurchaseListActivity hall = Robolectric.buildActivity(PurchaseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseListActivity.class)).setup().get();
        // The hall picks its first tab only after its red points load; with nothing unread it
        // checks the all-purchases tab, so opening is complete once that is checked.
        waitFor(() -> ((CheckedTextView) hall.findViewById(R.id.tv_list_purchase)).isChecked());
        return hall;
    }

    /** The texts of the hall's recommended (and invited) purchase tabs. */
    private static String recommended(PurchaseListActivity hall) {
        StringBuilder out = new StringBuilder();
        // The texts of every PurchaseRecommendLisFragment are joined, so a match may come from
        // either the recommended or the invited tab.
        for (Fragment tab : hall.getSupportFragmentManager().getFragments()) {
            // A fragment with no view yet adds nothing to the result.
            if (tab instanceof PurchaseRecommendLisFragment && tab.getView() != null) {
                out.append(texts(tab.getView()));
            }
        }
        // Returns an empty string when no recommend fragment has a view, so contains checks then
        // fail and waitFor keeps polling.
        return out.toString();
    }

    @Test
    public void saleTabListsOpenPurchasesAndOpensOne() throws Exception {
        long purchaseId = purchaseBy(server, "13600000201", "小麦", 1002);
        signUp(server, "13600000202");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // The home screen opens on another tab; this click switches it to the seller's tab, which
        // loads the purchase list.
        home.findViewById(R.id.navigation_home_seller).performClick();
        RecyclerView purchases = home.findViewById(R.id.rl_supply_list);
        // The text can arrive before the RecyclerView lays out a row, so both conditions are
        // needed before row(purchases, 0) is clicked.
        waitFor(() -> texts(purchases).contains("小麦") && row(purchases, 0) != null);
        assertTrue(texts(home), texts(purchases).contains("小麦"));

        row(purchases, 0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(PurchaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the purchase id as a string extra, matching the id purchaseBy
        // returned.
        assertEquals(String.valueOf(purchaseId), detail.getStringExtra("purchaseId"));
    }
}
