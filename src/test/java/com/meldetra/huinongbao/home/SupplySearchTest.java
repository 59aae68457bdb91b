/*
 * Robolectric tests that drive the supply search screens against a StubServer and check two
 * things: the requests the stub records, looked up by path through server.last, and the texts the
 * screens show. Most tests first seed the stub through shared helpers such as signUp, release and
 * purchaseBy. They then build the activity and poll with waitFor until the asynchronous answer is
 * drawn. The static server is started once and shared by every test of the class, so each test
 * uses its own mobile number and titles. filterShown and pictureShown read what a dialog or a row
 * shows, for the filter and picture tests.
 */
package com.meldetra.huinongbao.home;

import static com.meldetra.huinongbao.home.HomeFeedTest.release;
import static com.meldetra.huinongbao.sale.QuotationTest.purchaseBy;
import static com.meldetra.huinongbao.transaction.Screens.idle;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.entity.SupplySearchDTO;
import com.meldetra.huinongbao.home.activity.GoodHallActivity;
import com.meldetra.huinongbao.home.activity.MerchantListActivity;
import com.meldetra.huinongbao.home.activity.PublishPurchaseSuccessActivity;
import com.meldetra.huinongbao.home.activity.PublishSupplySuccessActivity;
import com.meldetra.huinongbao.home.model.bean.SupplyNewDTO;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;
import com.meldetra.huinongbao.home.view.fragment.SupplyListFilterDialog;
import com.meldetra.huinongbao.mine.activity.MySupplyListActivity;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.server.stub.Call;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.supply.bean.SupplyPicDTO;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.widget.supplypromotion.SupplyPromotionLayout;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Search: sort of the supply list, the merchant list, the sellers a published purchase is matched with. */
@RunWith(RobolectricTestRunner.class)
public class SupplySearchTest {
    /**
     * Path the stub files supply list requests under; server.last(SUPPLY_LIST) returns the latest
     * such call, or null before the first one.
     */
    private static final String SUPPLY_LIST = "esearch-poly/api/transform/supply/v509/list";
    /**
     * Path of the purchase hall's list requests, used the same way as SUPPLY_LIST.
     */
    private static final String PURCHASE_HALL = "esearch-poly/api/transform/purchase/list";
    /**
     * Started once in startServer and shared by all tests of the class, so seeded users and
     * supplies are not removed between tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs before any test, so every helper and screen below can talk to this server from the
        // start.
        server = StubServer.start();
    }

    @Test
    public void newestSortIsSentAndTappedAgainDropped() throws Exception {
        // setup() runs the activity through its lifecycle, which sends the first list request for
        // the keyword.
        Activity list = Robolectric.buildActivity(SupplyListActivity.class, SupplyListActivity.buildIntent(
                RuntimeEnvironment.getApplication(), AppConstants.TrackEvent.SUPPLY_KEYWORD, "大米")).setup().get();
        // The initial load must arrive first; otherwise the sort click's request could not be told
        // apart from it.
        waitFor(() -> server.last(SUPPLY_LIST) != null);
        Call first = server.last(SUPPLY_LIST);
        list.findViewById(R.id.tv_sortNewest).performClick();
        // Compares Call references, not contents, so a new request counts even if its parameters
        // equal the earlier one's.
        waitFor(() -> server.last(SUPPLY_LIST) != first);
        JSONObject sent = server.last(SUPPLY_LIST).params;
        assertEquals("updateTime", sent.getString("orderBy"));
        assertEquals("desc", sent.getString("sortOrder"));
        assertEquals("大米", sent.getString("keyword"));

        // Second tap on the same sort: the list reloads with no orderBy, which shows that a
        // repeated tap toggles the sort off.
        Call sorted = server.last(SUPPLY_LIST);
        list.findViewById(R.id.tv_sortNewest).performClick();
        waitFor(() -> server.last(SUPPLY_LIST) != sorted);
        assertNull(server.last(SUPPLY_LIST).params.getString("orderBy"));
    }

    /** A tapped supply of the list opens its page, and its click is kept with the supply and the user. */
    @Test
    public void tappedSupplyOpensItsPageAndTheClickIsKept() throws Exception {
        // The user is signed up before release so the supply has an owner and the click log can
        // carry that user's hnUserId.
        signUp(server, "13800000039");
        // Category 3201 is only the category id the released supply is filed under.
        release("盘锦蟹田大米", 3201L);
        Activity list = Robolectric.buildActivity(SupplyListActivity.class, SupplyListActivity.buildIntent(
                RuntimeEnvironment.getApplication(), AppConstants.TrackEvent.SUPPLY_KEYWORD, "蟹田大米")).setup().get();
        // The list loads asynchronously, so the row is polled for before it is tapped.
        waitFor(() -> rowWith(list.getWindow().getDecorView(), "盘锦蟹田大米") != null);
        rowWith(list.getWindow().getDecorView(), "盘锦蟹田大米").performClick();
        // The tap starts the detail screen at once, so the next started intent is the one the row
        // opened.
        Intent page = shadowOf(list).getNextStartedActivity();
        // release does not hand back the new supply's id, so it is looked up in the stub's store
        // by its title.
        long supplyId = server.supplies.byId.values().stream().filter(sup -> "盘锦蟹田大米".equals(sup.getString("title")))
                .findFirst().get().getLongValue("supplyId");
        // The detail page is opened by URL: supplyDetailUrl with the supply id appended as its
        // last part.
        assertEquals(ServerUrls.supplyDetailUrl + supplyId, page.getStringExtra("url"));
        // The click is reported in its own request after the tap, so the stub's click log is
        // polled until it has an entry.
        waitFor(() -> !server.userLog.clicks.isEmpty());
        // The latest click is taken because earlier tests may have filled the same shared log.
        JSONObject click = server.userLog.clicks.get(server.userLog.clicks.size() - 1);
        assertEquals(String.valueOf(supplyId), click.getString("itemId"));
        assertEquals(server.users.byMobile("13800000039").hnUserId, click.getLongValue("hnUserId"));
    }

