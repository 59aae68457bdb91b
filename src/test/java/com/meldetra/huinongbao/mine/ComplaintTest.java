package com.meldetra.huinongbao.mine;

import static com.meldetra.huinongbao.transaction.Screens.createOrder;
import static com.meldetra.huinongbao.transaction.Screens.open;
import static com.meldetra.huinongbao.transaction.Screens.pause;
import static com.meldetra.huinongbao.transaction.Screens.releaseSupply;
import static com.meldetra.huinongbao.transaction.Screens.signUp;
import static com.meldetra.huinongbao.transaction.Screens.texts;
import static com.meldetra.huinongbao.transaction.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.mine.activity.ComplainActivity;
import com.meldetra.huinongbao.mine.activity.ComplaintDetailActivity;
import com.meldetra.huinongbao.mine.activity.MyComplaintListActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.server.stub.StubServer;
import com.meldetra.huinongbao.transaction.Screens;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Complaints (P08/P09): the order's appeal screen, and a filed appeal in 我的申诉 and its detail. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        JSONObject type = new JSONObject();
        type.put("id", 101);
        type.put("name", "货不对板");
        server.appeals.types.add(type);
    }

    @After
    public void signOut() {
        HnUserInfoManager.setCurrentUser(null);
    }

    @Test
    public void shortDescriptionIsRefused() throws Exception {
        OrderDetailBean order = order("13800000071", "13800000072", "红薯");
        // OrderDetailInfoView's appeal dialog opens the screen with the order and its first item
        ComplainActivity complain = open(ComplainActivity.class,
                ComplainActivity.createOrderIntent(RuntimeEnvironment.getApplication(), order.getOrderDetails().get(0), order));
        complain.findViewById(R.id.ll_complain_type).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        types.getListView().performItemClick(null, 0, 0);
        assertEquals("货不对板", ((TextView) complain.findViewById(R.id.tv_complain_type)).getText().toString());

        ((EditText) complain.findViewById(R.id.edt_complain_text)).setText("太小了");
        complain.findViewById(R.id.tv_submit).performClick();
        assertEquals("申诉描述需在10到500字之间", ShadowToast.getTextOfLatestToast());
        assertTrue(server.appeals.byId.values().stream().noneMatch(a -> a.getLongValue("orderId") == order.getId()));
    }

    @Test
    public void filedComplaintShowsInListAndDetail() throws Exception {
        OrderDetailBean order = order("13800000073", "13800000074", "苹果");
        ComplainActivity complain = open(ComplainActivity.class,
                ComplainActivity.createOrderIntent(RuntimeEnvironment.getApplication(), order.getOrderDetails().get(0), order));
        complain.findViewById(R.id.ll_complain_type).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((EditText) complain.findViewById(R.id.edt_complain_text)).setText("收到的苹果个头比图片小很多");
        Screens.addPhoto(complain, complain.findViewById(R.id.gv_pic_video));
        pause();
        complain.findViewById(R.id.tv_submit).performClick(); // the proof goes to the cloud storage, then the appeal is sent
        waitFor(600, () -> !server.appeals.byId.isEmpty());
        String proof = server.appeals.byId.values().iterator().next().getJSONArray("appealInfoDomain").getJSONObject(0)
                .getJSONArray("proofs").getJSONObject(0).getString("path");
        assertTrue(proof, proof.startsWith(server.url() + "image/")
                && server.uploads.files.containsKey(proof.substring((server.url() + "image/").length())));

        // RedirectActivityUtil "myAppeal" with param 1 (buyer)
        MyComplaintListActivity list = open(MyComplaintListActivity.class,
                MyComplaintListActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
        waitFor(() -> texts(list).contains("货不对板"));
        assertTrue(texts(list), texts(list).contains("货不对板") && texts(list).contains("申诉中"));

        long id = server.appeals.byId.keySet().iterator().next();
        ComplaintDetailActivity detail = open(ComplaintDetailActivity.class,
                ComplaintDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id, order.getOrderCode(), true));
        waitFor(() -> texts(detail).contains("收到的苹果个头比图片小很多"));
        assertTrue(texts(detail), texts(detail).contains("收到的苹果个头比图片小很多") && texts(detail).contains("货不对板"));
    }

    /** A seller releases a supply and the buyer orders it; the buyer stays signed in. */
    private static OrderDetailBean order(String seller, String buyer, String title) throws Exception {
        signUp(server, seller);
        long supplyId = releaseSupply(title);
        signUp(server, buyer);
        return createOrder(server, supplyId, 2).getData();
    }
}
