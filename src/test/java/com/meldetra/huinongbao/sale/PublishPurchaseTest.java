/*
 * Exercises publishing a purchase under Robolectric against one StubServer shared by the whole
 * class. openPublish follows the app's "releasePurchase" link from a freshly built purchase hall
 * and checks that the category shows as 玉米. enterQuantity then opens the separate quantity screen,
 * types a value and feeds its result back; it must run after openPublish on the same screen. Tests
 * click publish and inspect the server's purchases map, the content-check request, the latest
 * toast or the screen text. Other cases cover refused input, falling back to a stored location,
 * and a buyer ending his purchase.
 */
package com.meldetra.huinongbao.sale;

import static com.meldetra.huinongbao.transaction.Screens.awaitScreen;
import static com.meldetra.huinongbao.transaction.Screens.idle;
import static com.meldetra.huinongbao.transaction.Screens.pause;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.ClickThrottle;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.sale.activity.MyPurchaseDetailActivity;
import com.meldetra.huinongbao.sale.activity.PublishPurchaseOrdersActivity;
import com.meldetra.huinongbao.sale.activity.PublishPurchaseQtyActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.server.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Purchases: publish a purchase order; the stand-in keeps it and the purchase list shows it. */
@RunWith(RobolectricTestRunner.class)
public class PublishPurchaseTest {
    /**
     * Users and purchases pile up across tests, so each test signs up its own mobile number and
     * compares counts rather than absolute sizes.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** A fresh app has seen no earlier tap; the throttle's static time outlives Robolectric's per-test clock. */
    @Before
    public void freshStart() {
        // Without this, a tap recorded in an earlier test could swallow the first click of this
        // one.
        ClickThrottle.reset();
    }

    @Test
    public void publishedPurchaseIsKeptAndListed() throws Exception {
        signUp(server, "13600000001");
        PurchaseListActivity hall = openPurchaseList();
        PublishPurchaseOrdersActivity publish = openPublish(hall);
        enterQuantity(publish, "20");
        // Taken just before publishing, so the check counts only this test's purchase whatever
        // earlier tests added.
        int before = server.purchases.byId.size();
        pause();
        publish.findViewById(R.id.btn_pubilsh_purchase).performClick();
        // The screen finishes on success, so waiting for isFinishing also waits for the server
        // round trip.
        waitFor(publish::isFinishing);

        // The latest toast serves as the failure message, showing why publishing added nothing.
        assertEquals(ShadowToast.getTextOfLatestToast(), before + 1, server.purchases.byId.size());
        // Takes the highest key as the newest purchase, which relies on ids growing with each
        // publish.
        JSONObject kept = server.purchases.byId.get(java.util.Collections.max(server.purchases.byId.keySet()));
        assertEquals("玉米", kept.getString("buyTitle"));
        // The "20" typed on the quantity screen is stored as a number; delta 0 demands an exact
        // match.
        assertEquals(20.0, kept.getDoubleValue("qty"), 0);
        // enterQuantity never picks a unit, so 吨 is the unit the quantity screen offered first.
        assertEquals("吨", kept.getString("measureUnit"));
        // A newly built hall loads its list again, so 玉米 here must come back from the server.
        PurchaseListActivity list = openPurchaseList();
        waitFor(() -> texts(list).contains("玉米"));
        assertTrue(texts(list), texts(list).contains("玉米"));
    }

    @Test
    public void purchaseWithADescriptionIsCheckedAndKept() throws Exception {
        signUp(server, "13600000004");
        PublishPurchaseOrdersActivity publish = openPublish(openPurchaseList());
        enterQuantity(publish, "30");
        ((EditText) publish.findViewById(R.id.edt_remark_id)).setText("要新鲜的黄玉米，水分低于十四");
        pause();
        publish.findViewById(R.id.btn_pubilsh_purchase).performClick();
        waitFor(publish::isFinishing);
        // server.last gives the latest request to the content-check path, so the remark must have
        // been sent for checking.
        assertEquals("要新鲜的黄玉米，水分低于十四", server.last("supply/api/v504/content/check").param("content"));
        assertTrue(ShadowToast.getTextOfLatestToast(), server.purchases.byId.values().stream()
                .anyMatch(p -> "要新鲜的黄玉米，水分低于十四".equals(p.getString("explanation"))));
    }