    /** A search with few results shows the home's hot categories below it, the first one's supplies with them. */
    @Test
    public void fewResultsShowHotCategoriesAndTheirSupplies() throws Exception {
        // A signed-in user is needed to release; the two supplies below give category 1008 its
        // hot-category entries.
        signUp(server, "13800000038");
        release("沁州黄小米", 1008L); // 小米 of the operator's catalogue
        release("张家口小米", 1008L); // the category with the most supplies comes first

        Activity list = Robolectric.buildActivity(SupplyListActivity.class, SupplyListActivity.buildIntent(
                RuntimeEnvironment.getApplication(), AppConstants.TrackEvent.SUPPLY_KEYWORD, "无此货品")).setup().get();
        // Waits for a supply that the keyword cannot match; it can only appear through the hot
        // category's list.
        waitFor(() -> texts(list).contains("沁州黄小米"));
        // Passing texts(list) as the message prints the whole screen text if the check fails.
        assertTrue(texts(list), texts(list).contains("小米|") && texts(list).contains("沁州黄小米"));
    }

    /** The hot category's next page, loaded at the bottom of a search with few results, shows each of its supplies once. */
    @Test
    public void hotCategoryNextPageShowsEachSupplyOnce() throws Exception {
        signUp(server, "18737000001");
        // Eleven supplies of one category, titled 01 to 11 with two digits, so the promotion list
        // has more than its first page to load.
        for (int i = 1; i <= 11; i++) {
            release(String.format("晋中小米%02d", i), 1008L); // 小米: the category with the most supplies comes first
        }

        Activity list = Robolectric.buildActivity(SupplyListActivity.class, SupplyListActivity.buildIntent(
                RuntimeEnvironment.getApplication(), AppConstants.TrackEvent.SUPPLY_KEYWORD, "无此货品")).setup().get();
        // The first page of hot supplies is drawn once 02 is on screen; the scroll below must come
        // after that.
        waitFor(() -> texts(list).contains("晋中小米02"));
        SupplyPromotionLayout layout = list.findViewById(R.id.sp_layout);
        // The scroll offset is the content height minus the visible height, the lowest reachable
        // position. For example, 2400 px of content in an 800 px view scrolls to 1600, which
        // triggers the next page.
        layout.scrollTo(0, layout.getChildAt(0).getMeasuredHeight() - layout.getMeasuredHeight()); // the user scrolls to the bottom
        View promotion = list.findViewById(R.id.rv_supplyPromotion);
        // 01 arrives with the next page, so the test waits for it before it counts.
        waitFor(() -> texts(promotion).contains("晋中小米01|"));
        // With limit -1, split keeps trailing empty pieces, so the piece count minus one equals
        // the number of occurrences. "x|晋中小米01|y" gives 2 pieces, that is 1; a duplicate would
        // give 3 pieces, that is 2.
        assertEquals(texts(promotion), 1, texts(promotion).split("晋中小米01\\|", -1).length - 1);
    }

