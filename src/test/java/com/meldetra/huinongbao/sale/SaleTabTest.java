package com.meldetra.huinongbao.sale;

import static com.meldetra.huinongbao.sale.QuotationTest.purchaseBy;
import static com.meldetra.huinongbao.transaction.Screens.row;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseListSettingActivity;
import com.meldetra.huinongbao.sale.activity.SaleAllToolsActivity;
import com.meldetra.huinongbao.server.stub.StubServer;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The seller's tab (P06, HomeSalerFragment): purchase tabs by category, the open purchases, a row opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class SaleTabTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        server.categories.addCategory(1002, "小麦", "吨");
    }

    @Test
    public void recommendFrequencyIsSaved() throws Exception {
        signUp(server, "13600000203");
        // The toolbar menu's "设置频率" entry opens the screen with a plain intent.
        Activity setting = Robolectric.buildActivity(PurchaseListSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseListSettingActivity.class)).setup().get();
        RecyclerView options = setting.findViewById(R.id.recyclerView);
        waitFor(() -> row(options, 2) != null);
        assertTrue(texts(setting), texts(row(options, 2)).contains("每天推荐5次"));
        row(options, 2).findViewById(R.id.item_select_one).performClick();
        waitFor(setting::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(5), server.purchases.pushCount.get(server.users.byMobile("13600000203").hnUserId));
    }

    @Test
    public void allToolsShowTheOperatorsToolsAndOpenOne() throws Exception {
        JSONObject icon = new JSONObject();
        icon.put("id", "21");
        icon.put("name", "采购大厅");
        icon.put("jumpLink", "{\"page\":\"purchaseList\"}");
        JSONObject section = new JSONObject();
        section.put("id", "2");
        section.put("name", "找买家");
        section.put("icons", Collections.singletonList(icon));
        server.sellerTools.sections.add(section);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectActivityUtil.redirectActivity(host, "sellerAllFunctions", null);
        Activity tools = Robolectric.buildActivity(SaleAllToolsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = tools.findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("采购大厅"));
        assertTrue(texts(tools), texts(tools).contains("找买家"));
        for (int i = 0; row(list, i) != null; i++) {
            if (texts(row(list, i)).equals("采购大厅|")) {
                row(list, i).performClick();
            }
        }
        assertEquals(PurchaseListActivity.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saleTabListsOpenPurchasesAndOpensOne() throws Exception {
        long purchaseId = purchaseBy(server, "13600000201", "小麦", 1002);
        signUp(server, "13600000202");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        home.findViewById(R.id.navigation_home_seller).performClick();
        RecyclerView purchases = home.findViewById(R.id.rl_supply_list);
        waitFor(() -> texts(purchases).contains("小麦") && row(purchases, 0) != null);
        assertTrue(texts(home), texts(purchases).contains("小麦"));

        row(purchases, 0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(PurchaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(purchaseId), detail.getStringExtra("purchaseId"));
    }
}