    @Test
    public void descriptionWithABannedWordIsRefused() throws Exception {
        signUp(server, "13600000005");
        // The word is banned for this test only. It is cleared right after the toast arrives and
        // before the assertions, so a failing assertion cannot leave it for later tests.
        server.supplies.blackWords.add("最低价");
        int kept = server.purchases.byId.size();
        PublishPurchaseOrdersActivity publish = openPublish(openPurchaseList());
        enterQuantity(publish, "30");
        ((EditText) publish.findViewById(R.id.edt_remark_id)).setText("求购黄玉米，要全网最低价的货");
        pause();
        publish.findViewById(R.id.btn_pubilsh_purchase).performClick();
        // A refused publish does not finish the screen, so the toast is what to wait for.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        server.supplies.blackWords.clear();
        assertEquals("补充说明包含违禁词【最低价】", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows the refused purchase never reached the purchases map.
        assertEquals(kept, server.purchases.byId.size());
    }

    @Test
    public void publishWithoutQuantityIsRefused() throws Exception {
        signUp(server, "13600000002");
        int kept = server.purchases.byId.size();
        PublishPurchaseOrdersActivity publish = openPublish(openPurchaseList());
        pause();
        // No quantity was entered, so the click is refused on the screen: idle suffices and no
        // server wait is needed.
        publish.findViewById(R.id.btn_pubilsh_purchase).performClick();
        idle();
        assertEquals(publish.getString(R.string.input_qyt), ShadowToast.getTextOfLatestToast());
        assertEquals(kept, server.purchases.byId.size());
    }

    @Test
    public void unreadableQuantityIsAskedForAgain() throws Exception {
        signUp(server, "18724000001");
        PublishPurchaseOrdersActivity publish = openPublish(openPurchaseList());
        publish.findViewById(R.id.ll_qty_id).performClick();
        Intent intent = shadowOf(publish).getNextStartedActivityForResult().intent;
        // Opened from the intent the publish screen started, as enterQuantity does, but without
        // waiting for the unit.
        PublishPurchaseQtyActivity qtyScreen = Robolectric.buildActivity(PublishPurchaseQtyActivity.class, intent).setup().get();
        ((EditText) qtyScreen.findViewById(R.id.et_demand_quantity)).setText("5..");
        qtyScreen.findViewById(R.id.btn_commit_id).performClick();
        idle();
        assertEquals(qtyScreen.getString(R.string.input_qyt), ShadowToast.getTextOfLatestToast());
        assertFalse("quantity screen stays open", qtyScreen.isFinishing());
    }

    @Test
    public void quantityWithMoreThanTwoDecimalsKeepsTwo() throws Exception {
        signUp(server, "18734000001");
        PublishPurchaseOrdersActivity publish = openPublish(openPurchaseList());
        // Five decimals go in; the publish row must show the value cut to two, 100000.12, followed
        // by 吨.
        enterQuantity(publish, "100000.12345");
        String quantity = ((TextView) publish.findViewById(R.id.et_demand_quantity)).getText().toString();
        // endsWith leaves room for whatever label precedes the space.
        assertTrue(quantity, quantity.endsWith(" 100000.12吨"));
    }

    /** A failed fix keeps the place located before: the next form shows it too. */
    @Test
    public void failedFixKeepsThePlaceLocatedBefore() throws Exception {
        signUp(server, "18754000001");
        // With both location permissions granted, the publish screen attempts to locate the user;
        // in this test that attempt fails.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationDTO before = new LocationDTO();
        before.setProvinceId("410000");
        before.setProvinceName("河南省");
        before.setCityId("410100");
        before.setCityName("郑州市");
        before.setAreaId("410102");
        before.setAreaName("中原区");
        // Stores a province, city and area as the last location; the expected text joins these
        // three names.
        LocationManager2.getInstance().setLastLocation(before);
        TextView first = openPublish(openPurchaseList()).findViewById(R.id.tv_location);
        waitFor(1000, () -> first.getText().length() > 0); // the fix, failing here, may be slow on a busy machine
        // A second publish screen must show the same place, so the failed attempt on the first one
        // did not clear it.
        PublishPurchaseOrdersActivity next = openPublish(openPurchaseList());
        TextView place = next.findViewById(R.id.tv_location);
        waitFor(1000, () -> place.getText().length() > 0);
        assertEquals("河南省郑州市中原区", place.getText().toString());
    }

    @Test
    public void buyerEndsHisPurchaseFromItsDetail() throws Exception {
        // purchaseBy signs this buyer up and publishes the purchase, so the detail below is opened
        // by its owner.
        long purchaseId = QuotationTest.purchaseBy(server, "13600000003", "玉米", 1004);
        // MyPurchaseListActivity's "管理" button opens it with these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPurchaseDetailActivity.class);
        intent.putExtra("purchaseId", String.valueOf(purchaseId));
        // Status "1" matches server state 1, which the test then waits to see change.
        intent.putExtra("purchaseStatus", "1");
        MyPurchaseDetailActivity detail = Robolectric.buildActivity(MyPurchaseDetailActivity.class, intent).setup().get();
        waitFor(() -> texts(detail).contains("结束采购"));
        assertTrue(texts(detail), texts(detail).contains("采购中"));
        assertFalse(texts(detail), texts(detail).contains("驳回原因")); // only a rejected purchase's
        pause();
        // The left button brings up a confirmation dialog; its right button confirms ending the
        // purchase.
        detail.findViewById(R.id.btn_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // Waits for any change away from 1, then asserts 5, so a wrong final state fails with its
        // value instead of timing out.
        waitFor(() -> server.purchases.byId.get(purchaseId).getIntValue("state") != 1);
        assertEquals(5, server.purchases.byId.get(purchaseId).getIntValue("state"));
    }

    /** Home tab 1 (HomeSalerFragment) opens the purchase hall with "更多". */
    private static PurchaseListActivity openPurchaseList() {
        // No extras: the hall opens as it does from the home tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseListActivity.class);
        return Robolectric.buildActivity(PurchaseListActivity.class, intent).setup().get();
    }

    /** The app's "releasePurchase" link with a category, followed to the publish screen, category filled in. */
    private static PublishPurchaseOrdersActivity openPublish(Activity host) throws Exception {
        // Category 1004 is the one every caller expects to be shown as 玉米.
        RedirectActivityUtil.redirectActivity(host, "releasePurchase", "{\"cateId\":\"1004\"}");
        // awaitScreen yields the intent the host started, or null, which the next assertion
        // catches.
        Intent intent = awaitScreen(host);
        assertNotNull("publish screen started", intent);
        assertEquals(PublishPurchaseOrdersActivity.class.getName(), intent.getComponent().getClassName());
        PublishPurchaseOrdersActivity publish = Robolectric.buildActivity(PublishPurchaseOrdersActivity.class, intent).setup().get();
        TextView product = publish.findViewById(R.id.tv_purchase_productname);
        // The category name fills in asynchronously, so the comparison waits for it.
        waitFor(() -> product.getText().length() > 0);
        assertEquals("玉米", product.getText().toString());
        return publish;
    }

    /** The quantity row opens PublishPurchaseQtyActivity; its result comes back to the publish screen. */
    private static void enterQuantity(PublishPurchaseOrdersActivity publish, String qty) throws Exception {
        publish.findViewById(R.id.ll_qty_id).performClick();
        // The same intent both builds the quantity screen and addresses the result back to the
        // publish screen.
        Intent intent = shadowOf(publish).getNextStartedActivityForResult().intent;
        PublishPurchaseQtyActivity qtyScreen = Robolectric.buildActivity(PublishPurchaseQtyActivity.class, intent).setup().get();
        TextView unit = qtyScreen.findViewById(R.id.tv_demand_quantity_select);
        // Waits for the unit label, so the quantity is typed only once the screen has loaded.
        waitFor(() -> unit.getText().length() > 0);
        ((EditText) qtyScreen.findViewById(R.id.et_demand_quantity)).setText(qty);
        qtyScreen.findViewById(R.id.btn_commit_id).performClick();
        // Asserted right after the click, so a valid quantity must close the screen at once, with
        // no server call.
        assertTrue("quantity screen closed", qtyScreen.isFinishing());
        // RESULT_OK is passed explicitly; only the result intent is taken from the quantity
        // screen.
        shadowOf(publish).receiveResult(intent, Activity.RESULT_OK, shadowOf(qtyScreen).getResultIntent());
        idle();
    }
}
