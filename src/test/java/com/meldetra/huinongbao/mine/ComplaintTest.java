/*
 * Robolectric tests of filing an appeal on an order. Each test has a seller release a supply and a
 * buyer order it, then goes from the buyer's order list to the order detail, and from there to the
 * appeal form. There it picks a type, and sometimes reasons, from dialogs, then submits or checks
 * the form's state. Results are read from toasts, from the StubServer's appeal store and uploads,
 * and from the list and detail screens. One appeal type is added for the whole class; tests that
 * add more types or reasons remove them in finally, so every other test finds that first type at
 * index 0.
 */
package com.meldetra.huinongbao.mine;

import static com.meldetra.huinongbao.transaction.Screens.awaitScreen;
import static com.meldetra.huinongbao.transaction.Screens.click;
import static com.meldetra.huinongbao.transaction.Screens.createOrder;
import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.pause;
import static com.meldetra.huinongbao.transaction.Screens.releaseSupply;
import static com.meldetra.huinongbao.transaction.Screens.rowWith;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.activity.AppealListForOrderActivity;
import com.meldetra.huinongbao.mine.activity.ComplainActivity;
import com.meldetra.huinongbao.mine.activity.ComplaintDetailActivity;
import com.meldetra.huinongbao.mine.activity.MyComplaintListActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.transaction.activity.MyOrderListActivity;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Complaints: the order's appeal screen, and a filed appeal in 我的申诉 and its detail. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {
    /**
     * One server shared by all tests, so the appeal types and reasons it holds carry over between
     * tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        // Type 101 is added once, at index 0 of the type dialog; reasons built with typeId 101
        // belong to it.
        JSONObject type = new JSONObject();
        type.put("id", 101);
        type.put("name", "货不对板");
        server.appeals.types.add(type);
    }

    @After
    public void signOut() {
        // Closes the opened screens before signing out, so no screen from this test is still
        // running when the next one signs up.
        Screens.closeScreens();
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void shortDescriptionIsRefused() throws Exception {
        // A fresh seller and buyer pair per test; the buyer stays signed in, so buyersDetail lists
        // the buyer's orders.
        OrderDetailBean order = order("13800000071", "13800000072", "红薯");
        ComplainActivity complain = complain(buyersDetail("红薯"));
        complain.findViewById(R.id.ll_complain_type).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 is type 101, the only type with no test-added companion at this point.
        types.getListView().performItemClick(null, 0, 0);
        assertEquals("货不对板", ((TextView) complain.findViewById(R.id.tv_complain_type)).getText().toString());

        ((EditText) complain.findViewById(R.id.edt_complain_text)).setText("太小了");
        complain.findViewById(R.id.tv_submit).performClick();
        assertEquals("申诉描述需在10到500字之间", ShadowToast.getTextOfLatestToast());
        // No appeal was stored for this order, so the length rule stopped the submit before it
        // reached the server.
        assertTrue(server.appeals.byId.values().stream().noneMatch(a -> a.getLongValue("orderId") == order.getId()));
    }

    @Test
    public void filedComplaintShowsInListAndDetail() throws Exception {
        OrderDetailBean order = order("13800000073", "13800000074", "苹果");
        ComplainActivity complain = complain(buyersDetail("苹果"));
        complain.findViewById(R.id.ll_complain_type).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((EditText) complain.findViewById(R.id.edt_complain_text)).setText("收到的苹果个头比图片小很多");
        Screens.addPhoto(complain, complain.findViewById(R.id.gv_pic_video));
        pause();
        complain.findViewById(R.id.tv_submit).performClick(); // the proof goes to the cloud storage, then the appeal is sent
        // No other test submits an appeal, so the first stored appeal is this one; the later
        // lookups rely on that.
        waitFor(600, () -> !server.appeals.byId.isEmpty());
        // The first proof's path must be on the server's image URL, and the rest of the path must
        // be a key in the uploads, which shows the photo was uploaded before the appeal was sent.
        String proof = server.appeals.byId.values().iterator().next().getJSONArray("appealInfoDomain").getJSONObject(0)
                .getJSONArray("proofs").getJSONObject(0).getString("path");
        assertTrue(proof, proof.startsWith(server.url() + "image/")
                && server.uploads.files.containsKey(proof.substring((server.url() + "image/").length())));

        // RedirectActivityUtil "myAppeal" with param 1 (buyer)
        MyComplaintListActivity list = open(MyComplaintListActivity.class,
                MyComplaintListActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
        waitFor(() -> texts(list).contains("货不对板"));
        assertTrue(texts(list), texts(list).contains("货不对板") && texts(list).contains("申诉中"));

        // The only appeal stored, as noted above.
        long id = server.appeals.byId.keySet().iterator().next();
        ComplaintDetailActivity detail = open(ComplaintDetailActivity.class,
                ComplaintDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id, order.getOrderCode(), true));
        waitFor(() -> texts(detail).contains("收到的苹果个头比图片小很多"));
        assertTrue(texts(detail), texts(detail).contains("收到的苹果个头比图片小很多") && texts(detail).contains("货不对板"));

        // the order's 申诉 now lists its appeals
        OrderDetailActivity again = buyersDetail("苹果");
        pause();
        // With an appeal filed, the same 申诉 label now starts the per-order appeal list instead of
        // the dialog that complain goes through.
        click(again.getWindow().getDecorView(), "申诉");
        AppealListForOrderActivity appeals = open(AppealListForOrderActivity.class, awaitScreen(again));
        waitFor(() -> texts(appeals).contains("货不对板"));
        assertTrue(texts(appeals), texts(appeals).contains("货不对板") && texts(appeals).contains("申诉中") && texts(appeals).contains("苹果"));
    }

    /** A type the operator has turned off (isUse 0) is not picked: tapping it leaves its radio unchecked. */
    @Test
    public void disabledTypeIsNotChecked() throws Exception {
        // Added after type 101, so it sits at index 1 of the type dialog.
        JSONObject off = new JSONObject();
        off.put("id", 102);
        off.put("name", "其他问题");
        off.put("isUse", 0);
        server.appeals.types.add(off);
        // The finally block removes the type, so later tests see type 101 alone again.
        try {
            order("18700001001", "18700001002", "香蕉");
            ComplainActivity complain = complain(buyersDetail("香蕉"));
            complain.findViewById(R.id.ll_complain_type).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
            // Tapping the disabled type at position 1 must leave the list with no checked item.
            types.getListView().performItemClick(null, 1, 1);
            assertEquals(ListView.INVALID_POSITION, types.getListView().getCheckedItemPosition());
        } finally {
            server.appeals.types.remove(off);
        }
    }

    /** Reasons picked for one type are dropped once the buyer picks another type and no reason for it. */
    @Test
    public void changingTypeDropsTheReasonsPicked() throws Exception {
        // A second type, 103, with one reason each for types 101 and 103, so changing the type
        // changes which reasons are offered.
        JSONObject late = new JSONObject();
        late.put("id", 103);
        late.put("name", "发货太慢");
        JSONObject small = reason(1, 101, "尺寸不符");
        JSONObject slow = reason(2, 103, "超时未发货");
        server.appeals.types.add(late);
        server.appeals.reasons.add(small);
        server.appeals.reasons.add(slow);
        try {
            order("1871600001", "1871600002", "橙子");
            ComplainActivity complain = complain(buyersDetail("橙子"));
            // Type 101 at index 0 opens its reason dialog, and its first reason is the one picked
            // and confirmed.
            AlertDialog reasons = pickType(complain, 0);
            reasons.getListView().performItemClick(null, 0, 0);
            reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.idle(); // the dialog's buttons answer through its handler
            TextView reason = complain.findViewById(R.id.tv_complain_reason);
            assertEquals("尺寸不符", reason.getText().toString());

            // Index 1 is type 103 now that only 101 and 103 exist; the negative button leaves its
            // reason dialog with no reason picked.
            pickType(complain, 1).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            Screens.idle();
            assertEquals("发货太慢", ((TextView) complain.findViewById(R.id.tv_complain_type)).getText().toString());
            // The reason picked for type 101 has been cleared, not kept under the new type.
            assertEquals("", reason.getText().toString());
        } finally {
            server.appeals.types.remove(late);
            server.appeals.reasons.remove(small);
            server.appeals.reasons.remove(slow);
        }
    }

    /**
     * Builds a reason record; typeId ties it to the type whose reason dialog lists it.
     */
    private static JSONObject reason(long id, long typeId, String name) {
        JSONObject reason = new JSONObject();
        reason.put("id", id);
        reason.put("typeId", typeId);
        reason.put("reasonName", name);
        return reason;
    }

    /** Picks the type at index in the type dialog; returns the reason dialog that follows. */
    private static AlertDialog pickType(ComplainActivity complain, int index) throws Exception {
        // Waits for the type dialog to be both latest and showing, since an earlier dialog can
        // still be the latest one.
        complain.findViewById(R.id.ll_complain_type).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        types.getListView().performItemClick(null, index, index);
        // The reason dialog is the first showing AlertDialog other than the type dialog; comparing
        // with types keeps the wait from returning the dialog it just clicked.
        waitFor(() -> ShadowDialog.getLatestDialog() != types && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The buyer's order list → the order's detail, with its 申诉 row. */
    private static OrderDetailActivity buyersDetail(String title) throws Exception {
        // Waits for the order's row by its title, then opens its detail from the intent the list
        // started.
        MyOrderListActivity list = open(MyOrderListActivity.class, MyOrderListActivity.newIntent(RuntimeEnvironment.getApplication(), true));
        waitFor(() -> rowWith(list.getWindow().getDecorView(), title) != null);
        rowWith(list.getWindow().getDecorView(), title).findViewById(R.id.lay_order_root).performClick();
        OrderDetailActivity detail = open(OrderDetailActivity.class, awaitScreen(list));
        // The detail is ready once the order-appeal row text shows.
        waitFor(() -> texts(detail).contains("订单申诉"));
        return detail;
    }

    /** 申诉, then 去申诉 in the dialog (协商 first): the appeal form for the order. */
    private static ComplainActivity complain(OrderDetailActivity detail) throws Exception {
        pause();
        click(detail.getWindow().getDecorView(), "申诉");
        // The 申诉 click first shows a dialog; 去申诉 in it starts the appeal form.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去申诉");
        return open(ComplainActivity.class, awaitScreen(detail));
    }

    /** A seller releases a supply and the buyer orders it; the buyer stays signed in. */
    private static OrderDetailBean order(String seller, String buyer, String title) throws Exception {
        // The seller must be signed in to release the supply; signing up the buyer afterwards
        // makes the buyer the current user for createOrder and the rest of the test.
        signUp(server, seller);
        long supplyId = releaseSupply(title);
        signUp(server, buyer);
        return createOrder(server, supplyId, 2).getData();
    }
}
