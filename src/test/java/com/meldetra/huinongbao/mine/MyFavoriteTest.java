/*
 * Covers the Mine tab's favourites (我的收藏) and footprints (足迹) lists, reached from a HomeActivity
 * against a shared StubServer. In each test one user releases a supply, or has a purchase made,
 * and a second user opens its page. The test then does the page script's part by hand. It fetches
 * the served HTML with WebContainerTest.page, reads element attributes with attribute, and either
 * posts the 收藏 request itself or passes footprint data to the HnJsBridge interface the web screen
 * registered. The lists are then opened through the Mine tab. supplyPage, footprints and pullDown
 * do the taps and the pull-to-refresh a user would do.
 */
package com.meldetra.huinongbao.mine;

import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static com.meldetra.huinongbao.webview.WebContainerTest.attribute;
import static com.meldetra.huinongbao.webview.WebContainerTest.find;
import static com.meldetra.huinongbao.webview.WebContainerTest.page;
import static com.meldetra.huinongbao.webview.WebContainerTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.mine.activity.BrowsingHistoryActivity;
import com.meldetra.huinongbao.mine.activity.MyFavoriteActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.QuotationTest;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.fragment.ShortVideoMineFragment;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.webview.jsbridge.JsBridgeApi;

import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Mine → 我的收藏: a supply kept with its page's 收藏 button is listed, and its cancel takes it off.
 * Mine → 足迹: a supply whose page was opened is listed, and a shop whose page was opened, and a purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFavoriteTest {
    /**
     * Started once for the class. The supplies, shops and purchases of earlier tests stay on it,
     * so each test uses its own titles and numbers.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void favouriteFromTheSupplyPageIsListedAndCancelled() throws Exception {
        // The first number releases the supply. The second, signed up last, is the current user
        // who views it.
        Screens.signUp(server, "13800002111");
        Screens.releaseSupply("莱阳梨");
        Screens.signUp(server, "13800002112");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        BaseWebViewActivity web = supplyPage(home, "莱阳梨");
        // the page's 收藏 button: its script sends this request, with the cookies the web screen set
        String url = shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        String page = page(url);
        // The data-action path is resolved against the page URL, so a relative path stays on the
        // same server. The request body is supplyId=<id>.
        String answer = send(new URL(new URL(url), attribute(page, "collect", "data-action")).toString(),
                "supplyId=" + attribute(page, "collect", "data-supply"));
        // An errorCode of 0 means the favourite was stored. Otherwise the raw answer is shown as
        // the failure message.
        assertEquals(answer, 0, JSON.parseObject(answer).getIntValue("errorCode"));
        web.finish();

        home.findViewById(R.id.navigation_home_mine).performClick();
        waitFor(() -> rowWith(home.getWindow().getDecorView(), "我的收藏") != null);
        Screens.pause();
        // the function grid's item: the page's list holds the whole header as its first row, which also shows the text
        rowWith((View) home.findViewById(R.id.bottom_list).getParent(), "我的收藏").performClick();
        // A Robolectric tap only records the started intent, so Screens.open builds
        // MyFavoriteActivity from that intent.
        MyFavoriteActivity favourites = Screens.open(MyFavoriteActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> rowWith(favourites.getWindow().getDecorView(), "莱阳梨") != null);
        Screens.pause();
        // The delete button is looked up inside the favourite's own row, not across the whole
        // screen.
        rowWith(favourites.getWindow().getDecorView(), "莱阳梨").findViewById(R.id.btnDelete).performClick();
        // The empty text appears once the cancel has removed the only favourite.
        waitFor(() -> texts(favourites).contains("暂无收藏的商品"));
        assertTrue(texts(favourites), texts(favourites).contains("暂无收藏的商品") && !texts(favourites).contains("莱阳梨"));
    }

    @Test
    public void openedSupplyIsListedInFootprints() throws Exception {
        Screens.signUp(server, "13800002113");
        Screens.releaseSupply("砀山酥梨");
        Screens.signUp(server, "13800002114");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        BaseWebViewActivity web = supplyPage(home, "砀山酥梨");
        // the page's script on load: the supply for the browsing history, through the bridge
        WebView webView = find(web.getWindow().getDecorView(), WebView.class);
        String page = page(shadowOf(webView).getLastLoadedUrl());
        ((JsBridgeApi) shadowOf(webView).getJavascriptInterface("HnJsBridge")).putData("supplyFoot", attribute(page, "footprint", "data-param"));
        Screens.idle();
        web.finish();

        BrowsingHistoryActivity history = footprints(home, 1); // 供应
        waitFor(() -> rowWith(history.getWindow().getDecorView(), "砀山酥梨") != null);
        // The origin text is checked inside the supply's own row, so text elsewhere on the screen
        // cannot satisfy it.
        assertTrue(texts(history), texts(rowWith(history.getWindow().getDecorView(), "砀山酥梨")).contains("山东省烟台市龙口市"));
    }

    /**
     * A seller's shop from their short-video homepage's 店铺: the page lists their supply, whose button opens its page;
     * the page's shop (its script on load, here handed to the bridge) is listed in 足迹's 店铺 tab.
     */
    @Test
    public void openedShopIsListedInFootprints() throws Exception {
        Screens.signUp(server, "13800002115");
        // The seller's user id is read while the seller is still signed in. It becomes the
        // toUserId the homepage is opened for.
        String seller = HnUserInfoManager.getUserId();
        long supplyId = Screens.releaseSupply("黄金梨");
        Screens.signUp(server, "13800002116");
        // A bare Activity is the caller, so its recorded next intent is the homepage's.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("toUserId", seller); // as an @-mention or a message row opens the author's page
        FragmentContainerActivity.startWithBundle(from, bundle, ShortVideoMineFragment.class);
        Activity homepage = Screens.open(FragmentContainerActivity.class, shadowOf(from).getNextStartedActivity());
        // The test waits until tv_shop is visible before tapping it.
        waitFor(() -> homepage.findViewById(R.id.tv_shop).getVisibility() == View.VISIBLE);
        homepage.findViewById(R.id.tv_shop).performClick();
        BaseWebViewActivity web = Screens.open(BaseWebViewActivity.class, Screens.awaitScreen(homepage));
        Screens.idle();
        WebView webView = find(web.getWindow().getDecorView(), WebView.class);
        String shop = page(shadowOf(webView).getLastLoadedUrl());
        // The shop page's HTML must list the seller's supply before that supply's button is used.
        assertTrue(shop, shop.contains("黄金梨"));
        JsBridgeApi bridge = (JsBridgeApi) shadowOf(webView).getJavascriptInterface("HnJsBridge");
        // The supply's element is named supply-<id>. Its data-page and data-param go to gotoNative
        // the way the page's button would send them.
        bridge.gotoNative(attribute(shop, "supply-" + supplyId, "data-page"), attribute(shop, "supply-" + supplyId, "data-param"));
        BaseWebViewActivity supply = Screens.open(BaseWebViewActivity.class, Screens.awaitScreen(web));
        Screens.idle();
        // The opened page must be the detail URL for this supply, for example supplyDetailUrl + 42
        // for id 42.
        assertEquals(ServerUrls.supplyDetailUrl + supplyId, shadowOf(find(supply.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // The shop footprint is reported through the shop page's bridge, not through the supply
        // page opened after it.
        bridge.putData("shopFoot", attribute(shop, "footprint", "data-param"));
        Screens.idle();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        BrowsingHistoryActivity history = footprints(home, 2); // 店铺
        // The 店铺 tab's row is matched by the seller's mobile number.
        waitFor(() -> rowWith(history.getWindow().getDecorView(), "13800002115") != null);
        assertTrue(texts(history), rowWith(history.getWindow().getDecorView(), "13800002115") != null);
    }

    /** 足迹's empty 采购 tab sends the user to 采购大厅 (去看看采购); the purchase opened there shows with a height after a pull on the tab. */
    @Test
    public void openedPurchaseIsListedInFootprints() throws Exception {
        // A purchase titled 玉米 is made for the first number. The second number is then signed up
        // as the viewer.
        QuotationTest.purchaseBy(server, "13800002117", "玉米", 1004);
        Screens.signUp(server, "13800002118");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        BrowsingHistoryActivity history = footprints(home, 0); // 采购
        // The 采购 tab's view is captured here and used again after the hall and detail screens
        // close.
        View tab = history.getSupportFragmentManager().findFragmentByTag("采购").getView();
        // hnErrorLayout shows when the tab has loaded with no rows. The 去看看采购 button is in that
        // layout.
        waitFor(() -> tab.findViewById(R.id.hnErrorLayout).getVisibility() == View.VISIBLE);
        Screens.pause();
        Screens.click(tab, "去看看采购");
        PurchaseListActivity hall = Screens.open(PurchaseListActivity.class, Screens.awaitScreen(history));
        waitFor(() -> rowWith(hall.getWindow().getDecorView(), "玉米") != null);
        Screens.pause();
        rowWith(hall.getWindow().getDecorView(), "玉米").performClick();
        PurchaseDetailActivity detail = Screens.open(PurchaseDetailActivity.class, Screens.awaitScreen(hall));
        waitFor(() -> texts(detail).contains("玉米"));
        // Closing the detail and hall screens does not reload the tab, so pullDown asks it to
        // reload.
        detail.finish();
        hall.finish();

        pullDown(tab.findViewById(R.id.swp));
        RecyclerView list = tab.findViewById(R.id.rv_browse_history);
        // The wait needs both a child and a positive height, because a row that exists but was
        // never measured has height 0.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
        // The row is read again outside the lambda. The assertion can then report the list's
        // height when no row exists.
        View row = list.getChildCount() > 0 ? list.getChildAt(0) : null; // as the screen laid it out
        assertTrue("list " + list.getHeight() + " px", row != null && row.getHeight() > 0 && texts(row).contains("玉米"));
    }

    /** The user's finger drawn down the refresh layout from its top. */
    public static void pullDown(View refresh) {
        // Every event shares one downTime, and event times grow with y, so the gesture lasts 1000
        // ms.
        long now = SystemClock.uptimeMillis();
        // The finger is centred across the view, and the pull starts 10 px below its top.
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Move events fall at y = 100, 400, 700 and 1000, because y starts at 100 and grows by 300
        // while it is at most 1000.
        for (int y = 100; y <= 1000; y += 300) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, 1000, 0));
    }

    /** Home's Mine → 足迹, on its tab (0 采购, 1 供应, 2 店铺). */
    private static BrowsingHistoryActivity footprints(HomeActivity home, int tab) throws InterruptedException {
        home.findViewById(R.id.navigation_home_mine).performClick();
        // The wait covers both bottom_list not existing yet and the list not yet holding the 足迹
        // row.
        waitFor(() -> home.findViewById(R.id.bottom_list) != null && rowWith(home.findViewById(R.id.bottom_list), "足迹") != null);
        Screens.pause();
        rowWith(home.findViewById(R.id.bottom_list), "足迹").performClick();
        BrowsingHistoryActivity history = Screens.open(BrowsingHistoryActivity.class, Screens.awaitScreen(home));
        ((ViewGroup) history.findViewById(R.id.tab_layout)).getChildAt(tab).performClick();
        return history;
    }

    /** Home's row of the supply, tapped: the supply's web page. */
    static BaseWebViewActivity supplyPage(HomeActivity home, String title) throws InterruptedException {
        // The supply's row is waited for because the home list loads from the server after the
        // screen starts.
        waitFor(() -> rowWith(home.getWindow().getDecorView(), title) != null);
        rowWith(home.getWindow().getDecorView(), title).performClick();
        BaseWebViewActivity web = Screens.open(BaseWebViewActivity.class, Screens.awaitScreen(home));
        Screens.idle();
        return web;
    }
}
