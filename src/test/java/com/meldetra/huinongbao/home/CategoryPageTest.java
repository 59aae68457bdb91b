/*
 * Opens the category page through the app's redirect helper with the link "pageCategory", waits
 * for the server's catalogue to render, then taps one category and checks that the supply list it
 * starts asks the server for that category. Screens are never launched by Robolectric on their
 * own: each step reads the intent the previous screen recorded and hands it to open.
 */
package com.meldetra.huinongbao.home;

import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.home.activity.ZeroOrderCategoryActivity;
import com.meldetra.huinongbao.server.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The category page (link "pageCategory"): first-level menu, its categories, a category opens the supply list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest {
    /**
     * Path of the supply list request; server.last returns the latest request to it, or null
     * before the list has asked.
     */
    private static final String SUPPLY_LIST = "esearch-poly/api/transform/supply/v509/list";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(); // the operator's catalogue: 水果 > 仁果类 > 苹果 (1001), 粮油, 蔬菜, ...
    }

    @Test
    public void pageListsCategoriesAndOneOpensItsSupplies() throws Exception {
        // A bare Activity driven through setup, only so redirectActivity has a context whose
        // started intents the shadow records.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectActivityUtil.redirectActivity(host, "pageCategory", null);
        Activity page = open(ZeroOrderCategoryActivity.class, shadowOf(host).getNextStartedActivity());
        // The categories arrive from the server after the page opens, so wait for a third-level
        // name before asserting on the rest.
        waitFor(() -> texts(page).contains("苹果"));
        // The whole screen text is the failure message, so a miss shows what did render.
        assertTrue(texts(page), texts(page).contains("蔬菜") && texts(page).contains("水果") && texts(page).contains("仁果类"));

        rowWith(page.getWindow().getDecorView(), "苹果").performClick();
        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals(SupplyListActivity.class.getName(), list.getComponent().getClassName());
        open(SupplyListActivity.class, list);
        // The list requests its supplies on its own after opening; waiting first keeps server.last
        // from returning null.
        waitFor(() -> server.last(SUPPLY_LIST) != null);
        // The tapped category's id travels as the third-level parameter "cateId3".
        assertEquals("1001", server.last(SUPPLY_LIST).param("cateId3"));
    }
}