    /** The purchase hall's sort dropdown (SortOptionFragment): the price choice reloads the list sorted low to high. */
    @Test
    public void purchaseHallSortDropdownSortsByPrice() throws Exception {
        Activity hall = Robolectric.buildActivity(PurchaseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseListActivity.class)).setup().get();
        // The hall loads once on start; that request is held as first, so the sorted reload can be
        // recognised by identity.
        waitFor(() -> server.last(PURCHASE_HALL) != null);
        Call first = server.last(PURCHASE_HALL);
        // Opens the sort dropdown; its options exist only after the main looper has run, hence the
        // idle before the tap.
        hall.findViewById(R.id.ll_select_sort).performClick();
        idle();
        // The first price option is the one expected to sort in ascending order.
        hall.findViewById(R.id.rl_sort_price1_lay).performClick();
        waitFor(() -> server.last(PURCHASE_HALL) != first);
        // The request must carry orderBy=price with orderAsc=true, and the label must switch to
        // the chosen sort's name.
        assertEquals("price", server.last(PURCHASE_HALL).param("orderBy"));
        assertEquals("true", server.last(PURCHASE_HALL).param("orderAsc"));
        assertEquals("价格", ((TextView) hall.findViewById(R.id.tv_select_sort)).getText().toString());
    }

    /** The filter's attribute, once confirmed, stays in the list's requests when the filter is reset and closed without 确定. */
    @Test
    public void filterResetAndClosedKeepsTheConfirmedAttribute() throws Exception {
        // Adds an attribute with specificId 51 and two values, fieldId 1 and fieldId 2, to
        // category 1006 in the stub catalogue, so the filter dialog has a row to pick from.
        server.categories.specifications.get(1006L).add(JSONObject.parseObject( // 猕猴桃 of the catalogue
                "{specificId:51,specificName:'果径',control:0,values:[{fieldId:1,fieldName:'大果'},{fieldId:2,fieldName:'小果'}]}"));
        // The list is opened from a category suggestion rather than a keyword; level 2 with value
        // "1006" names the category whose attributes the filter loads.
        SupplySearchDTO kiwi = new SupplySearchDTO(); // a category the search suggested
        kiwi.level = 2;
        kiwi.value = "1006";
        kiwi.bindName = "猕猴桃";
        Activity list = Robolectric.buildActivity(SupplyListActivity.class, SupplyListActivity.buildIntent(
                RuntimeEnvironment.getApplication(), AppConstants.TrackEvent.SUPPLY_KEYWORD, kiwi, null)).setup().get();
        // Tapping the filter shows the filter dialog; filterShown picks it out from among the
        // loading dialogs.
        list.findViewById(R.id.ll_select_filter).performClick();
        View filter = filterShown();
        waitFor(() -> rowWith(filter, "果径") != null);
        // The attribute row starts collapsed, so it is opened and the looper idled before the
        // value list holds any rows.
        rowWith(filter, "果径").findViewById(R.id.lay_close_open).performClick();
        idle();
        rowWith(rowWith(filter, "果径").findViewById(R.id.rv_attr_value), "大果").performClick();
        // Confirming sends a reload whose specifications value is the specificId and the fieldId
        // joined by "_": 51 and 1 give "51_1".
        filter.findViewById(R.id.tv_confirm_choose).performClick();
        waitFor(() -> server.last(SUPPLY_LIST) != null && "51_1".equals(server.last(SUPPLY_LIST).param("specifications")));

        list.findViewById(R.id.ll_select_filter).performClick();
        // The dialog is shown a second time, so filterShown is called again rather than reusing
        // the first view.
        View again = filterShown();
        // Reset clears the dialog's choices, and closing without confirming must leave the list's
        // applied filter as it was.
        again.findViewById(R.id.tv_Reset).performClick();
        again.findViewById(R.id.closeView).performClick();
        // Taken after the close, so any request the close itself sent is not mistaken for the
        // sort's reload.
        Call kept = server.last(SUPPLY_LIST);
        // Any later reload, here a sort tap, must still send the attribute confirmed before the
        // reset.
        list.findViewById(R.id.tv_sortNewest).performClick();
        waitFor(() -> server.last(SUPPLY_LIST) != kept);
        assertEquals("51_1", server.last(SUPPLY_LIST).param("specifications"));
    }

    @Test
    public void merchantListShowsSellersOfMatchingSupplies() throws Exception {
        signUp(server, "13800000031");
        // Two supplies in different categories; only the garlic one matches the keyword, so the
        // onion one must be absent from the merchants.
        release("金乡大蒜", 3001L);
        release("章丘大葱", 3002L);
        Activity merchants = Robolectric.buildActivity(MerchantListActivity.class,
                MerchantListActivity.buildIntent(RuntimeEnvironment.getApplication(), "大蒜")).setup().get();
        // Waits for the matching seller's supply to be drawn before checking that the other one is
        // absent.
        waitFor(() -> texts(merchants).contains("金乡大蒜"));
        assertTrue(texts(merchants), texts(merchants).contains("金乡大蒜"));
        assertFalse(texts(merchants), texts(merchants).contains("章丘大葱"));
    }

    @Test
    public void goodsHallLinkShowsTheCategorysSupplies() throws Exception {
        signUp(server, "13800000034");
        release("栖霞红富士", 3004L);
        // A bare Activity serves as the context that RedirectActivityUtil starts from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A link type with JSON parameters, as a web page or push would hand it over; cateId 3004
        // is the category released just above.
        RedirectActivityUtil.redirectActivity(host, "supplyListOneVenue", "{\"cateId\":3004,\"cateName\":\"苹果\"}");
        // The redirect only starts an intent, so the target activity is built from it by hand
        // below.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodHallActivity.class.getName(), intent.getComponent().getClassName());
        Activity hall = Robolectric.buildActivity(GoodHallActivity.class, intent).setup().get();
        waitFor(() -> texts(hall).contains("栖霞红富士"));
        assertTrue(texts(hall), texts(hall).contains("苹果"));
        assertTrue(texts(hall), texts(hall).contains("栖霞红富士"));
    }

    @Test
    public void releasedSupplySuccessShowsBuyersOfItsCategory() throws Exception {
        // Adds category 3005 with its unit to the stub catalogue, so both the purchase and the
        // supply can be filed under it.
        server.categories.addCategory(3005, "核桃", "斤");
        // A buyer in category 3005 is created before the seller signs up, so the success screen
        // has a buyer of that category to show.
        purchaseBy(server, "13800000035", "核桃", 3005L);
        signUp(server, "13800000036");
        release("新疆薄皮核桃", 3005L);
        // The success screen is handed only a DTO; the id set here is the one it loads matches by.
        SupplyNewDTO released = new SupplyNewDTO();
        released.setSupplyId(server.supplies.byId.values().stream().filter(sup -> "新疆薄皮核桃".equals(sup.getString("title")))
                .findFirst().get().getLongValue("supplyId"));
        // ReleaseSupplyPageActivity opens it after a release.
        Activity success = Robolectric.buildActivity(PublishSupplySuccessActivity.class,
                PublishSupplySuccessActivity.buildIntent(RuntimeEnvironment.getApplication(), released)).setup().get();
        // The category name appears once the matching buyers have loaded.
        waitFor(() -> texts(success).contains("核桃"));
        assertTrue(texts(success), texts(success).contains("核桃"));
    }

    @Test
    public void publishedPurchaseSuccessShowsMatchingSellers() throws Exception {
        signUp(server, "13800000032");
        release("寿光西红柿", 3003L);
        // purchaseBy returns the new purchase's id, which the success screen receives below as a
        // string extra.
        long purchaseId = purchaseBy(server, "13800000033", "西红柿", 3003L);
        // The extras PublishPurchaseOrdersActivity.onPublishSuccess hands over.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishPurchaseSuccessActivity.class);
        // Each extra is a String, cateId included, matching the extras named in the comment above.
        intent.putExtra("purchaseId", String.valueOf(purchaseId));
        intent.putExtra("cateId", "3003");
        intent.putExtra("cateName", "西红柿");
        Activity success = Robolectric.buildActivity(PublishPurchaseSuccessActivity.class, intent).setup().get();
        // The seller's mobile shows once the matching sellers have loaded from the stub.
        waitFor(() -> texts(success).contains("13800000032"));
        assertTrue(texts(success), texts(success).contains("他们都在卖西红柿"));
        assertTrue(texts(success), texts(success).contains("13800000032"));
    }

    /** A supply released with a photo (uploaded as the release screen does) shows it in its rows: the search list and My supplies. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command draws: the photo is decoded
    public void supplyRowsShowTheirPicture() throws Exception {
        signUp(server, "13800000041");
        // A 60×40 ARGB bitmap compressed to JPEG at quality 90 gives real image bytes, which the
        // native graphics mode can decode when the row draws them.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // A one-slot array lets the anonymous callback hand the uploaded address back to the test
        // method.
        String[] address = new String[1];
        // Uploads through the same utility the release screen uses; only onSuccess is used, and it
        // stores filePath as the picture's address.
        UploadFileUtil.getInstance().requestBytesToken(jpeg.toByteArray(), "pear.jpeg", 1, 1, new UploadFileUtil.UploadCallback() {
            @Override
            public void onSuccess(String key, String filePath) {
                address[0] = filePath;
            }

            @Override
            public void onFail(String error) {
            }

            @Override
            public void onProgress(double percent) {
            }
        });
        // The upload answers asynchronously; the release needs the address, so it waits here.
        waitFor(() -> address[0] != null);
        SupplyPicDTO picture = new SupplyPicDTO();
        // Marked as the main picture, the kind a row shows as its thumbnail.
        picture.pictureType = SupplyPicDTO.TYPE_MIAN_PICTURE;
        picture.urlOrg = address[0];
        release("砀山酥梨", 1005L, Collections.singletonList(picture));

        Activity list = Robolectric.buildActivity(SupplyListActivity.class, SupplyListActivity.buildIntent(
                RuntimeEnvironment.getApplication(), AppConstants.TrackEvent.SUPPLY_KEYWORD, "砀山酥梨")).setup().get();
        // The row may exist before its image has loaded, so pictureShown is polled rather than
        // checked once.
        waitFor(() -> pictureShown(rowWith(list.getWindow().getDecorView(), "砀山酥梨"), R.id.iv_image));
        assertTrue(pictureShown(rowWith(list.getWindow().getDecorView(), "砀山酥梨"), R.id.iv_image));
        // My supplies lists the signed-in user's own supplies, which include the one just released
        // with the photo.
        Activity mine = Robolectric.buildActivity(MySupplyListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySupplyListActivity.class)).setup().get();
        // The picture view has a different id in this row layout than in the search list's row.
        waitFor(() -> pictureShown(rowWith(mine.getWindow().getDecorView(), "砀山酥梨"), R.id.img_product));
        assertTrue(pictureShown(rowWith(mine.getWindow().getDecorView(), "砀山酥梨"), R.id.img_product));
    }

    /** The filter dialog last shown (its loading dialog comes after it). */
    private static View filterShown() {
        Dialog filter = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            filter = shown instanceof SupplyListFilterDialog ? shown : filter;
        }
        return filter.getWindow().getDecorView();
    }

    /** The row's image shows a loaded picture, not the placeholder. */
    private static boolean pictureShown(View row, int imageId) {
        // A missing row or image view counts as no picture, so the method can be polled before the
        // row exists.
        ImageView image = row == null ? null : row.findViewById(imageId);
        // A drawable is counted only when it was not created from R.drawable.common_photo, the
        // placeholder the row shows until the photo loads.
        return image != null && image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.common_photo;
    }
}
