/*
 * Walks the old category screens from the 供求 tab of MainActivity, against a StubServer shared by
 * the class. The home grid opens ProductCategoryActivity, a second-level row opens
 * ProductSecondCategory, and a fourth-level cell opens SellBuyListActivity, whose search request
 * must carry that cell's code. Each hop takes the screen just started through OldScreens.next and
 * waits for rows loaded from the server before clicking on. The second test opens the second-level
 * pages in turn, going back between them, to check that each page shows its own groups.
 */
package com.meldetra.huinongbao.activity;

import static com.meldetra.huinongbao.activity.OldScreens.next;
import static com.meldetra.huinongbao.activity.OldScreens.rows;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.sellbuy.ProductCategoryActivity;
import com.meldetra.huinongbao.activity.sellbuy.ProductSecondCategory;
import com.meldetra.huinongbao.activity.sellbuy.SellBuyListActivity;
import com.meldetra.huinongbao.server.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old version's category pickers: 供求 tab grid → first level → second level → the sell/buy list of a category. */
@RunWith(RobolectricTestRunner.class)
public class OldCategoryTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void homeGridLeadsThroughCategoriesToTheList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // OldScreens.tab selects the tab's radio button and returns the activity hosted for it.
        TabSellBuyActivity home = (TabSellBuyActivity) OldScreens.tab(main, R.id.radio_news);
        GridView grid = home.findViewById(R.id.gridContent);
        // The row view is built through the adapter, and item 0 is passed as both position and id.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // 农产品 (1001)
        ProductCategoryActivity first = next(home, ProductCategoryActivity.class);
        waitFor(() -> !rows(first.findViewById(R.id.rightNav)).isEmpty());
        View second = rows(first.findViewById(R.id.rightNav)).get(0);
        // Five rows are expected, all belonging to the first-level category picked above.
        assertEquals(5, rows(first.findViewById(R.id.rightNav)).size()); // only 农产品's second levels (operator.json)
        assertTrue(texts(second), texts(second).contains("叶菜类"));
        ((ListView) first.findViewById(R.id.rightNav)).performItemClick(second, 0, 0);
        ProductSecondCategory third = next(first, ProductSecondCategory.class);
        waitFor(() -> !rows(third.findViewById(R.id.thirdCatContent)).isEmpty());
        View row = rows(third.findViewById(R.id.thirdCatContent)).get(0);
        assertTrue(texts(row), texts(row).contains("白菜"));
        GridView fourth = row.findViewById(R.id.navContent);
        View cabbage = fourth.getAdapter().getView(0, null, fourth);
        // Only the name is visible in the cell; the code the click reads back is held in a hidden
        // view.
        assertEquals("大白菜|", texts(cabbage)); // the code the click reads back stays out of sight
        cabbage.findViewById(R.id.hangqing_ItemText).performClick();
        SellBuyListActivity list = next(third, SellBuyListActivity.class);
        waitFor(() -> server.last("cnffandroid/searchProduct.action") != null);
        // The list sends its query as JSON inside the requestJsonStr parameter, and
        // productTypeCode must be the cabbage cell's code.
        assertEquals("1001010101", JSON.parseObject(server.last("cnffandroid/searchProduct.action").param("requestJsonStr"))
                .getString("productTypeCode"));
        assertTrue(texts(list), texts(list).contains("大白菜"));
    }

    @Test
    public void categoryPageOpenedAgainAfterAnotherShowsItsGroups() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabSellBuyActivity home = (TabSellBuyActivity) OldScreens.tab(main, R.id.radio_news);
        GridView grid = home.findViewById(R.id.gridContent);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0); // 农产品
        ProductCategoryActivity first = next(home, ProductCategoryActivity.class);
        ListView seconds = first.findViewById(R.id.rightNav);
        waitFor(() -> rows(seconds).size() > 1);
        String[] opened = {"白菜", "番茄", "白菜"}; // 叶菜类, back, 茄果类, back, 叶菜类
        for (int i = 0; i < opened.length; i++) {
            // i % 2 gives positions 0, 1, 0, matching the three expected first names in opened.
            int position = i % 2;
            seconds.performItemClick(rows(seconds).get(position), position, 0);
            ProductSecondCategory third = next(first, ProductSecondCategory.class);
            waitFor(() -> !rows(third.findViewById(R.id.thirdCatContent)).isEmpty());
            View row = rows(third.findViewById(R.id.thirdCatContent)).get(0);
            assertTrue(texts(row), texts(row).contains(opened[i]));
            // Going back finishes the third-level screen, so the next round's next(first, ...)
            // picks up the newly started page.
            third.onBackPressed();
        }
    }
}
