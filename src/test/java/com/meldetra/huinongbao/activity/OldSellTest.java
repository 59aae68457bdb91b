/*
 * Tests here drive the old supply screens under Robolectric against one StubServer, and read its
 * stores (old.products, old.collects, uploads) to check what the screens sent. Every test first
 * registers a seller through OldScreens.signUp, most with a fresh number from phone(). Supplies
 * are published by release(), which fills SellReleaseActivity, hands it a picked county and a
 * generated 64x48 JPEG as activity results, adds one price tier and waits for the 发布成功 toast. The
 * tests follow each started intent with OldScreens.next, read list rows through rows(), and poll
 * with waitFor wherever a screen loads in the background.
 */
package com.meldetra.huinongbao.activity;

import static com.meldetra.huinongbao.activity.OldScreens.next;
import static com.meldetra.huinongbao.activity.OldScreens.rows;
import static com.meldetra.huinongbao.activity.OldScreens.text;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.more.personal.BuyerInfoActivity;
import com.meldetra.huinongbao.activity.more.personal.MyEnshrineActivity;
import com.meldetra.huinongbao.activity.more.personal.MySellActivity;
import com.meldetra.huinongbao.activity.more.personal.SellerInfoActivity;
import com.meldetra.huinongbao.activity.sellbuy.ProductCategoryActivity;
import com.meldetra.huinongbao.activity.sellbuy.ProductSecondCategory;
import com.meldetra.huinongbao.activity.sellbuy.SellBuyListActivity;
import com.meldetra.huinongbao.activity.sellbuy.SellInfoActivity;
import com.meldetra.huinongbao.activity.sellbuy.SellReleaseActivity;
import com.meldetra.huinongbao.activity.shop.ShopInfoActivity;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.service.GpsService;
import com.meldetra.huinongbao.view.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old version's supplies (供应): release with a photo and a price tier, the sell list and detail, favourites, my supplies. */
@RunWith(RobolectricTestRunner.class)
public class OldSellTest {
    /**
     * Category code that open() passes as catCode. The list tests query catCode 10010101 and
     * expect a product released under this code to appear there.
     */
    private static final String CABBAGE = "1001010101";
    /**
     * Started once in startServer and shared by every test in the class. Of its state, only
     * products is emptied between tests (by clear()); registered users stay.
     */
    private static StubServer server;
    /**
     * Counter behind phone(). It is static, so each signUp in one class run gets a number no
     * earlier test used.
     */
    private static int phones;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server for the whole class. Registrations made by one test are still there in the
        // next.
        server = StubServer.start();
    }

    @Before
    public void clear() {
        // Without this, products left by earlier tests would make values().iterator().next() pick
        // an arbitrary product and would break the isEmpty checks.
        server.old.products.clear();
    }

    @Test
    public void sellerReleasesSupply() throws Exception {
        // true registers a seller. signUp leaves the app signed in as this user, and release()
        // then publishes as them.
        OldScreens.signUp(server, phone(), true);
        release("有机大白菜");
        // After clear() and one release, the map holds a single product, so the iterator's first
        // value is the one just published.
        JSONObject p = server.old.products.values().iterator().next();
        assertEquals("有机大白菜", p.getString("productName"));
        // The product must carry the shop of the signed-in seller, as read from the app's
        // userInfo.
        assertEquals(HnApplicationLike.getInstance().userInfo.getShopId(), p.getString("shopId"));
        // The first entry of priceAround holds the price typed into the tier dialog in release().
        assertEquals("1.5", p.getJSONArray("priceAround").getJSONObject(0).getString("price"));
        // imagePath holds a URL under the server's image/ path. Cutting that prefix off leaves the
        // key under which the upload store keeps the sent file.
        assertTrue(server.uploads.files.containsKey(p.getJSONArray("imagePath").getString(0).substring((server.url() + "image/").length())));
    }

    /** A seller's 发布 → 供应 leads through all categories (the operator's) to the release form of a fourth-level category. */
    @Test
    public void releaseButtonLeadsThroughAllCategoriesToTheForm() throws Exception {
        OldScreens.signUp(server, phone(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // radio_news is expected to select the tab whose content is TabSellBuyActivity; the cast
        // fails if the tab leads elsewhere.
        TabSellBuyActivity home = (TabSellBuyActivity) OldScreens.tab(main, R.id.radio_news);
        // The supply button opens a dialog whose supplyBtn is the 供应 choice. That choice starts
        // ProductCategoryActivity.
        home.findViewById(R.id.supply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.supplyBtn).performClick();
        ProductCategoryActivity all = next(home, ProductCategoryActivity.class);
        ListView seconds = all.findViewById(R.id.rightNav);
        // Second-level categories load in the background into rightNav. The wait ends once a built
        // row shows 柑橘类.
        waitFor(() -> rows(seconds).stream().anyMatch(row -> texts(row).contains("柑橘类")));
        java.util.List<View> shown = rows(seconds);
        // Index of the first row showing 柑橘类. The row and this index go to performItemClick, as a
        // user's tap would pass them.
        int citrus = shown.indexOf(shown.stream().filter(row -> texts(row).contains("柑橘类")).findFirst().get());
        seconds.performItemClick(shown.get(citrus), citrus, 0);
        ProductSecondCategory thirds = next(all, ProductSecondCategory.class);
        // Third-level rows arrive in the background, each with its own grid of fourth-level
        // categories.
        waitFor(() -> !rows(thirds.findViewById(R.id.thirdCatContent)).isEmpty());
        View oranges = rows(thirds.findViewById(R.id.thirdCatContent)).get(0);
        // The first third-level row must be 橙子; on failure, the assertion message shows that row's
        // text.
        assertTrue(texts(oranges), texts(oranges).contains("橙子"));
        GridView fourths = oranges.findViewById(R.id.navContent);
        // Tapping the text of the first grid cell starts the release form straight from
        // ProductSecondCategory.
        fourths.getAdapter().getView(0, null, fourths).findViewById(R.id.hangqing_ItemText).performClick(); // 脐橙
        SellReleaseActivity form = next(thirds, SellReleaseActivity.class);
        // The form gets the fourth-level code and name as the catCode and catName extras, the same
        // pair that open() sets.
        assertEquals("1001030101", form.getIntent().getStringExtra("catCode"));
        assertEquals("脐橙", form.getIntent().getStringExtra("catName"));
    }

    @Test
    public void sellListShowsSupplyAndItsDetail() throws Exception {
        OldScreens.signUp(server, phone(), true);
        release("高山白菜");
        // Opens the list as the category screens would: catCode 10010101, sell mode. The product
        // released under CABBAGE is expected among its rows.
        SellBuyListActivity list = Robolectric.buildActivity(SellBuyListActivity.class, new Intent()
                .putExtra("catName", "白菜").putExtra("catCode", "10010101").putExtra("isSell", true)).setup().get();
        waitFor(() -> !rows(list.findViewById(R.id.sellList)).isEmpty());
        View row = rows(list.findViewById(R.id.sellList)).get(0);
        // The row shows the name and the tier price per 斤: 1.5, from release().
        assertTrue(texts(row), texts(row).contains("高山白菜") && texts(row).contains("1.5/斤"));
        row.performClick();
        SellInfoActivity info = next(list, SellInfoActivity.class);
        // The row's click starts SellInfoActivity, whose details load in the background.
        waitFor(() -> texts(info).contains("高山白菜"));
        assertTrue(texts(info), texts(info).contains("高山白菜"));
        // gotoshop opens the seller's shop. Its product list shows the same price and an inquiry
        // count of 0, since no one has asked.
        info.findViewById(R.id.gotoshop).performClick();
        ShopInfoActivity shop = next(info, ShopInfoActivity.class);
        waitFor(() -> !rows(shop.findViewById(R.id.productList)).isEmpty());
        String goods = texts(rows(shop.findViewById(R.id.productList)).get(0));
        assertTrue(goods, goods.contains("1.5/斤") && goods.contains("询价次数：0"));
    }

    @Test
    public void buyerCollectsSupplyIntoFavourites() throws Exception {
        OldScreens.signUp(server, phone(), true);
        release("娃娃菜");
        // pId identifies the product on the server. SellInfoActivity loads the product by this
        // extra.
        String pId = server.old.products.values().iterator().next().getString("pId");
        // The second signUp switches the signed-in user to a new buyer, so the collection below
        // belongs to the buyer.
        OldScreens.signUp(server, phone(), false);
        SellInfoActivity info = Robolectric.buildActivity(SellInfoActivity.class, new Intent().putExtra("pId", pId)).setup().get();
        waitFor(() -> texts(info).contains("娃娃菜"));
        info.findViewById(R.id.collection).performClick();
        // collects gains an entry once the server has taken the collection request.
        waitFor(() -> !server.old.collects.isEmpty());
        BuyerInfoActivity center = Robolectric.buildActivity(BuyerInfoActivity.class).setup().get();
        // Tile 1 of the buyer center's grid must start MyEnshrineActivity; next() fails on any
        // other screen.
        OldScreens.tile(center, R.id.gridView2, 1);
        MyEnshrineActivity mine = next(center, MyEnshrineActivity.class);
        // Collected supplies fill lstMyEnshrine_Supply in the background.
        waitFor(() -> !rows(mine.findViewById(R.id.lstMyEnshrine_Supply)).isEmpty());
        assertTrue(texts(rows(mine.findViewById(R.id.lstMyEnshrine_Supply)).get(0)).contains("娃娃菜"));
    }

    @Test
    public void sellerDeletesOwnSupply() throws Exception {
        OldScreens.signUp(server, phone(), true);
        release("快菜");
        MySellActivity mine = mySupplies();
        View row = rows(mine.findViewById(R.id.lstMySell)).get(0);
        // Now plus 10 × 24 × 3600 × 1000 = 864,000,000 ms, formatted as yyyy-MM-dd. For example, a
        // release on the 1st expects an expiry of the 11th.
        String tenDays = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 10L * 24 * 3600 * 1000));
        assertTrue(texts(row), texts(row).contains("快菜") && texts(row).contains("有效期：" + tenDays)); // the first term, 十天
        // imgBt_delete asks for confirmation in a dialog, and the dialog's callBtn confirms.
        row.findViewById(R.id.imgBt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.callBtn).performClick();
        // The delete reaches the server in the background; the map empties when it is done.
        waitFor(() -> server.old.products.isEmpty());
        assertTrue(server.old.products.isEmpty());
    }

    @Test
    public void sellerEditsOwnSupply() throws Exception {
        OldScreens.signUp(server, phone(), true);
        release("紫甘蓝");
        MySellActivity mine = mySupplies();
        // imgBt_edit on the only row starts SellReleaseActivity filled with that product.
        rows(mine.findViewById(R.id.lstMySell)).get(0).findViewById(R.id.imgBt_edit).performClick();
        SellReleaseActivity form = next(mine, SellReleaseActivity.class);
        EditText name = form.findViewById(R.id.proNameTxt);
        // The form fills its fields only after loading the product, so the test waits for the name
        // first.
        waitFor(() -> name.getText().length() > 0);
        // Both values come back from the server. 芙蓉区 is the county picked in release().
        assertEquals("紫甘蓝|芙蓉区", name.getText() + "|" + ((EditText) form.findViewById(R.id.selectLoc)).getText());
        name.setText("有机紫甘蓝");
        // The toast count is taken before the tap, so OldScreens.toast waits only for a toast
        // shown after it.
        int before = ShadowToast.shownToastCount();
        form.findViewById(R.id.confirmRea).performClick();
        OldScreens.toast(before, "更新成功");
        // No real navigation back happens here, so onResume is called by hand. The next wait
        // relies on the list reloading on resume.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(mine); // back from the form
        waitFor(() -> texts(mine.findViewById(R.id.lstMySell)).contains("有机紫甘蓝"));
        // Editing keeps the single product rather than adding a second one.
        assertEquals(1, rows(mine.findViewById(R.id.lstMySell)).size());
        JSONObject p = server.old.products.values().iterator().next();
        assertEquals("有机紫甘蓝", p.getString("productName"));
        // The price tier is unchanged by the edit.
        assertEquals("1.5", p.getJSONArray("priceAround").getJSONObject(0).getString("price"));
    }

    /** The supply's photo, kept by the server, shows in 我的供应's row and on its 编辑 form. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command draws: the photo is decoded
    public void supplyPhotoShowsInMySuppliesAndTheEditForm() throws Exception {
        OldScreens.signUp(server, phone(), true);
        release("圆白菜");
        MySellActivity mine = mySupplies();
        View row = rows(mine.findViewById(R.id.lstMySell)).get(0);
        // The row's image loads in the background. photoShown tells the uploaded 64x48 photo apart
        // from the placeholder.
        waitFor(() -> photoShown(row.findViewById(R.id.image)));
        assertTrue(photoShown(row.findViewById(R.id.image)));
        row.findViewById(R.id.imgBt_edit).performClick();
        SellReleaseActivity form = next(mine, SellReleaseActivity.class);
        // The edit form shows the same stored photo in its image button.
        waitFor(() -> photoShown(form.findViewById(R.id.proImgBtn)));
        assertTrue(photoShown(form.findViewById(R.id.proImgBtn)));
    }

    @Test
    public void priceTierNeedsTotalFirst() throws Exception {
        OldScreens.signUp(server, phone(), true);
        SellReleaseActivity form = open();
        // With proCountTxt still empty, addPrice shows this toast and opens no dialog. The text is
        // read at once, without waiting.
        form.findViewById(R.id.addPrice).performClick();
        assertEquals("请先输入总数量！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectingTwiceShowsServerMessage() throws Exception {
        OldScreens.signUp(server, phone(), true);
        release("油菜");
        String pId = server.old.products.values().iterator().next().getString("pId");
        OldScreens.signUp(server, phone(), false);
        SellInfoActivity info = Robolectric.buildActivity(SellInfoActivity.class, new Intent().putExtra("pId", pId)).setup().get();
        waitFor(() -> texts(info).contains("油菜"));
        info.findViewById(R.id.collection).performClick();
        waitFor(() -> !server.old.collects.isEmpty());
        // The count is taken after the first collection, so only the second tap's toast is
        // awaited.
        int before = ShadowToast.shownToastCount();
        info.findViewById(R.id.collection).performClick();
        // The second collection of the same product is answered by the server with this message,
        // which shows as a toast.
        OldScreens.toast(before, "您已经收藏过了");
    }

    @Test
    public void locateButtonFillsTheCounty() throws Exception {
        OldScreens.signUp(server, phone(), true);
        // Registers a county at 30.26, 120.13 with its province and city. The fix below, at 30.27,
        // 120.12, lies close to it and is expected to resolve to this place.
        server.old.addPlace("330106", "浙江省", "杭州市", "西湖区", 30.26, 120.13);
        Application app = RuntimeEnvironment.getApplication();
        // Granted so that the location code may read the simulated fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER); // the device's fix
        here.setLatitude(30.27);
        here.setLongitude(120.12);
        here.setTime(System.currentTimeMillis());
        // Hands the fix to the shadow LocationManager as a device's GPS report.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        SellReleaseActivity form = open();
        form.findViewById(R.id.gpsBtn).performClick();
        // gpsBtn only asks for GpsService, and Robolectric does not run started services. The test
        // therefore builds the service from the recorded intent and runs onStartCommand with flags
        // 0 and start id 1.
        Robolectric.buildService(GpsService.class, shadowOf(form).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> ((EditText) form.findViewById(R.id.selectLoc)).getText().length() > 0);
        // The place's province, city and county names, joined without separators.
        assertEquals("浙江省杭州市西湖区", ((EditText) form.findViewById(R.id.selectLoc)).getText().toString());
    }

    /** After a search, 求购 and back: the supply list holds the category's rows alone, and a pull adds its next page. */
    @Test
    public void pullAfterSearchAndTabsBackListsTheCategory() throws Exception {
        OldScreens.signUp(server, "18754000002", true);
        release("油菜");
        // The released 油菜 product. The copies below share its category, shop and price.
        JSONObject kept = server.old.products.values().iterator().next();
        // 41 copies (ids 900001 to 900041) plus 油菜 make 42 products. The first page shows 40, so
        // the next page holds the remaining 2.
        for (long id = 900001; id <= 900041; id++) { // more than a page of the category
            JSONObject copy = (JSONObject) kept.clone();
            // Each copy gets its own pId and the name 大白菜, so a search for 油菜 matches only the
            // original.
            copy.put("pId", String.valueOf(id));
            copy.put("productName", "大白菜");
            server.old.products.put(id, copy);
        }
        SellBuyListActivity list = Robolectric.buildActivity(SellBuyListActivity.class, new Intent()
                .putExtra("catName", "白菜").putExtra("catCode", "10010101").putExtra("isSell", true)).setup().get();
        PullToRefreshListView sells = list.findViewById(R.id.sellList);
        // The first page: 40 of the 42 products.
        waitFor(() -> rows(sells).size() == 40);
        list.findViewById(R.id.searchBtn).performClick();
        ((EditText) list.findViewById(R.id.serarchTxt)).setText("油菜");
        list.findViewById(R.id.serBtn).performClick();
        // The search narrows the list to the one 油菜 product.
        waitFor(() -> rows(sells).size() == 1);
        TabHost tabs = list.findViewById(R.id.customer_tabhost); // Robolectric's TabHost keeps no tab views to tap
        // Tab 1 is 求购, and tab 0 returns to 供应. The tabs are switched in code because the TabHost
        // offers no views to tap.
        tabs.setCurrentTab(1);
        tabs.setCurrentTab(0);
        // Back on 供应, the list is expected to hold the category's first page again, not the search
        // result.
        waitFor(() -> rows(sells).size() == 40);
        View decor = list.getWindow().getDecorView();
        // Each of the two passes measures and lays out the window at 1080x1920 and selects the
        // last position, so the list stands at its end as after a user's scroll.
        for (int pass = 0; pass < 2; pass++) { // scrolled to the last row, as a user drags there
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            sells.getRefreshableView().setSelection(sells.getRefreshableView().getCount() - 1);
        }
        // A down at y=900 followed by a move to y=100 is an upward drag at the list's end. The
        // pull-to-refresh list takes this as a request for the next page.
        sells.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 900, 0)); // drag up at the end
        sells.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        waitFor(() -> rows(sells).size() > 40);
        // 40 from the first page plus the 2 remaining; no rows from the search are mixed in.
        assertEquals(42, rows(sells).size());
    }

    /** The image shows the released photo (64x48), not the 16x16 placeholder. */
    private static boolean photoShown(ImageView image) {
        // The drawable's type is checked first, since only a BitmapDrawable exposes a bitmap whose
        // size can be compared.
        return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight() == 48;
    }

    private static String phone() {
        // Pre-increments the counter and pads it to four digits: the first call gives 13900000001,
        // the second 13900000002. signUp names the user 用户 plus the last four digits.
        return "1390000" + String.format("%04d", ++phones);
    }

    /** 我的供应 as the seller's center opens it, once its rows are shown. */
    private static MySellActivity mySupplies() throws Exception {
        // Tile 1 of the seller center's grid is expected to open MySellActivity.
        SellerInfoActivity center = Robolectric.buildActivity(SellerInfoActivity.class).setup().get();
        OldScreens.tile(center, R.id.gridView2, 1);
        MySellActivity mine = next(center, MySellActivity.class);
        // Returns only once rows are shown, so callers may take row 0 directly.
        waitFor(() -> !rows(mine.findViewById(R.id.lstMySell)).isEmpty());
        return mine;
    }

    /** SellReleaseActivity as ProductSecondCategory opens it for a fourth-level category. */
    private static SellReleaseActivity open() {
        // Same extras that ProductSecondCategory sends, here for CABBAGE and 大白菜.
        return Robolectric.buildActivity(SellReleaseActivity.class, new Intent()
                .putExtra("catCode", CABBAGE).putExtra("catName", "大白菜")).setup().get();
    }

    private static void release(String name) throws Exception {
        SellReleaseActivity form = open();
        text(form, R.id.proNameTxt, name);
        // Total 1000, which the tier's maximum below matches. Without a total, addPrice opens no
        // tier dialog.
        text(form, R.id.proCountTxt, "1000");
        text(form, R.id.streetAdd, "菜园路8号");
        text(form, R.id.detailTxt, "新鲜采摘");
        // selectLoc starts a county picker. Its result is fed back through the shadow as the
        // picker would return it: countyId 430102, name 芙蓉区.
        form.findViewById(R.id.selectLoc).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("countyId", "430102").putExtra("name", "芙蓉区"));
        // A real 64x48 JPEG on disk, so the upload carries an image that photoShown can recognise
        // when it comes back.
        File photo = File.createTempFile("cabbage", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // uploadBtn starts a photo picker. The result's img1 extra gives the form the file's path.
        form.findViewById(R.id.uploadBtn).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("img1", photo.getPath()));
        form.findViewById(R.id.addPrice).performClick();
        // The tier dialog that addPrice opened is the latest dialog.
        Dialog tier = ShadowDialog.getLatestDialog();
        ((EditText) tier.findViewById(R.id.minCount)).setText("1");
        ((EditText) tier.findViewById(R.id.maxCount)).setText("1000");
        ((EditText) tier.findViewById(R.id.price)).setText("1.5");
        // One tier, from 1 to 1000 at 1.5, is added to the form before publishing.
        tier.findViewById(R.id.confirmBtn).performClick();
        int before = ShadowToast.shownToastCount();
        form.findViewById(R.id.confirmRea).performClick();
        // Once this toast shows, the tests expect the product to be in server.old.products.
        OldScreens.toast(before, "发布成功");
    }
}
